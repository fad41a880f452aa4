/*
 * Reads transaction rows from the database and soft-deletes them, opening a new connection from
 * the DatabaseConnection singleton in each method and closing it when the method ends. Three read
 * methods build SQL and map each row into a ModelTransaction: one lists everything, one does a
 * free-text search, and one applies optional filters. searchTransactionResult instead returns
 * short suggestion strings as DataSearch objects. Every query skips rows whose isDeleted flag is
 * set. deleteTransaction sets that flag across four tables in one database transaction, after
 * first returning the transaction's containers to stock. The class has no fields, so calls do not
 * depend on each other or on call order.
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

public class ServiceTransaction {

    // Get all transactions
    public List<ModelTransaction> getTransactions() throws SQLException {
        List<ModelTransaction> list = new ArrayList<>();
        // The INNER JOINs drop any transaction whose user, area or item row is missing, unlike the
        // LEFT JOINs in the search and filter queries. Ordering by id descending puts the most
        // recently inserted rows first.
        String sql = "SELECT " +
                "t.id, " +
                "t.date_created, " +
                "t.date_updated, " +
                "t.customer_name, " +
                "t.wc_swap, " +
                "t.container, " +
                "t.unit_price, " +
                "t.total_amount, " +
                "t.balance, " +
                "t.days_counter," +
                "t.notes, " +
                "u.username AS user_name, " +
                "a.name AS area_name, " +
                "i.item_name, " +
                "t.pos_name " +
                "FROM transactions t " +
                "INNER JOIN users u ON t.user_id = u.id " +
                "INNER JOIN areas a ON t.area_id = a.id " +
                "INNER JOIN item i ON t.item_id = i.id " +
                "WHERE t.isDeleted = 0 " +
                "ORDER BY t.id DESC";

        // Try-with-resources closes the result set, the statement and the connection in reverse
        // order, even when a read throws; the SQLException still reaches the caller.
        try (Connection conn = DatabaseConnection.getInstance().getConnection(); PreparedStatement p = conn.prepareStatement(sql); ResultSet r = p.executeQuery()) {
            while (r.next()) {
                int id = r.getInt("id");
                // Both timestamps are converted with no null check, so this loop expects every row
                // to have date_created and date_updated set; a NULL there would throw
                // NullPointerException.
                LocalDateTime transactionDate = r.getTimestamp("date_created").toLocalDateTime();
                LocalDateTime dateUpdated = r.getTimestamp("date_updated").toLocalDateTime();
                String areaName = r.getString("area_name");
                String itemName = r.getString("item_name");
                String customerName = r.getString("customer_name");
                // For numeric columns, JDBC getInt and getFloat return 0 when the column is SQL
                // NULL, so a missing value is indistinguishable from a stored zero.
                int swap = r.getInt("wc_swap");
                int container = r.getInt("container");
                float unitPrice = r.getFloat("unit_price");
                float totalAmount = r.getFloat("total_amount");
                float balance = r.getFloat("balance");
                int daysCounter = r.getInt("days_counter");
                String employeeName = r.getString("user_name");
                String posName = r.getString("pos_name");
                String notes = r.getString("notes");

                // The constructor arguments are positional, so their order must match
                // ModelTransaction's constructor exactly; the other two mapping loops pass the
                // same order.
                list.add(new ModelTransaction(
                        id, transactionDate, dateUpdated, areaName, itemName, customerName, swap, container,
                        unitPrice, totalAmount, balance, daysCounter, employeeName, posName, notes));
            }
        }
        // An empty list, not null, is returned when no undeleted rows exist.
        return list;
    }

    // SEARCHING
    public List<DataSearch> searchTransactionResult(String search) throws SQLException {
        List<DataSearch> list = new ArrayList<>();
        // Each of the ten UNION branches turns one column into text and matches it with LIKE, so
        // numbers and dates can be found by typing part of them. UNION removes duplicates across
        // branches, and the final ORDER BY and LIMIT apply to the combined result, giving at most
        // seven suggestions. Sorting is on text, so with search "5" the value "5" sorts above
        // "1500". Dates are matched in the form year-month-day hour:minute produced by
        // DATE_FORMAT.
        String sql = "SELECT DISTINCT CAST(t.container AS CHAR) AS search_result "
                + "FROM transactions t "
                + "LEFT JOIN users u ON t.user_id = u.id "
                + "LEFT JOIN areas a ON t.area_id = a.id "
                + "LEFT JOIN item i ON t.item_id = i.id "
                + "WHERE t.isDeleted = 0 AND CAST(t.container AS CHAR) LIKE ? "
                + "UNION "
                + "SELECT DISTINCT CAST(t.unit_price AS CHAR) AS search_result "
                + "FROM transactions t "
                + "LEFT JOIN users u ON t.user_id = u.id "
                + "LEFT JOIN areas a ON t.area_id = a.id "
                + "LEFT JOIN item i ON t.item_id = i.id "
                + "WHERE t.isDeleted = 0 AND CAST(t.unit_price AS CHAR) LIKE ? "
                + "UNION "
                + "SELECT DISTINCT CAST(t.total_amount AS CHAR) AS search_result "
                + "FROM transactions t "
                + "LEFT JOIN users u ON t.user_id = u.id "
                + "LEFT JOIN areas a ON t.area_id = a.id "
                + "LEFT JOIN item i ON t.item_id = i.id "
                + "WHERE t.isDeleted = 0 AND CAST(t.total_amount AS CHAR) LIKE ? "
                + "UNION "
                + "SELECT DISTINCT CAST(t.balance AS CHAR) AS search_result "
                + "FROM transactions t "
                + "LEFT JOIN users u ON t.user_id = u.id "
                + "LEFT JOIN areas a ON t.area_id = a.id "
                + "LEFT JOIN item i ON t.item_id = i.id "
                + "WHERE t.isDeleted = 0 AND CAST(t.balance AS CHAR) LIKE ? "
                + "UNION "
                + "SELECT DISTINCT DATE_FORMAT(t.date_created, '%Y-%m-%d %H:%i') AS search_result "
                + "FROM transactions t "
                + "WHERE t.isDeleted = 0 AND DATE_FORMAT(t.date_created, '%Y-%m-%d %H:%i') LIKE ? "
                + "UNION "
                + "SELECT DISTINCT t.customer_name AS search_result "
                + "FROM transactions t "
                + "WHERE t.isDeleted = 0 AND t.customer_name LIKE ? "
                + "UNION "
                + "SELECT DISTINCT i.item_name AS search_result "
                + "FROM transactions t "
                + "INNER JOIN item i ON t.item_id = i.id "
                + "WHERE t.isDeleted = 0 AND i.item_name LIKE ? "
                + "UNION "
                + "SELECT DISTINCT a.name AS search_result "
                + "FROM transactions t "
                + "INNER JOIN areas a ON t.area_id = a.id "
                + "WHERE t.isDeleted = 0 AND a.name LIKE ? "
                + "UNION "
                + "SELECT DISTINCT u.username AS search_result "
                + "FROM transactions t "
                + "INNER JOIN users u ON t.user_id = u.id "
                + "WHERE t.isDeleted = 0 AND u.username LIKE ? "
                + "UNION "
                + "SELECT DISTINCT t.pos_name AS search_result "
                + "FROM transactions t "
                + "WHERE t.isDeleted = 0 AND t.pos_name LIKE ? "
                + "ORDER BY search_result DESC "
                + "LIMIT 7;";

        try (Connection conn = DatabaseConnection.getInstance().getConnection(); PreparedStatement p = conn.prepareStatement(sql)) {

            // With search "ab" the pattern is "%ab%", which matches anywhere in the value. Any %
            // or _ typed by the user still acts as a LIKE wildcard. A null search becomes the
            // literal text "%null%" through string concatenation.
            String wildcard = "%" + search + "%";

            // There is one placeholder per UNION branch, all bound to the same pattern. The bound
            // of 10 must equal the number of ? in the SQL; adding or removing a branch means
            // changing it.
            for (int i = 1; i <= 10; i++) {
                p.setString(i, wildcard);
            }

            // This result set is not in the try-with-resources. If reading throws before the
            // explicit close, closing the statement at the end of the try block also closes its
            // open result set.
            ResultSet r = p.executeQuery();
            while (r.next()) {
                String text = r.getString("search_result");
                list.add(new DataSearch(text, false));
            }

            r.close();
        }
        return list;
    }

    /**
     * Runs the same ten text matches as the suggestion query, but joined with OR in a single
     * query, so a transaction is returned if any one of its fields contains the search text.
     */
    public List<ModelTransaction> getSearchTransactionList(String search) throws SQLException {
        List<ModelTransaction> list = new ArrayList<>();
        // The LEFT JOINs keep transactions whose user, area or item row is missing. For those rows
        // the name columns come back null and can only match through the other fields. Results are
        // ordered by creation time, newest first, not by id.
        String sql = "SELECT "
                + "t.id, "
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
                + "t.pos_name, "
                + "t.notes "
                + "FROM transactions t "
                + "LEFT JOIN users u ON t.user_id = u.id "
                + "LEFT JOIN areas a ON t.area_id = a.id "
                + "LEFT JOIN item i ON t.item_id = i.id "
                + "WHERE t.isDeleted = 0 "
                + "AND ("
                + "CAST(t.container AS CHAR) LIKE ? "
                + "OR CAST(t.unit_price AS CHAR) LIKE ? "
                + "OR CAST(t.total_amount AS CHAR) LIKE ? "
                + "OR CAST(t.balance AS CHAR) LIKE ? "
                + "OR DATE_FORMAT(t.date_created, '%Y-%m-%d %H:%i') LIKE ? "
                + "OR t.customer_name LIKE ? "
                + "OR i.item_name LIKE ? "
                + "OR a.name LIKE ? "
                + "OR u.username LIKE ? "
                + "OR t.pos_name LIKE ?"
                + ") "
                + "ORDER BY t.date_created DESC";

        try (Connection conn = DatabaseConnection.getInstance().getConnection(); PreparedStatement p = conn.prepareStatement(sql)) {

            // Built the same way as in searchTransactionResult, so the suggestions and this list
            // match the same rows for the same input.
            String wildcard = "%" + search + "%";

            // Set 10 parameters
            for (int i = 1; i <= 10; i++) {
                p.setString(i, wildcard);
            }

            ResultSet r = p.executeQuery();
            while (r.next()) {
                int id = r.getInt("id");
                Timestamp tsCreated = r.getTimestamp("date_created");
                // A NULL timestamp is passed on as a null LocalDateTime instead of throwing, so
                // ModelTransaction may receive null dates from this method.
                LocalDateTime transactionDate = (tsCreated != null) ? tsCreated.toLocalDateTime() : null;
                Timestamp tsUpdated = r.getTimestamp("date_updated");
                LocalDateTime dateUpdated = (tsUpdated != null) ? tsUpdated.toLocalDateTime() : null;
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
                        id, transactionDate, dateUpdated, areaName, itemName, customerName, swap, container,
                        unitPrice, totalAmount, balance, daysCounter, employeeName, posName, notes
                ));
            }
            // Closed explicitly because it was opened outside the try-with-resources; the
            // statement's close also covers the case where the loop throws.
            r.close();
        }
        return list;
    }

    // FILTER TRANSACTIONS
    public List<ModelTransaction> filterTransactions(
            String dateFrom,
            String dateTo,
            String customerName,
            String posName,
            String employeeName,
            Integer areaId,
            List<Integer> itemIds,
            boolean ongoingOnly
    ) throws SQLException {

        // Each argument that is null or empty, or an areaId that is not positive, adds no
        // condition. Passing nothing therefore returns every undeleted transaction, newest id
        // first.
        List<ModelTransaction> list = new ArrayList<>();

        // Columns are given aliases that the mapping loop reads back by name, so renaming one here
        // means changing it there too. The base text ends in a WHERE clause so each filter can
        // simply append an AND condition.
        StringBuilder sql = new StringBuilder(
                "SELECT "
                + "t.id AS transactionID, "
                + "       t.date_created AS transactionDate, "
                + "       t.date_updated AS dateUpdated, "
                + "       a.name AS areaName, "
                + "       i.item_name AS itemName, "
                + "       t.customer_name AS customerName, "
                + "       t.wc_swap AS swap, "
                + "       t.container AS container, "
                + "       t.unit_price AS unitPrice, "
                + "       t.total_amount AS totalAmount, "
                + "       t.balance AS balance, "
                + "       t.days_counter AS daysCounter, "
                + "       u.username AS employeeName, "
                + "       t.pos_name AS posName, "
                + "       t.notes AS note "
                + "FROM transactions t "
                + "LEFT JOIN users u ON t.user_id = u.id "
                + "LEFT JOIN areas a ON t.area_id = a.id "
                + "LEFT JOIN item i ON t.item_id = i.id "
                + "WHERE t.isDeleted = 0 "
        );

        // Values are added in the same order as their placeholders are appended to the SQL. The
        // binding loop relies on that, binding list index i to parameter i + 1.
        List<Object> params = new ArrayList<>();

        // Both date strings must be a two-digit day, the full month name and a four-digit year,
        // separated by hyphens. The month name is read in the default locale. A string that does
        // not parse throws DateTimeParseException, which is not a SQLException and escapes this
        // method.
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("dd-MMMM-yyyy");

        if (dateFrom != null && !dateFrom.isEmpty()) {
            sql.append(" AND t.date_created >= ? ");
            // The start bound is a date with no time part, compared against the date_created
            // timestamp.
            params.add(Date.valueOf(LocalDate.parse(dateFrom, formatter)));
        }
        if (dateTo != null && !dateTo.isEmpty()) {
            // The bound is the last second of that day, so the whole day is included.
            sql.append(" AND t.date_created <= ? ");
            params.add(Timestamp.valueOf(LocalDate.parse(dateTo, formatter).atTime(23, 59, 59)));
        }
        if (customerName != null && !customerName.isEmpty()) {
            sql.append(" AND t.customer_name LIKE ? ");
            // Substring match: customer "ann" becomes "%ann%" and matches any name containing it.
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
        if (areaId != null && areaId > 0) {
            sql.append(" AND t.area_id = ? ");
            params.add(areaId);
        }

        if (itemIds != null && !itemIds.isEmpty()) {
            // For item ids 3, 7 and 9, this builds "?,?,?", so the SQL gains "AND t.item_id IN
            // (?,?,?)" and the three ids are added in the same order. The non-empty check keeps
            // the SQL from ever containing an empty IN list.
            String placeholders = String.join(",", Collections.nCopies(itemIds.size(), "?"));
            sql.append(" AND t.item_id IN (").append(placeholders).append(") ");
            params.addAll(itemIds);
        }

        if (ongoingOnly) {
            // Ongoing means a balance still above zero. This condition has no placeholder, so
            // nothing is added to params.
            sql.append(" AND t.balance > 0 ");
        }

        sql.append(" ORDER BY t.id DESC");

        try (Connection conn = DatabaseConnection.getInstance().getConnection(); PreparedStatement p = conn.prepareStatement(sql.toString())) {
            // Each value is bound by its runtime type. The end-of-day Timestamp is not a
            // java.sql.Date, so it goes to setObject along with the LIKE strings.
            for (int i = 0; i < params.size(); i++) {
                Object param = params.get(i);
                if (param instanceof Date) {
                    p.setDate(i + 1, (Date) param);
                } else if (param instanceof Integer) {
                    p.setInt(i + 1, (Integer) param);
                } else {
                    p.setObject(i + 1, param);
                }
            }

            // The nested try closes the result set before the statement and connection are closed
            // by the outer one.
            try (ResultSet r = p.executeQuery()) {
                while (r.next()) {
                    int id = r.getInt("transactionID");
                    Timestamp tsCreated = r.getTimestamp("transactionDate");
                    LocalDateTime transactionDate = (tsCreated != null) ? tsCreated.toLocalDateTime() : null;
                    Timestamp tsUpdated = r.getTimestamp("dateUpdated");
                    LocalDateTime dateUpdated = (tsUpdated != null) ? tsUpdated.toLocalDateTime() : null;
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
                    String notes = r.getString("note");
                    // The mapping matches the other two list methods, except that the values are
                    // read by the aliases defined in the SELECT.
                    list.add(new ModelTransaction(id, transactionDate, dateUpdated, areaName, itemName, custName, swap, container, unitPrice, totalAmount, balance, daysCounter, empName, pos, notes));
                }
            }
        }
        return list;
    }

    // DELETE TRANSACTION
    public void deleteTransaction(int transactionId, String reason) throws SQLException {
        // Adds each linked container's no_container back to its containers_remaining. For example,
        // a container at 10 that lost 3 to this transaction returns to 13. The outer WHERE limits
        // the update to containers linked to this transaction, so the subquery is never empty for
        // a row it changes.
        String updateContainers
                = "UPDATE Containers "
                + "SET containers_remaining = containers_remaining + ( "
                + "    SELECT no_container "
                + "    FROM TransactionContainerProfits tcp "
                + "    WHERE tcp.transactions_id = ? "
                + "      AND Containers.id = tcp.containers_id "
                + ") "
                + "WHERE id IN ( "
                + "    SELECT containers_id "
                + "    FROM TransactionContainerProfits "
                + "    WHERE transactions_id = ? "
                + ")";

        // Steps 2 to 4 only set flags and remove no rows, so the records stay in the tables but
        // are hidden from queries that filter on isDeleted.
        String updateProfits
                = "UPDATE TransactionContainerProfits "
                + "SET isDeleted = 1 "
                + "WHERE transactions_id = ?";

        String updateSnapshots
                = "UPDATE TransactionSnapshots "
                + "SET isDeleted = 1 "
                + "WHERE transaction_id = ?";

        // The reason replaces whatever was in notes, so the earlier notes are not kept.
        String updateTransactions
                = "UPDATE Transactions "
                + "SET isDeleted = 1, notes = ? "
                + "WHERE id = ?";

        // The connection is closed when this block ends, after the commit or after the rollback.
        try (Connection conn = DatabaseConnection.getInstance().getConnection()) {
            // With auto-commit off, none of the four updates below is committed until the commit
            // at the end, so they take effect together. If any of them throws, the updates that
            // ran are rolled back.
            conn.setAutoCommit(false); // start transaction

            try {
                try ( // 1. Return containers
                        PreparedStatement ps1 = conn.prepareStatement(updateContainers)) {
                    // Both placeholders take the same id: one is in the per-container subquery and
                    // one is in the list of containers to update.
                    ps1.setInt(1, transactionId);
                    ps1.setInt(2, transactionId);
                    // The container stock is restored while the link rows are still unflagged,
                    // before step 2 marks them deleted.
                    ps1.executeUpdate();
                }

                try ( // 2. Mark profits as deleted
                        PreparedStatement ps2 = conn.prepareStatement(updateProfits)) {
                    ps2.setInt(1, transactionId);
                    ps2.executeUpdate();
                }

                try ( // 3. Mark snapshots as deleted
                        PreparedStatement ps3 = conn.prepareStatement(updateSnapshots)) {
                    ps3.setInt(1, transactionId);
                    ps3.executeUpdate();
                }

                try ( // 4. Mark transaction as deleted
                        PreparedStatement ps4 = conn.prepareStatement(updateTransactions)) {
                    ps4.setString(1, reason); // reason parameter
                    ps4.setInt(2, transactionId);
                    // If the id matches no transaction, the update changes nothing and no
                    // exception is thrown, so the commit still runs.
                    ps4.executeUpdate();
                }

                conn.commit(); // all updates successful
            } catch (SQLException e) {
                conn.rollback(); // undo the updates that ran
                throw e; // let the caller handle it
            }
        }
    }

}
