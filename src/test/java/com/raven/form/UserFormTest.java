/*
 * Drives the Users screen end to end against the real database. start() inserts an admin and an
 * employee, launches the program through Main.main, and keeps the Main window and its table in
 * static fields that every test reads. The first test is pinned with @Order so it sees the table
 * as loaded at start, before other tests add users. Every other test finds its rows by a unique
 * username. Swing components are read and changed only inside edt blocks, and a click that opens a
 * dialog goes through later so that answer can then respond to that dialog.
 */
package com.raven.form;

import static com.raven.Gui.*;
import static org.junit.jupiter.api.Assertions.*;

import com.raven.addemployee.PanelBorder;
import com.raven.main.Main;
import com.raven.search.MyTextField;
import com.raven.search.PanelSearch;
import com.raven.swing.Table;
import com.raven.table.cell.TableCustomCell;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Comparator;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * The Users screen, started as the program starts: Main.main against the real database.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class UserFormTest {

    /**
     * Unique names serve as last name, username and email stem, so this run's rows can be told
     * apart from rows already in the database; ADMIN with password "secret" is what the Add User
     * check accepts.
     */
    static final String ADMIN = unique();
    static final String OLD = unique();
    static Main frame;
    static Table table;

    @BeforeAll
    static void start() throws Exception {
        sql("INSERT INTO users (first_name, last_name, username, password, email, user_type) VALUES (?, ?, ?, ?, ?, ?)",
                "Root", ADMIN, ADMIN, "secret", ADMIN + "@x.test", "Admin");
        // OLD is the employee whose row the start test and the row-action test read.
        sql("INSERT INTO users (first_name, last_name, username, password, email, user_type) VALUES (?, ?, ?, ?, ?, ?)",
                "Olga", OLD, OLD, "pw", OLD + "@x.test", "Employee");
        Main.main(new String[0]);
        frame = (Main) window(w -> w instanceof Main);
        // The predicate accepts any Table, so this is the first one found in the frame: the users
        // table.
        table = edt(() -> first(frame, Table.class, t -> true));
    }

    @AfterAll
    static void close() throws Exception {
        edt(() -> {
            frame.dispose();
            return null;
        });
    }

    /**
     * Scans column 2, which holds the username, and returns the first matching row index, or -1 if
     * no row matches.
     */
    static int row(String username) throws Exception {
        return edt(() -> {
            for (int i = 0; i < table.getRowCount(); i++) {
                if (username.equals(table.getValueAt(i, 2))) {
                    return i;
                }
            }
            return -1;
        });
    }

    /** The form's text field right under the label. */
    static JTextField field(String label) throws Exception {
        return edt(() -> {
            // Requiring a PanelBorder parent limits the search to the add form. The field is the
            // closest one below the label at the same x, so it fails with NoSuchElementException
            // if the layout moves it sideways.
            JLabel l = first(frame, JLabel.class, x -> label.equals(x.getText()) && x.getParent() instanceof PanelBorder);
            return all(l.getParent(), JTextField.class).stream().filter(f -> f.getX() == l.getX() && f.getY() > l.getY())
                    .min(Comparator.comparingInt(Component::getY)).get();
        });
    }

    /** Searches with Enter and waits for the one user. */
    static void show(String username) throws Exception {
        MyTextField txt = edt(() -> first(frame, MyTextField.class, t -> true));
        edt(() -> {
            txt.setText(username);
            txt.postActionEvent();
            return null;
        });
        // Waits for exactly one row, so the username must be unique enough that the search cannot
        // match anyone else.
        until(() -> table.getRowCount() == 1 && username.equals(table.getValueAt(0, 2)));
    }

    @Test
    @Order(1)
    void startShowsUsersFromDatabase() throws Exception {
        assertNotNull(edt(() -> first(frame, UserForm.class, UserForm::isShowing)));
        // COUNT(*) comes back as a Long, and every user in the database must be listed, not only
        // the two inserted here.
        long users = (Long) value("SELECT COUNT(*) FROM users");
        until(() -> table.getRowCount() == users);
        int row = row(OLD);
        // Column 1 shows first and last name joined by a space, e.g. "Olga " + OLD.
        assertEquals("Olga " + OLD, edt(() -> table.getValueAt(row, 1).toString()));
        assertEquals(OLD + "@x.test", edt(() -> table.getValueAt(row, 4)));
        assertEquals("Employee", edt(() -> table.getValueAt(row, 5)));
    }

    @Test
    void addUser() throws Exception {
        String user = unique();
        int rows = edt(table::getRowCount);
        later(() -> button(frame, "Add User").doClick());
        // With the form empty, validation stops at the first required field, and no row is added.
        assertTrue(answer("OK").contains("First Name is required!"));
        assertEquals(rows, edt(table::getRowCount));

        String[][] form = {{"First Name", "Nina"}, {"Last Name", user}, {"User Name", user}, {"Email", user + "@x.test"}, {"Password", "pw"}};
        for (String[] f : form) {
            JTextField txt = field(f[0]);
            edt(() -> {
                txt.setText(f[1]);
                return null;
            });
        }
        later(() -> button(frame, "Add User").doClick()); // Admin is the type at first
        assertTrue(answer("OK", ADMIN, "wrong").contains("Admin Authentication"));
        assertTrue(answer("OK").contains("Invalid Admin credentials!"));
        assertNull(value("SELECT id FROM users WHERE username = ?", user));

        edt(() -> {
            // The Manage radio in the add form, not one in a table cell editor, is chosen so the
            // saved type can be checked.
            first(frame, JRadioButton.class, r -> "Manage".equals(r.getText()) && r.getParent() instanceof PanelBorder).doClick();
            return null;
        });
        later(() -> button(frame, "Add User").doClick());
        answer("OK", ADMIN, "secret");
        assertTrue(answer("OK").contains("Staff added successfully!"));
        assertEquals("Manage", value("SELECT user_type FROM users WHERE username = ?", user));
        // The new user is inserted at row 0, and its id column matches the database id.
        assertEquals(value("SELECT id FROM users WHERE username = ?", user), edt(() -> table.getValueAt(0, 0)));
        assertEquals(user, edt(() -> table.getValueAt(0, 2)));
        // After a successful add, the form is cleared and the type goes back to Admin.
        assertEquals("", edt(() -> field("First Name").getText()));
        assertTrue(edt(() -> first(frame, JRadioButton.class, r -> "Admin".equals(r.getText()) && r.getParent() instanceof PanelBorder).isSelected()));
    }

    @Test
    void searchShowsSuggestionsAndFillsTable() throws Exception {
        String token = unique();
        // Eight users share token as last name, with usernames token0 to token7.
        for (int i = 0; i < 8; i++) {
            sql("INSERT INTO users (first_name, last_name, username, password, email, user_type) VALUES (?, ?, ?, ?, ?, ?)",
                    "A" + i, token, token + i, "pw", token + i + "@x.test", "Employee");
        }
        MyTextField txt = edt(() -> first(frame, MyTextField.class, t -> true));
        edt(() -> {
            txt.setText(token);
            // A key release with text in the box opens the suggestion popup.
            txt.dispatchEvent(new KeyEvent(txt, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, KeyEvent.VK_A, 'a'));
            return null;
        });
        Window popup = window(w -> first(w, PanelSearch.class, Component::isShowing) != null);
        PanelSearch search = edt(() -> first(popup, PanelSearch.class, Component::isShowing));
        // The popup offers 7 suggestions even though 8 users match.
        assertEquals(7, edt(search::getItemSize));

        edt(() -> {
            // A suggestion's label reads first name then last name, e.g. "A3 " + token. The click
            // goes to the label's parent, the item itself, at (5, 5).
            Component item = first(search, JLabel.class, l -> ("A3 " + token).equals(l.getText())).getParent();
            item.dispatchEvent(new MouseEvent(item, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 5, 5, 1, false, MouseEvent.BUTTON1));
            return null;
        });
        until(() -> table.getRowCount() == 1 && (token + 3).equals(table.getValueAt(0, 2)));

        // Enter with the same text lists all eight matches in the table rather than one.
        edt(() -> {
            txt.setText(token);
            txt.postActionEvent(); // Enter
            return null;
        });
        until(() -> table.getRowCount() == 8);
        for (int i = 0; i < 8; i++) {
            assertEquals(token, ((String) table.getValueAt(i, 2)).substring(0, token.length()));
        }
    }

    @Test
    void rowActionsAskWithTheRowsName() throws Exception {
        show(OLD);
        for (String action : new String[]{"Update", "Delete"}) {
            JButton cmd = edt(() -> {
                table.editCellAt(0, 6); // what a press on the cell does
                return first(table.getEditorComponent(), JButton.class, b -> action.equals(b.getToolTipText()));
            });
            later(cmd::doClick);
            // Cancel dismisses each confirmation. The message names the row's full name under the
            // word "Student".
            assertTrue(answer("Cancel").contains(action + " Student : Olga " + OLD));
        }
    }

    @Test
    void editCellsInPlace() throws Exception {
        String user = unique();
        sql("INSERT INTO users (first_name, last_name, username, password, email, user_type) VALUES (?, ?, ?, ?, ?, ?)",
                "Edit", user, user, "pw", user + "@x.test", "Employee");
        show(user);

        // Each entry is a column followed by the values for that editor's text fields, in order.
        // Column 1 has two fields, so the shown value is "Eva Berg".
        String[][] edits = {{"1", "Eva", "Berg"}, {"2", user + "x"}, {"3", "pw2"}, {"4", "e@x.test"}};
        for (String[] e : edits) {
            int column = Integer.parseInt(e[0]);
            List<JTextField> fields = edt(() -> {
                table.editCellAt(0, column);
                TableCustomCell editor = (TableCustomCell) table.getEditorComponent();
                assertEquals(editor.getPreferredSize().height, table.getRowHeight(0)); // the editor can be reached
                return all(editor, JTextField.class);
            });
            edt(() -> {
                for (int i = 1; i < e.length; i++) {
                    fields.get(i - 1).setText(e[i]);
                }
                fields.get(fields.size() - 1).postActionEvent(); // Enter
                return null;
            });
            assertFalse(edt(table::isEditing));
            assertEquals(String.join(" ", List.of(e).subList(1, e.length)), edt(() -> table.getValueAt(0, column).toString()));
            // Once the editor closes, the row returns to the height of 40.
            assertEquals(40, edt(() -> table.getRowHeight(0)));
        }
        edt(() -> {
            // Column 5 edits the user type with radio buttons; picking Manage stores it only once
            // the edit ends.
            table.editCellAt(0, 5);
            assertEquals(table.getEditorComponent().getPreferredSize().height, table.getRowHeight(0));
            first(table.getEditorComponent(), JRadioButton.class, r -> "Manage".equals(r.getText())).doClick();
            table.editCellAt(0, 1); // clicking another cell ends the edit
            // Cancels the edit just opened on column 1 so the table is not left editing.
            table.getCellEditor().cancelCellEditing();
            return null;
        });
        assertEquals("Manage", edt(() -> table.getValueAt(0, 5)));
    }
}
