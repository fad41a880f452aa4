/*
 * Holds one item row and gives it to a table as three cells in field order: id, item name,
 * creation date.
 */
package com.raven.model;

import com.raven.table.model.TableRowData;

import java.time.LocalDateTime;

/**
 * One item row: id, item name, date created.
 */
public class ModelItem extends TableRowData {

    private int id;
    private String itemName;
    private LocalDateTime dateCreated;

    public ModelItem(int id, String itemName, LocalDateTime dateCreated) {
        this.id = id;
        this.itemName = itemName;
        this.dateCreated = dateCreated;
    }

    @Override
    public Object[] toTableRow() {
        return new Object[]{id, itemName, dateCreated};
    }

    /**
     * The only changeable field; toTableRow reads it anew, so arrays built afterwards carry the
     * new id.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getItemName() {
        return itemName;
    }

    public LocalDateTime getDateCreated() {
        return dateCreated;
    }
}
