package com.raven.service;

import com.raven.Gui;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.UUID;

/**
 * Rows the service tests make themselves, with a unique tag in every name.
 */
class TestData {

    /** A day and a time late in it, so a "Date To" of that day must reach past midnight. */
    static final LocalDateTime LATE = LocalDateTime.of(2020, 6, 15, 18, 30);

    final String tag = UUID.randomUUID().toString().substring(0, 8);
    int user, area, item, container, trans, snap, profit;

    /** A sale: a user, an active area, an item, a container of 10 with 7 left, a transaction
     *  of 3 containers (total 300, payment 100, balance 200), its snapshot and its profit of 150. */
    static TestData sale(LocalDateTime when) throws Exception {
        TestData d = new TestData();
        d.user = insert("INSERT INTO users (first_name, last_name, username, password, email, user_type) VALUES (?,?,?,?,?,?)",
                "F" + d.tag, "L" + d.tag, "u" + d.tag, "pw", d.tag + "@x.org", "Employee");
        d.area = insert("INSERT INTO areas (name, active, date_created) VALUES (?, 1, ?)", "a" + d.tag, when);
        d.item = insert("INSERT INTO item (item_name, date_created) VALUES (?, ?)", "i" + d.tag, when);
        d.container = insert("INSERT INTO containers (item_id, containers, unit_price, total_amount, containers_remaining, date_created) "
                + "VALUES (?, 10, 50, 500, 7, ?)", d.item, when);
        d.trans = d.transaction(when, 200, 0);
        d.snap = insert("INSERT INTO transactionsnapshots (transaction_id, payment, balance, previous_balance, date_created) "
                + "VALUES (?, 100, 200, 300, ?)", d.trans, when);
        d.profit = insert("INSERT INTO transactioncontainerprofits (transactions_id, containers_id, no_container, profit, date_created) "
                + "VALUES (?, ?, 3, 150, ?)", d.trans, d.container, when);
        return d;
    }

    /** Another transaction of this sale's user, area and item, of 3 containers and total 300. */
    int transaction(LocalDateTime when, int balance, int isDeleted) throws Exception {
        return insert("INSERT INTO transactions (user_id, area_id, item_id, customer_name, pos_name, container, wc_swap, "
                + "unit_price, total_amount, payment, balance, previous_balance, days_counter, isDeleted, date_created, date_updated) "
                + "VALUES (?, ?, ?, ?, ?, 3, 1, 100, 300, 100, ?, 20, 5, ?, ?, ?)",
                user, area, item, "c" + tag, "p" + tag, balance, isDeleted, when, when);
    }

    /** The date as the filter dialogs give it. */
    static String day(LocalDate date) {
        return DateTimeFormatter.ofPattern("dd-MMMM-yyyy").format(date);
    }

    static int insert(String sql, Object... args) throws Exception {
        return Gui.sql(sql, args);
    }

    static Object value(String sql, Object... args) throws Exception {
        return Gui.value(sql, args);
    }
}
