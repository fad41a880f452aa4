/*
 * Carries one sold-container line (when it happened, which item and customer, how many containers,
 * the unit price and the profit) and exposes it as a table row. The six-argument constructor
 * delegates to the seven-argument one, passing the current time as transactionDate. Fields are
 * plain mutable values with no validation.
 */
package com.raven.model;

import com.raven.table.model.TableRowData;

import java.time.LocalDateTime;

public class ModelContainerDetails extends TableRowData {
    private int id;
    private LocalDateTime transactionDate;
    private String itemName;
    private String customerName;
    private int containerSold;
    private float unitPrice;
    private float totalProfit;

    // Constructor with transactionDate
    public ModelContainerDetails(int id, LocalDateTime transactionDate, String itemName, String customerName,
                                 int containerSold, float unitPrice, float totalProfit) {
        this.id = id;
        this.transactionDate = transactionDate;
        this.itemName = itemName;
        this.customerName = customerName;
        this.containerSold = containerSold;
        this.unitPrice = unitPrice;
        this.totalProfit = totalProfit;
    }

    // Constructor without transactionDate (defaults to now)
    public ModelContainerDetails(int id, String itemName, String customerName,
                                 int containerSold, float unitPrice, float totalProfit) {
        // The time is read when the object is constructed, so two objects built one after another
        // get slightly different transaction dates.
        this(id, LocalDateTime.now(), itemName, customerName, containerSold, unitPrice, totalProfit);
    }

    @Override
    public Object[] toTableRow() {
        // Seven cells in field declaration order. totalProfit is stored exactly as given and is
        // not computed here from containerSold and unitPrice, so a mismatched figure passes
        // straight through to the row.
        return new Object[]{
                id,
                transactionDate,
                itemName,
                customerName,
                containerSold,
                unitPrice,
                totalProfit
        };
    }

    // Getters and Setters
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

    public int getContainerSold() {
        return containerSold;
    }

    public void setContainerSold(int containerSold) {
        this.containerSold = containerSold;
    }

    public float getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(float unitPrice) {
        this.unitPrice = unitPrice;
    }

    public float getTotalProfit() {
        return totalProfit;
    }

    public void setTotalProfit(float totalProfit) {
        this.totalProfit = totalProfit;
    }
}
