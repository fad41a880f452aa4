/*
 * Base for cells that edit one value in one text field under a grey label. A subclass passes the
 * label text and its field and says, through newCell, how to make another cell of its own kind.
 * setData writes the value's toString into the field, and getData returns the trimmed text.
 * createComponentCellEditor asks newCell for a fresh cell, loads it and makes Enter end editing.
 */
package com.raven.cell;

import com.raven.table.TableCustom;
import com.raven.table.cell.TableCustomCell;
import com.raven.table.model.TableRowData;

import java.awt.Color;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

/**
 * A cell edited in one text field under its label: the user name, password and email cells.
 */
abstract class CellTextField extends TableCustomCell {

    private JLabel jLabel1;
    /**
     * Protected so a subclass can read its own field type directly, as CellPassword does with
     * JPasswordField.
     */
    protected final JTextField field;

    /**
     * The field is assigned before initComponents, because the layout adds it and would otherwise
     * receive null.
     */
    CellTextField(String label, JTextField field) {
        this.field = field;
        initComponents(label);
    }

    /**
     * A new cell of the same kind, for the editor.
     */
    protected abstract CellTextField newCell();

    private void initComponents(String label) {
        jLabel1 = new JLabel();

        jLabel1.setForeground(new Color(200, 200, 200));
        jLabel1.setText(label);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // The label and the field share one column; the field starts 100 pixels wide and stretches
        // with the cell.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(jLabel1)
                                        .addComponent(field, GroupLayout.DEFAULT_SIZE, 100, Short.MAX_VALUE))
                                .addContainerGap())
        );
        // The label and the field are each 28 pixels high, with at least 13 pixels left below.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(field, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE)
                                .addContainerGap(13, Short.MAX_VALUE))
        );
    }

    @Override
    public void setData(Object o) {
        // Any value type is accepted through toString; a null value throws NullPointerException.
        field.setText(o.toString());
    }

    @Override
    public Object getData() {
        return field.getText().trim();
    }

    @Override
    public TableCustomCell createComponentCellEditor(TableCustom table, TableRowData data, Object o, int row, int column) {
        // newCell gives the subclass's own type, so editing an email column opens a CellEmail and
        // not the base layout; the cell is also fresh, so the Enter listener is not added to the
        // renderer.
        CellTextField cell = newCell();
        cell.setData(o);
        cell.field.addActionListener(e -> table.stopCellEditing());
        return cell;
    }
}
