package com.raven.table.model;

/**
 * One row of a TableCustom: the object behind the row gives the row's cells.
 */
public abstract class TableRowData {

    public abstract Object[] toTableRow();
}
