/*
 * Cell that edits a ModelName in two text fields, first name above last name, under a grey Name
 * label. setData copies the two parts of a ModelName into the fields, and getData builds a new
 * ModelName from their trimmed text. The editor is a fresh CellName loaded with the cell value,
 * and pressing Enter in either field ends editing. Rendering is left to TableCustomCell.
 */
package com.raven.cell;

import com.raven.model.ModelName;
import com.raven.table.TableCustom;
import com.raven.table.cell.TableCustomCell;
import com.raven.table.model.TableRowData;

import java.awt.Color;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

public class CellName extends TableCustomCell {

    private JLabel jLabel1;
    private JTextField txtFirst;
    private JTextField txtLast;

    public CellName() {
        initComponents();
    }

    private void initComponents() {
        jLabel1 = new JLabel();
        txtFirst = new JTextField();
        txtLast = new JTextField();

        jLabel1.setForeground(new Color(200, 200, 200));
        jLabel1.setText("Name");

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // All three components share one left-aligned column; each field starts 100 pixels wide
        // and can stretch to any width.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(jLabel1)
                                        .addComponent(txtFirst, GroupLayout.DEFAULT_SIZE, 100, Short.MAX_VALUE)
                                        .addComponent(txtLast, GroupLayout.DEFAULT_SIZE, 100, Short.MAX_VALUE))
                                .addContainerGap())
        );
        // The label and both fields are each fixed at 28 pixels high, with related gaps between
        // them and at least 13 pixels below the last field.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(txtFirst, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(txtLast, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE)
                                .addContainerGap(13, Short.MAX_VALUE))
        );
    }

    @Override
    public void setData(Object o) {
        // The value must be a ModelName, or the cast throws. A null value passes the cast but then
        // throws NullPointerException on getFirstName.
        ModelName name = (ModelName) o;
        txtFirst.setText(name.getFirstName());
        txtLast.setText(name.getLastName());
    }

    @Override
    public Object getData() {
        // A new object is built on every call, with the text trimmed: " Ann " and "Lee " give
        // ModelName("Ann", "Lee").
        return new ModelName(txtFirst.getText().trim(), txtLast.getText().trim());
    }

    @Override
    public TableCustomCell createComponentCellEditor(TableCustom table, TableRowData data, Object o, int row, int column) {
        // Each edit gets its own cell, so the Enter listeners below never collect on the rendering
        // instance.
        CellName cell = new CellName();
        cell.setData(o);
        // A JTextField fires its action on Enter, so Enter in either field ends editing of the
        // whole name.
        cell.txtFirst.addActionListener(e -> table.stopCellEditing());
        cell.txtLast.addActionListener(e -> table.stopCellEditing());
        return cell;
    }
}
