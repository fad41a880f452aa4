package com.raven.table.cell;

import com.raven.table.TableCustom;
import com.raven.table.model.TableRowData;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A cell of a TableCustom column: the same class draws the cell and, as a new instance, edits it.
 */
public abstract class TableCustomCell extends JPanel {

    private int row = -1;

    public abstract void setData(Object o);

    public abstract Object getData();

    public abstract TableCustomCell createComponentCellEditor(TableCustom table, TableRowData data, Object o, int row, int column);

    /**
     * Draws the cell's value as text; cells that show more override it.
     */
    public Component createComponentCellRender(TableCustom table, TableRowData data, int row, int column) {
        Object value = table.getValueAt(row, column);
        JLabel lbl = new JLabel(value == null ? "" : value.toString());
        lbl.setOpaque(true);
        lbl.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
        if (table.getSelectedRow() == row) {
            lbl.setBackground(table.getSelectionBackground());
            lbl.setForeground(table.getSelectionForeground());
        } else {
            lbl.setBackground(table.getBackground());
            lbl.setForeground(table.getForeground());
        }
        return lbl;
    }

    /**
     * The row this editor was made for; it stays known after the editing stops.
     */
    public int getRow() {
        return row;
    }

    /**
     * Set by TableCustom when it makes the editor.
     */
    public void setRow(int row) {
        this.row = row;
    }
}
