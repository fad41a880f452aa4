/*
 * A JTable that keeps, beside its DefaultTableModel, the TableRowData object behind each row, so
 * TableCustomCell renderers and editors get the whole row object rather than one value. rows and
 * the model must match in length and order, since cells look objects up by row index; insertRow,
 * deleteRowAt and updateModelData change both together. The model must be a DefaultTableModel
 * before rows are added.
 */
package com.raven.table;

import com.raven.table.cell.TableCustomCell;
import com.raven.table.model.TableRowData;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractCellEditor;
import javax.swing.BorderFactory;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * A JTable whose rows come from TableRowData objects (it keeps each row's object) and whose
 * columns can be drawn and edited by a TableCustomCell. While a row is edited it is as tall as its
 * editor. The animate flags are accepted but rows are shown at once.
 */
public class TableCustom extends JTable {

    /**
     * Indexed by the row numbers JTable passes to renderers and editors.
     */
    private final List<TableRowData> rows = new ArrayList<>();

    public void addTableStyle(JScrollPane scroll) {
        scroll.setBorder(BorderFactory.createEmptyBorder());
        scroll.getViewport().setBackground(Color.WHITE);
        setBackground(Color.WHITE);
        setRowHeight(40);
        setShowHorizontalLines(true);
        setShowVerticalLines(false);
        setIntercellSpacing(new Dimension(0, 1));
        setGridColor(new Color(230, 230, 230));
        getTableHeader().setReorderingAllowed(false);
    }

    public void addTableCell(TableCustomCell cell, int column) {
        // Both wrap the same cell: the renderer calls it for each cell drawn, and the editor asks
        // it for a new editor each time editing starts.
        getColumnModel().getColumn(column).setCellRenderer(new CellRender(cell));
        getColumnModel().getColumn(column).setCellEditor(new CellEditor(cell));
    }

    public void addRow(TableRowData data, boolean animate) {
        insertRow(data, -1, animate);
    }

    /**
     * Index -1 adds at the end. Calls from other threads are run on the event thread.
     */
    public void insertRow(TableRowData data, int index, boolean animate) {
        if (!SwingUtilities.isEventDispatchThread()) {
            // Re-posts itself to the event thread and returns, so from another thread the row
            // appears after this call has returned.
            SwingUtilities.invokeLater(() -> insertRow(data, index, animate));
            return;
        }
        // E.g. with 3 rows, -1 appends at 3 and 0 puts the row first; an index above the size
        // throws from List.add.
        int row = index < 0 ? rows.size() : index;
        rows.add(row, data);
        ((DefaultTableModel) getModel()).insertRow(row, data.toTableRow());
    }

    public void deleteRowAt(int index, boolean animate) {
        // Cancelling first keeps an open editor from writing its value into a row index that is
        // about to shift or vanish.
        if (isEditing()) {
            getCellEditor().cancelCellEditing();
        }
        rows.remove(index);
        ((DefaultTableModel) getModel()).removeRow(index);
    }

    /**
     * Puts data in place of the row's object and its cells.
     */
    public void updateModelData(int row, TableRowData data) {
        rows.set(row, data);
        Object[] values = data.toTableRow();
        // A row array shorter than the column count leaves the remaining cells unchanged.
        for (int i = 0; i < values.length; i++) {
            getModel().setValueAt(values[i], row, i);
        }
    }

    public void stopCellEditing() {
        if (isEditing()) {
            getCellEditor().stopCellEditing();
        }
    }

    /**
     * Only the columns given a TableCustomCell are edited.
     */
    @Override
    public boolean isCellEditable(int row, int column) {
        // Decides by the column's editor, not by the model, so only columns set through
        // addTableCell are editable.
        return getColumnModel().getColumn(column).getCellEditor() instanceof CellEditor;
    }

    @Override
    public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
        Component com = super.prepareRenderer(renderer, row, column);
        // A selection drawn in one colour for text and background would hide the text.
        if (isRowSelected(row) && getSelectionForeground().equals(getSelectionBackground())) {
            com.setForeground(getForeground());
        }
        return com;
    }

    @Override
    public void editingStopped(ChangeEvent e) {
        // Read before super, which ends editing and makes getEditingRow return -1.
        int row = getEditingRow();
        super.editingStopped(e);
        restoreRowHeight(row);
    }

    @Override
    public void editingCanceled(ChangeEvent e) {
        int row = getEditingRow();
        super.editingCanceled(e);
        restoreRowHeight(row);
    }

    private void restoreRowHeight(int row) {
        if (row >= 0 && row < getRowCount()) {
            // Back to the table's default height, undoing the growth made when the editor opened.
            setRowHeight(row, getRowHeight());
        }
    }

    private class CellRender implements TableCellRenderer {

        private final TableCustomCell cell;

        CellRender(TableCustomCell cell) {
            this.cell = cell;
        }

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean selected, boolean focus, int row, int column) {
            return cell.createComponentCellRender(TableCustom.this, rows.get(row), row, column);
        }
    }

    private class CellEditor extends AbstractCellEditor implements TableCellEditor {

        private final TableCustomCell cell;
        private TableCustomCell editor;

        CellEditor(TableCustomCell cell) {
            this.cell = cell;
        }

        @Override
        public Component getTableCellEditorComponent(JTable table, Object value, boolean selected, int row, int column) {
            editor = cell.createComponentCellEditor(TableCustom.this, rows.get(row), value, row, column);
            editor.setRow(row);
            // E.g. a default of 40 and an editor preferring 90 make the row 90 tall while editing;
            // a smaller editor keeps 40.
            setRowHeight(row, Math.max(getRowHeight(), editor.getPreferredSize().height));
            return editor;
        }

        @Override
        public Object getCellEditorValue() {
            // Reads the latest editor; JTable stores this value in the model when editing stops.
            return editor.getData();
        }
    }
}
