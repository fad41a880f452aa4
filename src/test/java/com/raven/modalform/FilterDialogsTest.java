/*
 * Opens each filter panel in a ModalDialog over a fresh JFrame, fills it in, submits it, and
 * passes its getters to the service it feeds. sale() inserts a new user, area, item, container,
 * transaction, snapshot and profit row before each test, all tagged with one unique name, so a
 * filter on that name sees only this test's rows. A test shows the panel with show, gives it the
 * modal id and a callback built with into, and sets its controls by reflection on the panel's
 * private fields. submit then presses the button, waits for the modal to close and reads the
 * future the callback completed. close() shuts every modal and disposes the frame after each test.
 */
package com.raven.modalform;

import static com.raven.Gui.*;
import static org.junit.jupiter.api.Assertions.*;

import com.formdev.flatlaf.FlatLightLaf;
import com.raven.barchart.ModelChart;
import com.raven.chart.ModelChartPie;
import com.raven.combobox.ComboBoxMultiSelection;
import com.raven.datechooser.DateChooser;
import com.raven.model.ModelCard;
import com.raven.model.ModelCollection;
import com.raven.model.ModelComboArea;
import com.raven.model.ModelContainer;
import com.raven.model.ModelPayment;
import com.raven.model.ModelTransaction;
import com.raven.service.DashboardService;
import com.raven.service.ServiceCollection;
import com.raven.service.ServiceContainer;
import com.raven.service.ServicePayment;
import com.raven.service.ServiceTransaction;
import com.raven.service.ServiceTransactionDeleted;

import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.stream.Collectors;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.plaf.basic.ComboPopup;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import raven.modal.ModalDialog;
import raven.modal.component.SimpleModalBorder;

/**
 * The five filter dialogs, each opened over a window with ModalDialog as its caller does, filled
 * in as a user would, submitted, and its getters handed to the service it feeds from the callback.
 */
class FilterDialogsTest {

    /**
     * The text format of getDateFrom and getDateTo, parsed back to check what the calendar picked.
     */
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd-MMMM-yyyy");
    /**
     * What pickFirstOfLastMonth selects: day 1 of the month before the current one, so every row
     * dated today falls inside the range.
     */
    static final LocalDate PICKED = LocalDate.now().minusMonths(1).withDayOfMonth(1);

    /**
     * Instance fields hold this test's row ids, which sale() fills again before each test.
     */
    String user;
    int userId, areaId, itemId, containerId, transId;
    JFrame frame;

    @BeforeAll
    static void lookAndFeel() {
        // The look and feel is installed once, before any dialog is built.
        FlatLightLaf.setup();
    }

    /** A sale of today: 3 containers, total 300, payment 100, balance 200, profit 150. */
    @BeforeEach
    void sale() throws Exception {
        user = unique();
        // sql's result is taken as the new row's id and used as a foreign key in the inserts
        // below.
        userId = sql("INSERT INTO users (first_name, last_name, username, password, email, user_type) VALUES (?, ?, ?, ?, ?, ?)",
                "Fay", user, user, "pw", user + "@x.test", "Employee");
        areaId = sql("INSERT INTO areas (name, active, date_created) VALUES (?, 1, NOW())", "Area " + user);
        itemId = sql("INSERT INTO item (item_name, date_created) VALUES (?, NOW())", "Item " + user);
        // 7 containers at 12.5 each, so typing "7" and "12.5" in ContainerFilter matches this row.
        containerId = sql("INSERT INTO containers (item_id, containers, unit_price, total_amount, containers_remaining, date_created) "
                + "VALUES (?, 7, 12.5, 87.5, 4, NOW())", itemId);
        transId = transaction(200, 0);
        sql("INSERT INTO transactionsnapshots (transaction_id, payment, balance, previous_balance, date_created) VALUES (?, 100, 200, 20, NOW())",
                transId);
        // The profit row for this sale: 3 containers, profit 150. This is the value the pie slice
        // shows.
        sql("INSERT INTO transactioncontainerprofits (transactions_id, containers_id, no_container, profit, date_created) VALUES (?, ?, 3, 150, NOW())",
                transId, containerId);
        frame = edt(() -> {
            JFrame f = new JFrame();
            f.setSize(1000, 800);
            f.setVisible(true);
            return f;
        });
        until(frame::isActive); // a popup opened before the window settles is closed by it
    }

