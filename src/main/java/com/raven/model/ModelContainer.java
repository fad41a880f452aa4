/*
 * Holds one container record (ids, item name, container counts, a float unit price and total
 * amount, and a creation time) and turns it into a table row. Four constructors all chain into the
 * eight-argument one. When itemId is not given it is filled with 0, and when the date is not given
 * it is filled with the current time. The setters overwrite fields in place with no checks, so
 * nothing here keeps totalAmount, unitPrice and container consistent with one another.
 */
package com.raven.model;

import com.raven.table.model.TableRowData;

import java.time.LocalDateTime;

public class ModelContainer extends TableRowData {

    private int id;
    private int itemId;
    private String item;
    private int container;
    private float unitPrice;
    private float totalAmount;
    private int containerRemaining;
    /**
     * Set only through the constructors or the setter. The two shorter constructors stamp it with
     * LocalDateTime.now() at the moment the object is built, not when any row is stored.
     */
    private LocalDateTime dateCreated;

    // Full constructor (all params)
    public ModelContainer(int id, int itemId, String item, int container, float unitPrice,
                          float totalAmount, int containerRemaining, LocalDateTime dateCreated) {
        this.id = id;
        this.itemId = itemId;
        this.item = item;
        this.container = container;
        this.unitPrice = unitPrice;
        this.totalAmount = totalAmount;
        this.containerRemaining = containerRemaining;
        this.dateCreated = dateCreated;
    }

    // Constructor with itemId but no dateCreated
    public ModelContainer(int id, int itemId, String item, int container, float unitPrice,
                          float totalAmount, int containerRemaining) {
        this(id, itemId, item, container, unitPrice, totalAmount, containerRemaining, LocalDateTime.now());
    }

    // Constructor without itemId
    public ModelContainer(int id, String item, int container, float unitPrice,
                          float totalAmount, int containerRemaining, LocalDateTime dateCreated) {
        // An itemId of 0 is what callers get from the constructors that take no item id, and
        // nothing in this class tells it apart from a real item id 0.
        this(id, 0, item, container, unitPrice, totalAmount, containerRemaining, dateCreated);
    }

    // Constructor without itemId and date
    public ModelContainer(int id, String item, int container, float unitPrice,
                          float totalAmount, int containerRemaining) {
        this(id, 0, item, container, unitPrice, totalAmount, containerRemaining, LocalDateTime.now());
    }

    @Override
    public Object[] toTableRow() {
        // Builds seven cells in the order id, item, container, unitPrice, totalAmount,
        // containerRemaining, dateCreated. itemId is left out of the row, and any reader that
        // indexes the row by position depends on this order.
        return new Object[]{
                id,
                item,
                container,
                unitPrice,
                totalAmount,
                containerRemaining,
                dateCreated
        };
    }

    // Getters & Setters
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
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

    public int getContainerRemaining() {
        return containerRemaining;
    }

    public void setContainerRemaining(int containerRemaining) {
        this.containerRemaining = containerRemaining;
    }

    public LocalDateTime getDateCreated() {
        return dateCreated;
    }

    public void setDateCreated(LocalDateTime dateCreated) {
        this.dateCreated = dateCreated;
    }
}
