/*
 * Holds one transaction and flattens it into a table row. It carries the created and updated
 * times, area, item and customer names, swap and container counts, unit price, total amount and
 * balance. It also holds a daysCounter and the employeeName, posName and notes text. The single
 * constructor takes every field and defaults or computes none of them, so balance and totalAmount
 * are exactly what the caller passes in. The row it produces ends with the object itself, so code
 * holding only a row can still reach the full model.
 */
package com.raven.model;

import com.raven.table.model.TableRowData;

import java.time.LocalDateTime;

public class ModelTransaction extends TableRowData {
    private int id;
    private LocalDateTime transactionDate;
    private LocalDateTime dateUpdated;
    private String area;
    private String itemName;
    private String customerName;
    private int swap;
    private int container;
    private float unitPrice;
    private float totalAmount;
    private float balance;
    private int daysCounter;
    private String employeeName;
    private String posName;
    private String notes;


    // Constructor
    public ModelTransaction(int id, LocalDateTime transactionDate, LocalDateTime dateUpdated , String area, String itemName, String customerName,
                            int swap, int container, float unitPrice, float totalAmount,
                            float balance, int daysCounter, String employeeName, String posName, String notes) {
        // Argument order matters at call sites. transactionDate comes before dateUpdated and both
        // are LocalDateTime, while swap and container are both int, so swapping either pair
        // compiles without error and silently stores the values in the wrong fields.
        this.id = id;
        this.dateUpdated = dateUpdated;
        this.transactionDate = transactionDate;
        this.area = area;
        this.itemName = itemName;
        this.customerName = customerName;
        this.swap = swap;
        this.container = container;
        this.unitPrice = unitPrice;
        this.totalAmount = totalAmount;
        this.balance = balance;
        this.daysCounter = daysCounter;
        this.employeeName = employeeName;
        this.posName = posName;
        this.notes = notes;

    }

    @Override
    public Object[] toTableRow() {
        // Produces sixteen cells: the fifteen fields in constructor order, followed by this
        // ModelTransaction as the last element. Positional readers of the row depend on that
        // order. Inserting a new field anywhere before the last cell shifts the index at which the
        // object reference is found.
        return new Object[]{
                id,
                transactionDate,
                dateUpdated,
                area,
                itemName,
                customerName,
                swap,
                container,
                unitPrice,
                totalAmount,
                balance,
                daysCounter,
                employeeName,
                posName,
                notes,
                this
        };
    }

    // Getters / Setters
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public LocalDateTime getTransactionDate() {
        return transactionDate;
    }

    public void setTransactionDate(LocalDateTime transactionDate) {
        this.transactionDate = transactionDate;
    }

    public LocalDateTime getDateUpdated() {
        return dateUpdated;
    }

    public void setDateUpdated(LocalDateTime dateUpdated) {
        this.dateUpdated = dateUpdated;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public int getSwap() {
        return swap;
    }

    public void setSwap(int swap) {
        this.swap = swap;
    }

    public int getContainer() {
        return container;
    }

    public void setContainer(int container) {
        this.container = container;
    }

    public float getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(float unitPrice) {
        this.unitPrice = unitPrice;
    }

    public float getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(float totalAmount) {
        this.totalAmount = totalAmount;
    }

    public float getBalance() {
        return balance;
    }

    /**
     * Stores the value as given; nothing in this class recomputes balance from totalAmount or ties
     * it to daysCounter.
     */
    public void setBalance(float balance) {
        this.balance = balance;
    }

    public int getDaysCounter() {
        return daysCounter;
    }

    public void setDaysCounter(int daysCounter) {
        this.daysCounter = daysCounter;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public String getPosName() {
        return posName;
    }

    public void setPosName(String posName) {
        this.posName = posName;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }
}