    /**
     * Every transaction is 3 containers at 100 with total 300, payment 100 and previous balance
     * 20. Only balance (0 means settled) and isDeleted vary. Returns the new id.
     */
    int transaction(int balance, int isDeleted) throws Exception {
        return sql("INSERT INTO transactions (user_id, area_id, item_id, customer_name, pos_name, container, wc_swap, unit_price, "
                + "total_amount, payment, balance, previous_balance, days_counter, isDeleted, date_created, date_updated) "
                + "VALUES (?, ?, ?, ?, ?, 3, 1, 100, 300, 100, ?, 20, 5, ?, NOW(), NOW())",
                userId, areaId, itemId, "Cust " + user, "Pos " + user, balance, isDeleted);
    }

    @AfterEach
    void close() throws Exception {
        edt(() -> {
            // Closes any modal still open, such as one left by a failed test, before its owner
            // frame goes away.
            ModalDialog.closeAllModal();
            frame.dispose();
            return null;
        });
    }

    @Test
    void filterHomeFeedsTheDashboard() throws Exception {
        // An inactive area with the same tag, used to check that the area box leaves it out.
        sql("INSERT INTO areas (name, active, date_created) VALUES (?, 0, NOW())", "Closed " + user);
        FilterHome home = edt(FilterHome::new);
        String id = show(home);
        CompletableFuture<List<Object>> result = new CompletableFuture<>();
        home.setModalID(id);
        // Four results in a fixed order: cards, pie slices, bars, then item names. The names give
        // the index of each item within a bar's values.
        home.setOnSubmitCallback(into(result, () -> {
            DashboardService s = new DashboardService();
            String from = home.getDateFrom(), to = home.getDateTo();
            return List.of(s.getCardDataFilter(from, to, home.getSelectedAreaId(), home.getItemIds()),
                    s.getPieChartDataFilter(from, to, home.getSelectedAreaId(), home.getItemIds()),
                    s.getSoldItemsByAreafilteCharts(from, to, home.getSelectedAreaId(), home.getItemIds()),
                    s.getItemNames());
        }));
        pickFirstOfLastMonth(home, "showdate_from");
        press(home, "datenow_to");
        JComboBox<ModelComboArea> areas = edt(() -> field(home, "Areabox"));
        // Waits until the box lists the new area before reading its contents.
        until(() -> names(areas).contains("Area " + user));
        edt(() -> {
            assertEquals("-- Select Area --", names(areas).get(0));
            assertEquals(0, home.getSelectedAreaId());
            assertFalse(names(areas).contains("Closed " + user), "inactive areas are not offered");
            areas.setSelectedIndex(names(areas).indexOf("Area " + user));
            return null;
        });
        tick(home, "Item " + user);
        List<Object> got = submit(home, "filter_dashboard", id, result);

        assertEquals(PICKED, LocalDate.parse(home.getDateFrom(), DAY));
        assertEquals(LocalDate.now(), LocalDate.parse(home.getDateTo(), DAY));
        assertEquals(areaId, home.getSelectedAreaId());
        assertEquals(List.of(itemId), home.getItemIds());
        List<Double> cards = ((List<?>) got.get(0)).stream().map(c -> ((ModelCard) c).getValue()).collect(Collectors.toList());
        // Sales 300, payments 100, profit 150, previous balance 20, containers 3, one ongoing
        // (balance 200) and none completed.
        assertEquals(List.of(300.0, 100.0, 150.0, 20.0, 3.0, 1.0, 0.0), cards);
        ModelChartPie slice = (ModelChartPie) ((List<?>) got.get(1)).get(0);
        assertEquals(1, ((List<?>) got.get(1)).size());
        assertEquals("Item " + user + " 150.0", slice.getName() + " " + slice.getValue());
        ModelChart bars = ((List<?>) got.get(2)).stream().map(c -> (ModelChart) c)
                .filter(c -> c.getLabel().equals("Area " + user)).findFirst().orElseThrow();
        // The area's bar holds 3 at this item's index and nothing at any other item, so its values
        // sum to 3.
        assertEquals(3.0, bars.getValues()[((List<?>) got.get(3)).indexOf("Item " + user)]);
        assertEquals(3.0, Arrays.stream(bars.getValues()).sum());
    }

