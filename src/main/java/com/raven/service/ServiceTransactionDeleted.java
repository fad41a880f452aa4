/*
 * Lists, searches, filters, restores and permanently removes rows of the transactions table whose
 * isDeleted flag is 1. Every method gets a connection from the DatabaseConnection singleton and
 * closes it in try-with-resources, so calls share no state and need no order. The three list
 * methods join users, areas and item to map each row into a ModelTransaction. The suggestion
 * method returns plain strings wrapped in DataSearch. Because the joins are INNER, a deleted
 * transaction whose user, area or item row is missing never appears in any list.
 */
package com.raven.service;

import com.raven.connection.DatabaseConnection;
import com.raven.model.ModelTransaction;
import com.raven.search.DataSearch;

import java.sql.Connection;
import java.sql.Date;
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

/**
 * Has no fields, so one instance can serve any number of calls, and each call runs its own
 * statement.
 */
public class ServiceTransactionDeleted {

    /**
     * Returns every deleted transaction with user, area and item names resolved, newest id first,
     * or an empty list when none are flagged.
     */
    public List<ModelTransaction> getDeletedTransactions() throws SQLException {
        List<ModelTransaction> list = new ArrayList<>();

        // logic SQL khusus yang ngambil data transaksi yang sudah dihapus
        String sql = "SELECT t.id, "
                + "t.date_created, "
                + "t.date_updated, "
                + "t.customer_name, "
                + "t.wc_swap, "
                + "t.container, "
                + "t.unit_price, "
                + "t.total_amount, "
                + "t.balance, "
                + "t.days_counter, "
                + "u.username AS user_name, "
                + "a.name AS area_name, "
                + "i.item_name, "
                + "t.pos_name,"
                + "t.notes "
                + "FROM transactions t "
                + "INNER JOIN users u ON t.user_id = u.id "
                + "INNER JOIN areas a ON t.area_id = a.id "
                + "INNER JOIN item i ON t.item_id = i.id "
                + "WHERE t.isDeleted = 1 "
                + "ORDER BY t.id DESC";

        // Resources close in reverse order (result set, statement, connection), also when a getter
        // throws midway through the rows.
        try ( Connection conn = DatabaseConnection.getInstance().getConnection();  PreparedStatement p = conn.prepareStatement(sql);  ResultSet r = p.executeQuery()) {

            while (r.next()) {

                int id = r.getInt("id");

                // getTimestamp returns null for SQL NULL, and toLocalDateTime on it throws
                // NullPointerException, so the loop expects both date columns to be set on every
                // deleted row.
                LocalDateTime transactionDate = r.getTimestamp("date_created").toLocalDateTime();
                LocalDateTime dateUpdated = r.getTimestamp("date_updated").toLocalDateTime();

                String areaName = r.getString("area_name");
                String itemName = r.getString("item_name");

                String customerName = r.getString("customer_name");

                // getInt and getFloat return 0 for SQL NULL, so a missing number becomes 0 in the
                // model rather than failing.
                int swap = r.getInt("wc_swap");
                int container = r.getInt("container");

                float unitPrice = r.getFloat("unit_price");
                float totalAmount = r.getFloat("total_amount");
                float balance = r.getFloat("balance");
                int daysCounter = r.getInt("days_counter");

                String employeeName = r.getString("user_name");
                String posName = r.getString("pos_name");
                String notes = r.getString("notes");

                // Memasukkan data ke ModelTransaction
                list.add(new ModelTransaction(
                        id, transactionDate, dateUpdated, areaName, itemName, customerName, swap, container,
                        unitPrice, totalAmount, balance, daysCounter, employeeName, posName, notes
                ));
            }
        }
        return list;
    }

