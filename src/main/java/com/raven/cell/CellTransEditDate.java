/*
 * A table cell that lets a user change a transaction's date, but only after an Admin or Manage
 * login check. createComponentCellEditor builds a fresh instance for each edit, fills the text
 * field from the cell value and wires the Save button to the owning table.
 * createComponentCellRender instead draws a plain label from the row model's creation date. On
 * Save, the listener stops editing and checks the entered credentials against the users table. It
 * then parses the typed date, rebuilds the row's model from the other columns, writes the new date
 * through the service and swaps the model into the table.
 */
package com.raven.cell;

import com.raven.connection.DatabaseConnection;
import com.raven.datechooser.DateChooser;
import com.raven.model.ModelTransactionDetails;
import com.raven.service.ServiceTransactionDetails;
import com.raven.table.TableCustom;
import com.raven.table.cell.TableCustomCell;
import com.raven.table.model.TableRowData;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

public class CellTransEditDate extends TableCustomCell {

    /**
     * Holds the static caption "Transaction Date:"; the field name is kept as it stands.
     */
    private JLabel Location;
    private JButton cmdSave;
    private JTextField date_input;
    private JButton date_now;
    private JButton date_pick;
    private DateChooser edit_date;

    public CellTransEditDate() {
        initComponents();
    }