    @Test
    void containerFilterTakesDigitsAndOneDot() throws Exception {
        ContainerFilter filter = edt(ContainerFilter::new);
        String id = show(filter);
        CompletableFuture<List<ModelContainer>> result = new CompletableFuture<>();
        filter.setModalID(id);
        filter.setOnSubmitCallback(into(result, () -> new ServiceContainer().filterContainers(filter.getDateFrom(),
                filter.getDateTo(), filter.getNumContainer(), filter.getUnitPrice(), filter.getItemIds())));
        pickFirstOfLastMonth(filter, "showdate_from");
        press(filter, "datenow_to");
        edt(() -> {
            // Typed one key at a time: "7a -" leaves "7" and "1x2.5." leaves "12.5". Letters,
            // spaces, the minus sign and a second dot are dropped.
            type(field(filter, "num_container"), "7a -");
            type(field(filter, "unit_price"), "1x2.5.");
            return null;
        });
        assertEquals("7", filter.getNumContainer());
        assertEquals("12.5", filter.getUnitPrice());
        tick(filter, "Item " + user);
        List<ModelContainer> rows = submit(filter, "submit", id, result);

        // Only this test's container matches the dates, count, price and item.
        assertEquals(List.of(containerId), rows.stream().map(ModelContainer::getId).collect(Collectors.toList()));
    }

    /** The area is left at its prompt, which gives 0: no area filter. */
    @Test
    void filterPaymentFeedsPayments() throws Exception {
        FilterPayment filter = edt(FilterPayment::new);
        String id = show(filter);
        CompletableFuture<List<ModelPayment>> result = new CompletableFuture<>();
        filter.setModalID(id);
        filter.setOnSubmitCallback(into(result, () -> new ServicePayment().filterPayments(filter.getDateFrom(), filter.getDateTo(),
                filter.getCustomerName(), filter.getPosName(), filter.getEmployeeName(), filter.getSelectedAreaId(), filter.getItemIds())));
        pickFirstOfLastMonth(filter, "showdate_from");
        press(filter, "datenow_to");
        typeNames(filter, "Cust " + user, "Pos " + user, user);
        tick(filter, "Item " + user);
        List<ModelPayment> rows = submit(filter, "filter_payment", id, result);

        assertEquals(0, filter.getSelectedAreaId());
        assertEquals(1, rows.size());
        Object[] row = rows.get(0).toTableRow();
        // Row columns 0, 3 and 7 hold the transaction id, the area name and the payment as a
        // float.
        assertEquals(List.of(transId, "Area " + user, 100f), List.of(row[0], row[3], row[7]));
    }