    /**
     * Builds the suggestion list for a search box from ten columns of deleted rows. UNION removes
     * duplicates across branches, so a value found in two columns appears once. The ORDER BY and
     * LIMIT apply to the whole union, giving at most 7 strings sorted descending as text, so for
     * example "9" sorts above "10".
     */
    public List<DataSearch> searchDeletedTransactionResult(String search) throws SQLException {
        List<DataSearch> list = new ArrayList<>();

        // Numbers are cast to CHAR so LIKE matches their text: a search of 50 finds unit prices
        // 150 and 500. Dates are formatted to minute precision, so a partial date or time typed in
        // the box can match as a substring.
        String sql = "SELECT DISTINCT CAST(t.container AS CHAR) AS search_result "
                + "FROM transactions t WHERE t.isDeleted = 1 AND CAST(t.container AS CHAR) LIKE ? "
                + "UNION SELECT DISTINCT CAST(t.unit_price AS CHAR) AS search_result "
                + "FROM transactions t WHERE t.isDeleted = 1 AND CAST(t.unit_price AS CHAR) LIKE ? "
                + "UNION SELECT DISTINCT CAST(t.total_amount AS CHAR) AS search_result "
                + "FROM transactions t WHERE t.isDeleted = 1 AND CAST(t.total_amount AS CHAR) LIKE ? "
                + "UNION SELECT DISTINCT CAST(t.balance AS CHAR) AS search_result "
                + "FROM transactions t WHERE t.isDeleted = 1 AND CAST(t.balance AS CHAR) LIKE ? "
                + "UNION SELECT DISTINCT DATE_FORMAT(t.date_created, '%Y-%m-%d %H:%i') AS search_result "
                + "FROM transactions t WHERE t.isDeleted = 1 AND DATE_FORMAT(t.date_created, '%Y-%m-%d %H:%i') LIKE ? "
                + "UNION SELECT DISTINCT t.customer_name AS search_result "
                + "FROM transactions t WHERE t.isDeleted = 1 AND t.customer_name LIKE ? "
                + "UNION SELECT DISTINCT i.item_name AS search_result "
                + "FROM transactions t INNER JOIN item i ON t.item_id = i.id WHERE t.isDeleted = 1 AND i.item_name LIKE ? "
                + "UNION SELECT DISTINCT a.name AS search_result "
                + "FROM transactions t INNER JOIN areas a ON t.area_id = a.id WHERE t.isDeleted = 1 AND a.name LIKE ? "
                + "UNION SELECT DISTINCT u.username AS search_result "
                + "FROM transactions t INNER JOIN users u ON t.user_id = u.id WHERE t.isDeleted = 1 AND u.username LIKE ? "
                + "UNION SELECT DISTINCT t.pos_name AS search_result "
                + "FROM transactions t WHERE t.isDeleted = 1 AND t.pos_name LIKE ? "
                + "ORDER BY search_result DESC LIMIT 7;";

        try ( Connection conn = DatabaseConnection.getInstance().getConnection();  PreparedStatement p = conn.prepareStatement(sql)) {

            // The search text is wrapped without escaping, so % and _ typed by the user act as
            // LIKE wildcards. An empty search gives "%%", which matches every non-null value, and
            // a null search becomes the literal pattern "%null%".
            String wildcard = "%" + search + "%";
            // Binds the same pattern to the ten placeholders, one per UNION branch. Adding or
            // removing a branch requires changing this count to match.
            for (int i = 1; i <= 10; i++) {
                p.setString(i, wildcard);
            }

            try ( ResultSet r = p.executeQuery()) {
                while (r.next()) {
                    String text = r.getString("search_result");
                    // Every suggestion is created with false as the second argument.
                    list.add(new DataSearch(text, false));
                }
            }
        }
        return list;
    }

