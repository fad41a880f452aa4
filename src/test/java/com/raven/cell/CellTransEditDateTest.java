/*
 * Checks against the real database that a snapshot's date changes through CellTransEditDate only
 * after a picked date and an Admin or Manage login. It stores a Manage user, an item, a
 * transaction and one dated snapshot, then fills a TableCustom from ServiceTransactionDetails. It
 * drives three saves through the dialogs with the Gui helpers: no date picked, a wrong password
 * and a correct login, checking the stored and shown date after each.
 */
package com.raven.cell;

import static com.raven.Gui.*;
import static org.junit.jupiter.api.Assertions.*;

import com.raven.datechooser.DateChooser;
import com.raven.model.ModelTransactionDetails;
import com.raven.service.ServiceTransactionDetails;
import com.raven.table.TableCustom;

import java.awt.Window;
import java.sql.Timestamp;
import java.time.LocalDate;
import java.time.LocalDateTime;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.Test;

/**
 * CellTransEditDate at column 1 of a TableCustom of a transaction's snapshots, as its caller
 * shows it.
 */
class CellTransEditDateTest {

    TableCustom table;

    @Test
    void newDateNeedsAdminOrManageLogin() throws Exception {
        String user = unique();
        // The login accepts the Manage type, so success and failure here depend on the password
        // alone.
        sql("INSERT INTO users (first_name, last_name, username, password, email, user_type) VALUES (?, ?, ?, ?, ?, ?)",
                "Mia", user, user, "pw", user + "@x.test", "Manage");
        int userId = ((Number) value("SELECT id FROM users WHERE username = ?", user)).intValue();
        int itemId = sql("INSERT INTO item (item_name, date_created) VALUES (?, NOW())", "Item " + user);
        int transactionId = sql("INSERT INTO transactions (user_id, area_id, item_id, customer_name, pos_name, container, unit_price, "
                + "total_amount, payment, balance, date_created, date_updated) VALUES (?, 0, ?, 'Cid', 'Pos', 2, 5, 10, 4, 6, NOW(), NOW())",
                userId, itemId);
        int snapshotId = sql("INSERT INTO transactionsnapshots (transaction_id, payment, balance, date_created) VALUES (?, 4, 6, ?)",
                transactionId, Timestamp.valueOf("2020-01-15 10:30:00"));

        JFrame frame = edt(() -> {
            table = new TableCustom();
            // Sixteen unnamed columns, one per cell of ModelTransactionDetails.toTableRow; the
            // date is at index 1, where the cell goes.
            table.setModel(new DefaultTableModel(new Object[0][], new String[16]));
            JScrollPane scroll = new JScrollPane(table);
            table.addTableStyle(scroll);
            table.addTableCell(new CellTransEditDate(), 1);
            for (ModelTransactionDetails d : new ServiceTransactionDetails().getTransactionDetails(transactionId)) {
                // On the event thread, insertRow adds each row at once, so row 0 exists before
                // editing starts.
                table.addRow(d, false);
            }
            JFrame f = new JFrame();
            f.add(scroll);
            f.setSize(1200, 400);
            f.setVisible(true);
            return f;
        });
        until(frame::isActive); // a popup opened before the window settles is closed by it
        // The value that day 1 of the calendar is expected to give: the first of the current month
        // at midnight.
        LocalDateTime picked = LocalDate.now().withDayOfMonth(1).atStartOfDay();

        CellTransEditDate unpicked = edt(() -> {
            table.editCellAt(0, 1);
            return (CellTransEditDate) table.getEditorComponent();
        });
        // Uses later because Save opens a modal dialog, which would block an edt call until it
        // closed.
        later(() -> button(unpicked, "Save").doClick());
        // A correct login alone is refused while no date is picked, and the stored date stays.
        answer("OK", user, "pw");
        assertTrue(answer("OK").contains("Invalid Date"));
        assertEquals(LocalDateTime.parse("2020-01-15T10:30"), dateInDb(snapshotId));

        pickFirstDayAndSave();
        assertTrue(answer("OK", user, "wrong").contains("Admin/Manage Authentication"));
        assertTrue(answer("OK").contains("Invalid Admin/Manage credentials!"));
        assertEquals(LocalDateTime.parse("2020-01-15T10:30"), dateInDb(snapshotId));
        // The renderer still shows the old value after the refused save.
        assertEquals("2020-01-15T10:30", shownDate());

        pickFirstDayAndSave();
        answer("OK", user, "pw");
        assertTrue(answer("OK").contains("Transaction date updated successfully."));
        assertEquals(picked, dateInDb(snapshotId));
        assertEquals(picked.toString(), shownDate());
        // The new date also reaches the model cell, not only the label.
        assertEquals(picked, edt(() -> table.getValueAt(0, 1)));
        edt(() -> {
            frame.dispose();
            return null;
        });
    }

    /** Opens the cell's editor, picks day 1 in the calendar and presses Save. */
    void pickFirstDayAndSave() throws Exception {
        CellTransEditDate editor = edt(() -> {
            table.editCellAt(0, 1);
            CellTransEditDate cell = (CellTransEditDate) table.getEditorComponent();
            button(cell, "...").doClick();
            return cell;
        });
        // The calendar shows in a window of its own, found by the showing DateChooser it holds.
        Window popup = window(w -> first(w, DateChooser.class, DateChooser::isShowing) != null);
        DateChooser chooser = edt(() -> first(popup, DateChooser.class, DateChooser::isShowing));
        edt(() -> {
            button(chooser, "1").doClick();
            return null;
        });
        later(() -> button(editor, "Save").doClick());
    }

    LocalDateTime dateInDb(int snapshotId) throws Exception {
        return ((Timestamp) value("SELECT date_created FROM transactionsnapshots WHERE id = ?", snapshotId)).toLocalDateTime();
    }

    String shownDate() throws Exception {
        // Returns the rendered label's text, which is compared with LocalDateTime.toString; that
        // method omits seconds when they are zero.
        return edt(() -> ((JLabel) table.prepareRenderer(table.getCellRenderer(0, 1), 0, 1)).getText());
    }
}
