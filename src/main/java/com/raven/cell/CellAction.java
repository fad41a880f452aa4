/*
 * Table cell for the action column. For rendering, this one instance is returned and only tinted
 * to match row selection. For editing, a fresh CellAction is built, and its Update and Delete
 * buttons first end editing and then pass the row data, as ModelStaff, to the EventAction given at
 * construction. The cell's own value goes in through setData and comes back unchanged from
 * getData, so pressing a button never alters the column value.
 */
package com.raven.cell;

import com.raven.model.ModelStaff;
import com.raven.swing.table.EventAction;
import com.raven.table.TableCustom;
import com.raven.table.cell.TableCustomCell;
import com.raven.table.model.TableRowData;

import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;

import javax.swing.JButton;

/**
 * The Action column: Update and Delete hand the row's ModelStaff to the EventAction.
 */
public class CellAction extends TableCustomCell {

    private final EventAction event;
    private final JButton cmdUpdate = new JButton("\u270E");
    private final JButton cmdDelete = new JButton("\u2715");
    private Object data;

    public CellAction(EventAction event) {
        this.event = event;
        // A vertical gap of 7 pixels moves the buttons down from the cell's top edge; the
        // horizontal gap between them is 2.
        setLayout(new FlowLayout(FlowLayout.CENTER, 2, 7));
        style(cmdUpdate, "Update", new Color(54, 130, 220));
        style(cmdDelete, "Delete", new Color(220, 70, 70));
    }

    private void style(JButton cmd, String tip, Color color) {
        cmd.setToolTipText(tip);
        cmd.setForeground(color);
        cmd.setFont(new Font(Font.DIALOG, Font.BOLD, 13));
        cmd.setMargin(new Insets(2, 4, 2, 4));
        // Without focus the buttons do not pull the keyboard focus away from the table when
        // clicked.
        cmd.setFocusable(false);
        add(cmd);
    }

    @Override
    public void setData(Object o) {
        data = o;
    }

    @Override
    public Object getData() {
        return data;
    }

    @Override
    public Component createComponentCellRender(TableCustom table, TableRowData data, int row, int column) {
        // The renderer instance is shared by every row, so its background is set on each call to
        // follow the selection of the row being drawn.
        setBackground(table.getSelectedRow() == row ? table.getSelectionBackground() : table.getBackground());
        return this;
    }

    @Override
    public TableCustomCell createComponentCellEditor(TableCustom table, TableRowData data, Object o, int row, int column) {
        // A new cell for each edit keeps these button listeners off the shared renderer, where
        // they would pile up on every edit.
        CellAction cell = new CellAction(event);
        cell.setData(o);
        cell.setBackground(table.getSelectionBackground());
        cell.cmdUpdate.addActionListener(e -> {
            // Editing is stopped before the event runs, so update and delete act on a table with
            // no open editor. The table's rows must be ModelStaff, or the cast throws
            // ClassCastException.
            table.stopCellEditing();
            event.update((ModelStaff) data);
        });
        cell.cmdDelete.addActionListener(e -> {
            table.stopCellEditing();
            event.delete((ModelStaff) data);
        });
        return cell;
    }
}
