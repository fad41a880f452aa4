/*
 * An area record used as a table row. toTableRow returns id, name, active flag and creation time
 * in that order, which must match the area table's column order. Only the id has a setter; the
 * other fields are fixed by the constructor.
 */
package com.raven.model;

import com.raven.table.model.TableRowData;

import java.time.LocalDateTime;

/**
 * One area row: id, name, active, date created.
 */
public class ModelArea extends TableRowData {

    private int id;
    private String name;
    private boolean active;
    private LocalDateTime dateCreated;

    public ModelArea(int id, String name, boolean active, LocalDateTime dateCreated) {
        this.id = id;
        this.name = name;
        this.active = active;
        this.dateCreated = dateCreated;
    }

    @Override
    public Object[] toTableRow() {
        // The cells are index 0 id, 1 name, 2 active and 3 dateCreated.
        return new Object[]{id, name, active, dateCreated};
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public boolean isActive() {
        return active;
    }

    public LocalDateTime getDateCreated() {
        return dateCreated;
    }
}
