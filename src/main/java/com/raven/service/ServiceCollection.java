/*
 * Totals the payments collected per user and item by joining users, transactions, transaction
 * snapshots and items. Only snapshots with a positive payment and transactions not flagged deleted
 * count toward a total. getCollections and getSearchCollectionList return one ModelCollection per
 * user and item pair. searchCollectionResult supplies up to seven suggestion strings drawn from
 * usernames and item names. filterCollections builds its query from optional filters and returns
 * one row per user. Every method opens and closes its own connection from the DatabaseConnection
 * singleton.
 */
package com.raven.service;

import com.raven.connection.DatabaseConnection;
import com.raven.model.ModelCollection;
import com.raven.search.DataSearch;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ServiceCollection {

    public ServiceCollection() {
    }

    /**
     * Lists every user, including users with no transactions, because the deleted and payment
     * conditions sit in the LEFT JOIN clauses rather than in a WHERE. They drop transactions and
     * snapshots without dropping the user. Such a user yields one row with a null item, which
     * getInt reads as item id 0, with a null item name and, through COALESCE, a total of 0.
     */
    public List<ModelCollection> getCollections() throws SQLException {
        List<ModelCollection> collections = new ArrayList<>();

        // SQL query using the item table
        String sql = "SELECT u.id AS user_id, u.username, i.id AS item_id, i.item_name, "
                + "COALESCE(SUM(ts.payment), 0) AS payments_received "
                + "FROM users u "
                + "LEFT JOIN transactions t ON t.user_id = u.id AND t.isDeleted = 0 "
                + "LEFT JOIN transactionsnapshots ts ON t.id = ts.transaction_id AND ts.payment > 0 "
                + "LEFT JOIN item i ON i.id = t.item_id "
                + "GROUP BY u.id, u.username, i.id, i.item_name "
                + "ORDER BY u.username ASC, i.item_name ASC;";

        try (Connection conn = DatabaseConnection.getInstance().getConnection(); PreparedStatement p = conn.prepareStatement(sql); ResultSet r = p.executeQuery()) {
            while (r.next()) {
                int userId = r.getInt("user_id");
                String username = r.getString("username");
                String itemName = r.getString("item_name");
                int item_id = r.getInt("item_id");
                // The sum is read as a float, so large totals or fine decimal amounts can lose
                // precision.
                float paymentsReceived = r.getFloat("payments_received");

                collections.add(new ModelCollection(userId, username, item_id, itemName, paymentsReceived));
            }
        }
        return collections;
    }

    /**
     * Uses the same grouping and mapping as getCollections, restricted to rows whose username or
     * item name contains the term.
     */
    public List<ModelCollection> getSearchCollectionList(String search) throws SQLException {
        List<ModelCollection> collections = new ArrayList<>();
        String sql = "SELECT u.id AS user_id, u.username, i.id AS item_id, i.item_name, "
                + "COALESCE(SUM(ts.payment), 0) AS payments_received "
                + "FROM users u "
                + "LEFT JOIN transactions t ON t.user_id = u.id AND t.isDeleted = 0 "
                + "LEFT JOIN transactionsnapshots ts ON t.id = ts.transaction_id AND ts.payment > 0 "
                + "LEFT JOIN item i ON i.id = t.item_id "
                + "WHERE u.username LIKE ? OR i.item_name LIKE ? "
                + "GROUP BY u.id, u.username, i.id, i.item_name "
                + "ORDER BY u.username ASC, i.item_name ASC;";

        try (Connection conn = DatabaseConnection.getInstance().getConnection(); PreparedStatement p = conn.prepareStatement(sql)) {
            // Both placeholders get the same pattern. A user without items can match only by
            // username, since a null item name never satisfies LIKE.
            p.setString(1, "%" + search + "%");
            p.setString(2, "%" + search + "%");

            try (ResultSet r = p.executeQuery()) {
                while (r.next()) {
                    int userId = r.getInt("user_id");
                    String username = r.getString("username");
                    String itemName = r.getString("item_name");
                    float paymentsReceived = r.getFloat("payments_received");
                    int item_id = r.getInt("item_id");
                    collections.add(new ModelCollection(userId, username, item_id, itemName, paymentsReceived));
                }
            }
        }
        return collections;
    }

    /**
     * Fetch payment search results from both users.username and item.item_name.
     */
    public List<DataSearch> searchCollectionResult(String search) throws SQLException {
        List<DataSearch> result = new ArrayList<>();
        // UNION merges usernames and item names and drops duplicates, so a value that is both a
        // username and an item name appears once. The LEFT JOINs in the item branch do not narrow
        // which item names are returned, and any repeated rows they create are removed the same
        // way. The outer ORDER BY and LIMIT 7 keep the first seven results alphabetically.
        String sql = "SELECT DISTINCT result AS search_result FROM (   SELECT u.username AS result FROM users u WHERE u.username LIKE ?    UNION    SELECT i.item_name AS result    FROM item i    LEFT JOIN transactions t ON t.item_id = i.id    LEFT JOIN transactionsnapshots ts ON ts.transaction_id = t.id    LEFT JOIN users u ON t.user_id = u.id    WHERE i.item_name LIKE ?) AS combined ORDER BY result ASC LIMIT 7;";

        try (Connection conn = DatabaseConnection.getInstance().getConnection(); PreparedStatement p = conn.prepareStatement(sql)) {
            p.setString(1, "%" + search + "%");
            p.setString(2, "%" + search + "%");

            try (ResultSet r = p.executeQuery()) {
                while (r.next()) {
                    String text = r.getString("search_result");
                    result.add(new DataSearch(text, false));
                }
            }
        }
        return result;
    }

    /**
     * Filter collections based on user, date range, and item selection.
     */
    public List<ModelCollection> filterCollections(String employeeName, String dateFrom, String dateTo, List<Integer> itemIds) throws SQLException {
        List<ModelCollection> collections = new ArrayList<>();
        // WHERE 1=1 lets each optional filter below be appended as an AND clause without tracking
        // which filter comes first. Grouping only by user collapses all of a user's items into one
        // row: GROUP_CONCAT joins the item names with ", ", and item_id becomes the smallest
        // matching item id.
        StringBuilder sql = new StringBuilder("SELECT u.id AS user_id, u.username, MIN(i.id) AS item_id, COALESCE(SUM(ts.payment), 0) AS payments_received, GROUP_CONCAT(DISTINCT i.item_name SEPARATOR ', ') AS item_names FROM users u LEFT JOIN transactions t ON t.user_id = u.id AND t.isDeleted = 0 LEFT JOIN transactionsnapshots ts ON t.id = ts.transaction_id AND ts.payment > 0 LEFT JOIN item i ON i.id = t.item_id WHERE 1=1 ");
        List<Object> params = new ArrayList<>();
        // Date strings must be a two-digit day, the full month name and a four-digit year,
        // separated by hyphens. Month names are read in the default locale, and text in another
        // form makes LocalDate.parse throw DateTimeParseException.
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("dd-MMMM-yyyy");
        LocalDateTime fromDateParsed = null, toDateParsed = null;

        // Dynamically add filters based on user input
        if (employeeName != null && !employeeName.isEmpty()) {
            sql.append(" AND u.username LIKE ? ");
            params.add("%" + employeeName + "%");
        }
        if (dateFrom != null && !dateFrom.isEmpty()) {
            sql.append(" AND t.date_created >= ? ");
            // The lower bound starts at midnight, so the whole first day is included.
            fromDateParsed = LocalDate.parse(dateFrom, formatter).atStartOfDay();
            params.add(Timestamp.valueOf(fromDateParsed));
        }
        if (dateTo != null && !dateTo.isEmpty()) {
            sql.append(" AND t.date_created <= ? ");
            // The upper bound is the last whole second of the given day, so transactions from that
            // day are included.
            toDateParsed = LocalDate.parse(dateTo, formatter).atTime(23, 59, 59);
            params.add(Timestamp.valueOf(toDateParsed));
        }

        // Add dynamic placeholders for item IDs
        if (itemIds != null && !itemIds.isEmpty()) {
            // Adds one placeholder per id, so three ids give "?,?,?". Values go into params in the
            // same order their clauses are appended: with a name filter, no dates and three items,
            // the name binds to position 1 and the ids to positions 2 to 4.
            String placeholders = String.join(",", Collections.nCopies(itemIds.size(), "?"));
            sql.append(" AND i.id IN (").append(placeholders).append(") ");
            params.addAll(itemIds);
        }

        // Grouping and ordering results
        sql.append(" GROUP BY u.id, u.username ORDER BY u.username ASC");

        try (Connection conn = DatabaseConnection.getInstance().getConnection(); PreparedStatement p = conn.prepareStatement(sql.toString())) {
            // Set parameters for the query in a loop
            for (int i = 0; i < params.size(); i++) {
                Object param = params.get(i);
                // Item ids are bound with setInt, while the name pattern and the timestamps go
                // through setObject, which picks the JDBC type from the Java type.
                if (param instanceof Integer) {
                    p.setInt(i + 1, (Integer) param);
                } else {
                    p.setObject(i + 1, param);
                }
            }
            System.out.println("Executing SQL: " + p);

            try (ResultSet r = p.executeQuery()) {
                while (r.next()) {
                    int userId = r.getInt("user_id");
                    String username = r.getString("username");
                    String itemNames = r.getString("item_names"); // Aggregated item names
                    r.getInt("item_id");
                    float paymentsReceived = r.getFloat("payments_received");

                    // Create and add collection to the list
                    collections.add(new ModelCollection(userId, username, itemIds, itemNames, paymentsReceived, fromDateParsed, toDateParsed));
                }
            }
        }

        return collections;
    }
}