    /** Ongoing only: a settled transaction is left out; the deleted one is only in the deleted list. */
    @Test
    void filterTransactionsFeedsBothTransactionFilters() throws Exception {
        // A settled transaction, which the ongoing filter must drop.
        transaction(0, 0);
        // A deleted transaction that is still open; only the deleted-transactions service should
        // return it.
        int deleted = transaction(200, 1);
        FilterTransactions filter = edt(FilterTransactions::new);
        String id = show(filter);
        CompletableFuture<List<List<ModelTransaction>>> result = new CompletableFuture<>();
        filter.setModalID(id);
        filter.setOnSubmitCallback(into(result, () -> List.of(
                new ServiceTransaction().filterTransactions(filter.getDateFrom(), filter.getDateTo(), filter.getCustomerName(),
                        filter.getPosName(), filter.getEmployeeName(), filter.getSelectedAreaId(), filter.getItemIds(),
                        filter.getOngoingTransaction()),
                new ServiceTransactionDeleted().filterDeletedTransactions(filter.getDateFrom(), filter.getDateTo(),
                        filter.getCustomerName(), filter.getPosName(), filter.getEmployeeName(), filter.getSelectedAreaId(),
                        filter.getItemIds(), filter.getOngoingTransaction()))));
        pickFirstOfLastMonth(filter, "showdate_from");
        press(filter, "datenow_to");
        typeNames(filter, "Cust " + user, "Pos " + user, user);
        pickArea(filter);
        tick(filter, "Item " + user);
        // Ticks the ongoing-only option before submitting.
        press(filter, "ongoing_transaction");
        List<List<ModelTransaction>> rows = submit(filter, "filter_Transaction", id, result);

        assertEquals(List.of(transId), rows.get(0).stream().map(ModelTransaction::getId).collect(Collectors.toList()));
        assertEquals(List.of(deleted), rows.get(1).stream().map(ModelTransaction::getId).collect(Collectors.toList()));
    }

    @Test
    void filterCollectionDetailsFeedsCollections() throws Exception {
        FilterCollectionDetails filter = edt(FilterCollectionDetails::new);
        String id = show(filter);
        CompletableFuture<List<ModelCollection>> result = new CompletableFuture<>();
        filter.setModalID(id);
        filter.setOnSubmitCallback(into(result, () -> new ServiceCollection().filterCollections(filter.getEmployeeName(),
                filter.getDateFrom(), filter.getDateTo(), filter.getItemIds())));
        pickFirstOfLastMonth(filter, "showdate_from");
        press(filter, "datenow_to");
        edt(() -> {
            // The explicit type argument is needed: without a target type, T would be inferred as
            // Object and setText would not compile.
            this.<JTextField>field(filter, "employee_name").setText(user);
            return null;
        });
        tick(filter, "Item " + user);
        // "filter_Transaction" is the field name of this panel's submit button.
        List<ModelCollection> rows = submit(filter, "filter_Transaction", id, result);

        assertEquals(1, rows.size());
        // The row lists the user id, the employee (last name user), the item name and 100 as a
        // float.
        assertEquals(List.of(userId, user, "Item " + user, 100f), List.of(rows.get(0).toTableRow()));
    }

    /** Shows the panel in a modal over the window, as the dialog's caller does; returns its id. */
    String show(JPanel panel) throws Exception {
        // A unique id so that isIdExist in submit refers only to this modal.
        String id = "filter-" + unique();
        AtomicBoolean opened = new AtomicBoolean();
        edt(() -> {
            // No option buttons are given. The callback only records OPENED, so callers wait until
            // the modal is actually showing.
            ModalDialog.showModal(frame, new SimpleModalBorder(panel, "Filter", new SimpleModalBorder.Option[0], (controller, action) -> {
                if (action == SimpleModalBorder.OPENED) {
                    opened.set(true);
                }
            }), id);
            return null;
        });
        until(opened::get);
        return id;
    }

    /** The callback: hands the getters to the service and keeps what it returns. */
    static <T> Runnable into(CompletableFuture<T> result, Callable<T> service) {
        // A failing service completes the future exceptionally, so result.get rethrows the failure
        // on the test thread wrapped in an ExecutionException.
        return () -> {
            try {
                result.complete(service.call());
            } catch (Exception e) {
                result.completeExceptionally(e);
            }
        };
    }