    /**
     * Returns full rows for deleted transactions where any of the same ten columns matches the
     * search text, ordered by creation date descending rather than by id.
     */
    public List<ModelTransaction> getSearchDeletedTransactionList(String search) throws SQLException {
        List<ModelTransaction> list = new ArrayList<>();

        // The OR conditions are wrapped in parentheses so that t.isDeleted = 1 applies to every
        // alternative. Without them, a LIKE match on an active row would be returned too.
        String sql = "SELECT t.id, "
                + "t.date_created, "
                + "t.date_updated, "
                + "t.customer_name, "
                + "t.wc_swap, "
                + "t.container, "
                + "t.unit_price, "
                + "t.total_amount, "
                + "t.balance, "
                + "t.days_counter, "
                + "t.notes,"
                + "u.username AS user_name, "
                + "a.name AS area_name, "
                + "i.item_name, "
                + "t.pos_name "
                + "FROM transactions t "
                + "INNER JOIN users u ON t.user_id = u.id "
                + "INNER JOIN areas a ON t.area_id = a.id "
                + "INNER JOIN item i ON t.item_id = i.id "
                + "WHERE t.isDeleted = 1 AND ("
                + "CAST(t.container AS CHAR) LIKE ? OR "
                + "CAST(t.unit_price AS CHAR) LIKE ? OR "
                + "CAST(t.total_amount AS CHAR) LIKE ? OR "
                + "CAST(t.balance AS CHAR) LIKE ? OR "
                + "DATE_FORMAT(t.date_created, '%Y-%m-%d %H:%i') LIKE ? OR "
                + "t.customer_name LIKE ? OR "
                + "i.item_name LIKE ? OR "
                + "a.name LIKE ? OR "
                + "u.username LIKE ? OR "
                + "t.pos_name LIKE ?) "
                + "ORDER BY t.date_created DESC";

        try ( Connection conn = DatabaseConnection.getInstance().getConnection();  PreparedStatement p = conn.prepareStatement(sql)) {

            // Same unescaped wrapping as in the suggestion query, so an empty search returns every
            // deleted row that survives the joins.
            String wildcard = "%" + search + "%";
            // The ten bindings fill the placeholders inside the OR group from left to right.
            for (int i = 1; i <= 10; i++) {
                p.setString(i, wildcard);
            }

            try ( ResultSet r = p.executeQuery()) {
                while (r.next()) {
                    int id = r.getInt("id");
                    // The same non-null requirement on both date columns holds here.
                    LocalDateTime transactionDate = r.getTimestamp("date_created").toLocalDateTime();
                    LocalDateTime dateUpdated = r.getTimestamp("date_updated").toLocalDateTime();

                    String areaName = r.getString("area_name");
                    String itemName = r.getString("item_name");
                    String customerName = r.getString("customer_name");

                    int swap = r.getInt("wc_swap");
                    int container = r.getInt("container");

                    float unitPrice = r.getFloat("unit_price");
                    float totalAmount = r.getFloat("total_amount");
                    float balance = r.getFloat("balance");
                    int daysCounter = r.getInt("days_counter");

                    String employeeName = r.getString("user_name");
                    String posName = r.getString("pos_name");
                    String notes = r.getString("notes");

                    list.add(new ModelTransaction(
                            id, transactionDate, dateUpdated, areaName, itemName, customerName, swap,
                            container, unitPrice, totalAmount, balance, daysCounter, employeeName, posName, notes
                    ));
                }
            }
        }

        return list;
    }
    
