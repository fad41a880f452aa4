/*
 * A table cell editor that picks a user's role from three radio buttons: Admin, Employee and
 * Manage. setData selects the button whose label equals the cell value, and getData maps the
 * selected button back to the same string, so the value round-trips as text. A ButtonGroup keeps
 * the buttons mutually exclusive, and Admin is preselected when the cell is built.
 */
package com.raven.cell;

import com.raven.table.TableCustom;
import com.raven.table.cell.TableCustomCell;
import com.raven.table.model.TableRowData;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.LayoutStyle;

public class CellUserType extends TableCustomCell {

    /**
     * Adding all three buttons to this group means selecting one clears the others, so getData
     * sees at most one selected button.
     */
    private ButtonGroup group;
    /**
     * Static caption "User Type"; the name is kept as it stands.
     */
    private JLabel jLabel1;
    private JRadioButton jrAdmin;
    private JRadioButton jrEmployee;
    private JRadioButton jrManage;

    public CellUserType() {
        initComponents();
    }

    private void initComponents() {
        group = new ButtonGroup();
        jLabel1 = new JLabel();
        jrAdmin = new JRadioButton();
        jrEmployee = new JRadioButton();
        jrManage = new JRadioButton();

        jLabel1.setForeground(new Color(200, 200, 200));
        jLabel1.setText("User Type");

        group.add(jrAdmin);
        jrAdmin.setForeground(new Color(200, 200, 200));
        // Admin is the default, so a value that matches none of the three strings in setData
        // leaves Admin selected.
        jrAdmin.setSelected(true);
        jrAdmin.setText("Admin");
        jrAdmin.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jrAdminActionPerformed(evt);
            }
        });

        group.add(jrEmployee);
        jrEmployee.setForeground(new Color(200, 200, 200));
        jrEmployee.setText("Employee");
        jrEmployee.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jrEmployeeActionPerformed(evt);
            }
        });

        group.add(jrManage);
        jrManage.setForeground(new Color(200, 200, 200));
        jrManage.setText("Manage");
        jrManage.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jrManageActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(jLabel1)
                                        .addGroup(layout.createSequentialGroup()
                                                .addGap(10, 10, 10)
                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                        .addComponent(jrEmployee)
                                                        .addComponent(jrAdmin)
                                                        .addComponent(jrManage))))
                                .addContainerGap(69, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jrAdmin, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jrEmployee, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jrManage, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE)
                                .addContainerGap(13, Short.MAX_VALUE))
        );
    }

    private void jrAdminActionPerformed(ActionEvent evt) {
    }

    private void jrEmployeeActionPerformed(ActionEvent evt) {
    }

    private void jrManageActionPerformed(ActionEvent evt) {
    }

    @Override
    public void setData(Object o) {
        // Matching is exact and case-sensitive; for example, "admin" or "Admin " selects nothing
        // new and keeps the current choice. A null value throws NullPointerException on toString.
        String value = o.toString();
        if (value.equals("Admin")) {
            jrAdmin.setSelected(true);
        } else if (value.equals("Employee")) {
            jrEmployee.setSelected(true);
        } else if (value.equals("Manage")) {
            jrManage.setSelected(true);
        }
    }

    @Override
    public Object getData() {
        // Buttons are checked in Admin, Employee, Manage order. The empty-string fallback is
        // reached only if no button is selected, which cannot happen while Admin starts selected
        // and the group is in place.
        return jrAdmin.isSelected() ? "Admin" :
               jrEmployee.isSelected() ? "Employee" :
               jrManage.isSelected() ? "Manage" : "";
    }

    @Override
    public TableCustomCell createComponentCellEditor(TableCustom table, TableRowData data, Object o, int row, int column) {
        // Each edit gets a new instance, so it starts with Admin selected before setData applies
        // the cell value. No save listener is attached here; the chosen role is only read through
        // getData.
        CellUserType cell = new CellUserType();
        cell.setData(o);
        return cell;
    }
}