    /** Presses submit, then waits for the modal to close and for the callback's result. */
    <T> T submit(JPanel panel, String button, String id, CompletableFuture<T> result) throws Exception {
        press(panel, button);
        // The modal disappears only if the panel closes it with the id given to setModalID. get
        // then waits at most 30 seconds for the callback, or throws TimeoutException.
        until(() -> !ModalDialog.isIdExist(id));
        return result.get(30, TimeUnit.SECONDS);
    }

    void press(JPanel panel, String button) throws Exception {
        edt(() -> {
            this.<AbstractButton>field(panel, button).doClick();
            return null;
        });
    }

    /** Opens the calendar with the button, goes back a month and picks day 1; the calendar closes. */
    void pickFirstOfLastMonth(JPanel panel, String button) throws Exception {
        press(panel, button);
        // The calendar opens in its own popup window, found by a DateChooser that is showing.
        Window popup = window(w -> first(w, DateChooser.class, DateChooser::isShowing) != null);
        DateChooser chooser = edt(() -> first(popup, DateChooser.class, DateChooser::isShowing));
        edt(() -> {
            // "<" steps back one month and "1" picks day 1, which gives PICKED.
            button(chooser, "<").doClick();
            button(chooser, "1").doClick();
            return null;
        });
        until(() -> !chooser.isShowing());
    }

    void typeNames(JPanel panel, String customer, String pos, String employee) throws Exception {
        edt(() -> {
            this.<JTextField>field(panel, "customername").setText(customer);
            this.<JTextField>field(panel, "Posname").setText(pos);
            this.<JTextField>field(panel, "employee_name").setText(employee);
            return null;
        });
    }

    void pickArea(JPanel panel) throws Exception {
        JComboBox<?> areas = edt(() -> field(panel, "Areabox"));
        until(() -> names(areas).contains("Area " + user));
        edt(() -> {
            areas.setSelectedIndex(names(areas).indexOf("Area " + user));
            return null;
        });
    }

    /** Opens the item box and ticks the item with a click on its row: the box stays open. */
    void tick(JPanel panel, String item) throws Exception {
        ComboBoxMultiSelection<?> box = edt(() -> field(panel, "Item"));
        until(() -> names(box).contains(item));
        edt(() -> {
            box.showPopup();
            // Child 0 of the combo UI is its popup, whose JList takes the clicks.
            JList<?> list = ((ComboPopup) box.getUI().getAccessibleChild(box, 0)).getList();
            Rectangle r = list.getCellBounds(names(box).indexOf(item), names(box).indexOf(item));
            // A press and a release, without a click event, on the item's cell, 5 pixels in and
            // halfway down, tick the item. The popup must stay open after it.
            for (int event : new int[] {MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED}) {
                list.dispatchEvent(new MouseEvent(list, event, System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK,
                        r.x + 5, r.y + r.height / 2, 1, false, MouseEvent.BUTTON1));
            }
            assertTrue(box.isPopupVisible());
            box.hidePopup();
            return null;
        });
    }

    /**
     * String.valueOf gives each item's toString, and "null" for a null item.
     */
    static List<String> names(JComboBox<?> box) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < box.getItemCount(); i++) {
            names.add(String.valueOf(box.getItemAt(i)));
        }
        return names;
    }

    /** Keys typed into the field one by one, as the keyboard sends them. */
    static void type(JTextField field, String keys) {
        for (char c : keys.toCharArray()) {
            // Each KEY_TYPED event carries VK_UNDEFINED, as AWT requires for typed keys. Events
            // reach the field's key listeners, so any filtering they do applies, unlike setText.
            field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_TYPED, System.currentTimeMillis(), 0, KeyEvent.VK_UNDEFINED, c));
        }
    }

    @SuppressWarnings("unchecked")
    <T> T field(Object panel, String name) throws Exception {
        // getDeclaredField finds only fields declared on the panel's own class, not inherited
        // ones, and throws NoSuchFieldException for a wrong name.
        Field f = panel.getClass().getDeclaredField(name);
        f.setAccessible(true);
        // The cast is unchecked, so a wrong type only fails at the caller's use.
        return (T) f.get(panel);
    }
}