    /**
     * Builds the WHERE clause step by step. Each filter that is non-null and non-empty appends one
     * condition and adds its value to params in the same order, so the placeholder positions line
     * up with the list. Filters left null or empty are skipped, and with all of them skipped and
     * ongoingOnly false the result equals getDeletedTransactions.
     */
    public List<ModelTransaction> filterDeletedTransactions(
        String dateFrom, String dateTo, String customerName,
        String posName, String employeeName, Integer areaId,
        List<Integer> itemIds, boolean ongoingOnly) throws SQLException {

    List<ModelTransaction> list = new ArrayList<>();

    // These column aliases differ from the other queries, and the reading loop below must use
    // exactly these names.
    StringBuilder sql = new StringBuilder(
        "SELECT t.id AS transactionID, " +
        "       t.date_created AS transactionDate, " +
        "       t.date_updated AS dateUpdated, " +
        "       a.name AS areaName, " +
        "       i.item_name AS itemName, " +
        "       t.customer_name AS customerName, " +
        "       t.wc_swap AS swap, " +
        "       t.container AS container, " +
        "       t.unit_price AS unitPrice, " +
        "       t.total_amount AS totalAmount, " +
        "       t.balance AS balance, " +
        "       t.notes AS note, " +
        "       t.days_counter AS daysCounter, " +
        "       u.username AS employeeName, " +
        "       t.pos_name AS posName " +
        "FROM transactions t " +
        "INNER JOIN users u ON t.user_id = u.id " +
        "INNER JOIN areas a ON t.area_id = a.id " +
        "INNER JOIN item i ON t.item_id = i.id " +
        "WHERE t.isDeleted = 1 "
    );

    List<Object> params = new ArrayList<>();
    // The pattern expects a day, a full month name and a year separated by hyphens, read in the
    // default locale. Input that fails to parse throws DateTimeParseException before any
    // connection is opened.
    DateTimeFormatter formatter = DateTimeFormatter.ofPattern("dd-MMMM-yyyy");

    if (dateFrom != null && !dateFrom.isEmpty()) {
        sql.append(" AND t.date_created >= ? ");
        // Bound as a java.sql.Date, which compares as midnight, so the whole start day is
        // included.
        params.add(Date.valueOf(LocalDate.parse(dateFrom, formatter)));
    }

    if (dateTo != null && !dateTo.isEmpty()) {
        sql.append(" AND t.date_created <= ? ");
        // Extends the end date to 23:59:59 so rows created at any time of that last day pass the
        // <= test.
        params.add(Timestamp.valueOf(LocalDate.parse(dateTo, formatter).atTime(23, 59, 59)));
    }

    if (customerName != null && !customerName.isEmpty()) {
        sql.append(" AND t.customer_name LIKE ? ");
        params.add("%" + customerName + "%");
    }

    if (posName != null && !posName.isEmpty()) {
        sql.append(" AND t.pos_name LIKE ? ");
        params.add("%" + posName + "%");
    }

    if (employeeName != null && !employeeName.isEmpty()) {
        sql.append(" AND u.username LIKE ? ");
        params.add("%" + employeeName + "%");
    }

    // A zero or negative areaId counts as no area filter.
    if (areaId != null && areaId > 0) {
        sql.append(" AND t.area_id = ? ");
        params.add(areaId);
    }

    if (itemIds != null && !itemIds.isEmpty()) {
        // Builds one placeholder per id, so three ids give "?,?,?", and adds the ids in list
        // order. An empty list skips the clause, which avoids emitting an invalid IN ().
        String placeholders = String.join(",", Collections.nCopies(itemIds.size(), "?"));
        sql.append(" AND t.item_id IN (").append(placeholders).append(") ");
        params.addAll(itemIds);
    }

    // When false, rows are not restricted by balance at all.
    if (ongoingOnly) {
        // hanya transaksi dengan balance lebih besar dari 0
        sql.append(" AND t.balance > 0 ");
    }

    sql.append(" ORDER BY t.id DESC");

    // Prints the SQL text with its placeholders to standard output; the bound values are not
    // printed.
    System.out.println("FilterTransactions SQL: " + sql);

    try (Connection conn = DatabaseConnection.getInstance().getConnection(); PreparedStatement p = conn.prepareStatement(sql.toString())) {
        // JDBC parameter indices start at 1, so params index i binds to placeholder i + 1.
        for (int i = 0; i < params.size(); i++) {
            Object param = params.get(i);

            // Dates and Integers, which come from areaId and itemIds, get typed setters. The LIKE
            // patterns and the Date To timestamp fall through to setObject.
            if (param instanceof Date) {
                p.setDate(i + 1, (Date) param);
            } else if (param instanceof Integer) {
                p.setInt(i + 1, (Integer) param);
            } else {
                p.setObject(i + 1, param);
            }
        }

        try (ResultSet r = p.executeQuery()) {
            while (r.next()) {
                int id = r.getInt("transactionID");
                // Both timestamps must be non-null here as well, or toLocalDateTime throws.
                LocalDateTime transactionDate = r.getTimestamp("transactionDate").toLocalDateTime();
                LocalDateTime dateUpdated = r.getTimestamp("dateUpdated").toLocalDateTime();

                String areaName = r.getString("areaName");
                String itemName = r.getString("itemName");
                String custName = r.getString("customerName");

                int swap = r.getInt("swap");
                int container = r.getInt("container");
                float unitPrice = r.getFloat("unitPrice");
                float totalAmount = r.getFloat("totalAmount");
                float balance = r.getFloat("balance");
                int daysCounter = r.getInt("daysCounter");
                String empName = r.getString("employeeName");
                String pos = r.getString("posName");
                // Read from the alias note, which the select list gives to t.notes.
                String notes = r.getString("note");

                list.add(new ModelTransaction(
                    id, transactionDate, dateUpdated, areaName, itemName, custName, swap,
                    container, unitPrice, totalAmount, balance, daysCounter, empName, pos, notes
                ));
            }
        }
    }
        return list;
    }

    /**
     * Clears the isDeleted flag and replaces the notes column with the given note instead of
     * appending to it. The update count is ignored, so an unknown id changes nothing and raises no
     * error, and an id that is not flagged deleted still gets its notes overwritten.
     */
    public void restoreTransaction(int id, String note) throws SQLException {
        // Perintah: Kembalikan status jadi 0 (aktif), dan update notes
        String sql = "UPDATE transactions SET isDeleted = 0, notes = ? WHERE id = ?";

        try ( Connection conn = DatabaseConnection.getInstance().getConnection();  PreparedStatement p = conn.prepareStatement(sql)) {

            p.setString(1, note);
            p.setInt(2, id);
            p.executeUpdate();
        }
    }

    /**
     * The WHERE clause matches on id alone, so the row is removed whether or not it is flagged
     * deleted. An unknown id affects no rows without raising an error.
     */
    public void hardDeleteTransaction(int id) throws SQLException {
        // Perintah: Hapus permanen by ID
        String sql = "DELETE FROM transactions WHERE id = ?";

        try ( Connection conn = DatabaseConnection.getInstance().getConnection();  PreparedStatement p = conn.prepareStatement(sql)) {

            p.setInt(1, id);
            p.executeUpdate();
        }
    }
}