    private void initComponents() {

        edit_date = new DateChooser();
        Location = new JLabel();
        cmdSave = new JButton();
        date_input = new JTextField();
        date_pick = new JButton();
        date_now = new JButton();

        // This pattern must match the one parsed on Save: a two-digit day, a full month name and a
        // four-digit year, joined by hyphens. Month names are parsed in the default locale, so the
        // chooser and the formatter must agree on it.
        edit_date.setDateFormat("dd-MMMM-yyyy");
        // Links the chooser to date_input, so a picked date is written into the same field that
        // getData and the Save handler read.
        edit_date.setTextRefernce(date_input);

        Location.setForeground(new Color(200, 200, 200));
        Location.setText("Transaction Date:");

        cmdSave.setText("Save");

        // Pressing Enter in the text field opens the calendar popup, the same as the "..." button.
        date_input.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                date_inputActionPerformed(evt);
            }
        });

        date_pick.setText("...");
        date_pick.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                date_pickActionPerformed(evt);
            }
        });

        date_now.setText("now");
        date_now.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                date_nowActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(cmdSave, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE)
                                        .addGroup(layout.createSequentialGroup()
                                                .addComponent(Location)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                                .addComponent(date_now, GroupLayout.PREFERRED_SIZE, 66, GroupLayout.PREFERRED_SIZE))
                                        .addGroup(layout.createSequentialGroup()
                                                .addGap(6, 6, 6)
                                                .addComponent(date_input, GroupLayout.PREFERRED_SIZE, 183, GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(date_pick, GroupLayout.PREFERRED_SIZE, 37, GroupLayout.PREFERRED_SIZE)))
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(Location, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(date_now))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(date_input, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(date_pick, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(cmdSave, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                                .addGap(60, 60, 60))
        );
    }

    private void date_inputActionPerformed(ActionEvent evt) {
        edit_date.showPopup();
    }

    private void date_pickActionPerformed(ActionEvent evt) {
        edit_date.showPopup();
    }

    private void date_nowActionPerformed(ActionEvent evt) {
        // toDay sets the chooser to the current date, which reaches date_input through the text
        // reference set above.
        edit_date.toDay();
    }

    /**
     * Called only from createComponentCellEditor, so only editor instances get a working Save; the
     * listener captures the table passed in and uses it for both reading and updating the row.
     */
    private void addEventSave(TableCustom table) {
        cmdSave.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Editing is stopped before any dialog opens; getRow() from TableCustomCell then
                // supplies the row index used by every getValueAt call below.
                table.stopCellEditing();
                int row = getRow();

                JTextField txtUsername = new JTextField();
                JPasswordField txtPassword = new JPasswordField();

                Object[] message = {
                        "Admin/Manage Username:", txtUsername,
                        "Password:", txtPassword
                };

                // A null parent centres the dialog on screen. Any answer other than OK, including
                // closing the window, returns with nothing changed.
                int option = JOptionPane.showConfirmDialog(
                        null,
                        message,
                        "Admin/Manage Authentication",
                        JOptionPane.OK_CANCEL_OPTION
                );

                if (option != JOptionPane.OK_OPTION) {
                    return;
                }

                String username = txtUsername.getText().trim();
                // Both values are trimmed, so a stored password that has leading or trailing
                // spaces would never match.
                String password = new String(txtPassword.getPassword()).trim();

                boolean verified = false;

                // One returned row is enough for verification, and the user_type filter limits it
                // to the two roles. A SQLException shows a generic dialog and returns before the
                // date is read.
                try (Connection con = DatabaseConnection.getInstance().getConnection()) {
                    String query =
                            "SELECT * FROM users " +
                                    "WHERE username = ? AND password = ? " +
                                    "AND user_type IN ('Admin','Manage')";

                    try (PreparedStatement pst = con.prepareStatement(query)) {
                        pst.setString(1, username);
                        pst.setString(2, password);

                        try (ResultSet rs = pst.executeQuery()) {
                            if (rs.next()) {
                                verified = true;
                            }
                        }
                    }
                } catch (SQLException ex) {
                    ex.printStackTrace();
                    JOptionPane.showMessageDialog(
                            null,
                            "Database error occurred",
                            "Error",
                            JOptionPane.ERROR_MESSAGE
                    );
                    return;
                }

                if (!verified) {
                    JOptionPane.showMessageDialog(
                            null,
                            "Invalid Admin/Manage credentials!",
                            "Access Denied",
                            JOptionPane.ERROR_MESSAGE
                    );
                    return;
                }


                // The date is checked only after authentication, so a malformed date is reported
                // after the login has already succeeded.
                String newdate = date_input.getText().trim();
                DateTimeFormatter formatter = DateTimeFormatter.ofPattern("dd-MMMM-yyyy");
                LocalDate localDate;
                try {
                    // Parsing with the chooser's pattern rejects hand-typed text in any other
                    // shape; for example, a numeric month fails because the pattern expects the
                    // full month name.
                    localDate = LocalDate.parse(newdate, formatter);
                } catch (DateTimeParseException ex) {
                    JOptionPane.showMessageDialog(null, "Invalid date: " + newdate, "Invalid Date", JOptionPane.ERROR_MESSAGE);
                    return;
                }
                // Midnight of the chosen day goes into the in-memory model, while the service
                // receives the raw text in newdate.
                LocalDateTime transactionDate = localDate.atStartOfDay();


                // Columns 2 to 15 are cast to fixed types, so their order must match the table. A
                // column holding another type throws ClassCastException, and a null in an int
                // column throws NullPointerException on unboxing.
                String itemName = (String) table.getValueAt(row, 2);
                String customerName = (String) table.getValueAt(row, 3);
                int container = (Integer) table.getValueAt(row, 4);
                String wcSwap = (String) table.getValueAt(row, 5);
                BigDecimal totalAmount = (BigDecimal) table.getValueAt(row, 6);
                BigDecimal payment = (BigDecimal) table.getValueAt(row, 7);
                BigDecimal balance = (BigDecimal) table.getValueAt(row, 8);
                BigDecimal previousBalance = (BigDecimal) table.getValueAt(row, 9);
                String posName = (String) table.getValueAt(row, 10);
                String employeeName = (String) table.getValueAt(row, 11);
                BigDecimal unitPrice = (BigDecimal) table.getValueAt(row, 12);
                int daysCounter = (Integer) table.getValueAt(row, 13);
                int id = (Integer) table.getValueAt(row, 14);
                int transactionId = (Integer) table.getValueAt(row, 15);

                // Rebuilt from the row's current values plus the new date, so updateModelData can
                // replace the whole row object.
                ModelTransactionDetails data = new ModelTransactionDetails(
                        id,
                        transactionId,
                        transactionDate,
                        itemName,
                        customerName,
                        container,
                        wcSwap,
                        totalAmount,
                        payment,
                        balance,
                        previousBalance,
                        posName,
                        employeeName,
                        unitPrice,
                        daysCounter
                );

                // The database is written before the table model, so if the update fails the row
                // keeps its old date on screen.
                try {
                    new ServiceTransactionDetails()
                            .updateTransactionDateCreated(id, newdate);
                } catch (SQLException ex) {
                    ex.printStackTrace();
                    JOptionPane.showMessageDialog(
                            null,
                            "Error updating transaction date: " + ex.getMessage(),
                            "Database Error",
                            JOptionPane.ERROR_MESSAGE
                    );
                    return;
                }

                table.updateModelData(row, data);

                JOptionPane.showMessageDialog(null, "Transaction date updated successfully.");
            }
        });
    }


    @Override
    public void setData(Object o) {
        // Fills the field from the cell value's toString; a null value would throw
        // NullPointerException.
        date_input.setText(o.toString());
    }

    @Override
    public Object getData() {
        // Returns the trimmed text, not a parsed date.
        return date_input.getText().trim();
    }

    @Override
    public Component createComponentCellRender(TableCustom table, TableRowData data, int row, int column) {
        // Assumes the row model is a ModelTransactionDetails. The label shows getDateCreated()
        // through toString, which need not match the editor's dd-MMMM-yyyy format.
        ModelTransactionDetails transdetails = (ModelTransactionDetails) data;

        JLabel lbl = new JLabel(transdetails.getDateCreated().toString());

        // The label must be opaque for the background colours below to be painted; it copies the
        // table's selection colours so the cell blends with its row.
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

    @Override
    public TableCustomCell createComponentCellEditor(
            TableCustom table,
            TableRowData data,
            Object o,
            int row,
            int column) {

        // A new cell per edit gives each editor its own Save listener bound to this table; calling
        // addEventSave on a reused cell would add a second listener.
        CellTransEditDate cell = new CellTransEditDate();
        cell.setData(o);
        cell.addEventSave(table);
        return cell;
    }
}
