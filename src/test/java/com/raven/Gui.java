package com.raven;

import static org.junit.jupiter.api.Assertions.fail;

import com.raven.connection.DatabaseConnection;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Small helpers of the Swing tests: the real database, the window tree and the dialogs.
 */
public final class Gui {

    private Gui() {
    }

    /** Lower-case letters only, so the name can be typed and searched for. */
    public static String unique() {
        Random r = new Random();
        StringBuilder s = new StringBuilder("t");
        for (int i = 0; i < 9; i++) {
            s.append((char) ('a' + r.nextInt(26)));
        }
        return s.toString();
    }

    /** Runs the statement; returns the generated key, if any. */
    public static int sql(String sql, Object... args) throws Exception {
        try (Connection c = DatabaseConnection.getInstance().getConnection();
             PreparedStatement p = c.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS)) {
            for (int i = 0; i < args.length; i++) {
                p.setObject(i + 1, args[i]);
            }
            p.executeUpdate();
            try (ResultSet r = p.getGeneratedKeys()) {
                return r.next() ? r.getInt(1) : 0;
            }
        }
    }

    /** The first column of the first row, or null. */
    public static Object value(String sql, Object... args) throws Exception {
        try (Connection c = DatabaseConnection.getInstance().getConnection(); PreparedStatement p = c.prepareStatement(sql)) {
            for (int i = 0; i < args.length; i++) {
                p.setObject(i + 1, args[i]);
            }
            try (ResultSet r = p.executeQuery()) {
                return r.next() ? r.getObject(1) : null;
            }
        }
    }

    public static <T> T edt(Callable<T> call) throws Exception {
        if (SwingUtilities.isEventDispatchThread()) {
            return call.call();
        }
        AtomicReference<T> result = new AtomicReference<>();
        SwingUtilities.invokeAndWait(() -> {
            try {
                result.set(call.call());
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        return result.get();
    }

    /** Runs later on the event thread: for what opens a modal dialog. */
    public static void later(Runnable run) {
        SwingUtilities.invokeLater(run);
    }

    public static <T extends Component> List<T> all(Component root, Class<T> type) {
        List<T> list = new ArrayList<>();
        if (type.isInstance(root)) {
            list.add(type.cast(root));
        }
        if (root instanceof Container) {
            for (Component c : ((Container) root).getComponents()) {
                list.addAll(all(c, type));
            }
        }
        return list;
    }

    public static <T extends Component> T first(Component root, Class<T> type, Predicate<T> test) {
        return all(root, type).stream().filter(test).findFirst().orElse(null);
    }

    public static AbstractButton button(Component root, String text) {
        return first(root, AbstractButton.class, b -> text.equals(b.getText()));
    }

    /** Waits up to 15 s for the condition, checked on the event thread. */
    public static void until(BooleanSupplier test) throws Exception {
        for (int i = 0; i < 150; i++) {
            if (edt(test::getAsBoolean)) {
                return;
            }
            Thread.sleep(100);
        }
        fail("timed out");
    }

    public static Window window(Predicate<Window> test) throws Exception {
        AtomicReference<Window> found = new AtomicReference<>();
        until(() -> {
            for (Window w : Window.getWindows()) {
                if (w.isShowing() && test.test(w)) {
                    found.set(w);
                    return true;
                }
            }
            return false;
        });
        return found.get();
    }

    /**
     * Waits for a dialog with the button, types the values into its text fields in order, presses
     * the button and returns the title and texts the dialog showed.
     */
    public static String answer(String buttonText, String... values) throws Exception {
        Window d = window(w -> w instanceof Dialog && button(w, buttonText) != null);
        String shown = edt(() -> {
            List<JTextField> fields = all(d, JTextField.class);
            for (int i = 0; i < values.length; i++) {
                fields.get(i).setText(values[i]);
            }
            return ((Dialog) d).getTitle() + " " + all(d, JLabel.class).stream().map(JLabel::getText).collect(Collectors.joining(" "));
        });
        later(() -> button(d, buttonText).doClick());
        until(() -> !d.isShowing());
        return shown;
    }
}
