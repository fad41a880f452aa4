/*
 * Reads and edits transaction snapshot rows, each joined with its transaction, user and item,
 * through JDBC prepared statements. Every method takes a connection from the DatabaseConnection
 * singleton and releases it through try-with-resources. Three readers select the same fifteen
 * columns and map each row to a ModelTransactionDetails in the same way: by snapshot for one
 * transaction, by a substring across six fields, or by optional filters.
 * searchTransactionDetailsResult gives suggestion text for the same six fields that
 * getSearchTransactionDetailsList matches. The two updates set snapshot creation times to midnight
 * of a parsed date, either one row or a batch.
 */
package com.raven.service;

import com.raven.connection.DatabaseConnection;
import com.raven.model.ModelTransactionDetails;
import com.raven.search.DataSearch;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds no fields, so calls share no state and can come in any order.
 */
public class ServiceTransactionDetails {

    /**
     * Returns the snapshot details of the given transaction.
     *
     * @param currentTransactionId the transaction ID
     * @return the transaction details ordered by snapshot ID
     * @throws SQLException
     */
    public List<ModelTransactionDetails> getTransactionDetails(int currentTransactionId) throws SQLException {
        List<ModelTransactionDetails> list = new ArrayList<>();

        // The inner joins drop a snapshot whose transaction, user or item row is missing, so an
        // unknown ID gives an empty list, not null. The rows below are read by position 1 to 15,
        // so reordering this select list changes the mapping. ts.id and t.id are read by position
        // because both are named id.
        String sql = "SELECT ts.date_created, t.customer_name, t.container, t.wc_swap, t.total_amount, ts.payment, "
                + "ts.balance, ts.previous_balance, t.pos_name, u.username, t.unit_price, t.days_counter, ts.id, t.id, "
                + "i.item_name FROM Transactions t "
                + "INNER JOIN Users u ON t.user_id = u.id "
                + "INNER JOIN TransactionSnapshots ts ON ts.transaction_id = t.id "
                + "INNER JOIN Item i ON t.item_id = i.id "
                + "WHERE ts.transaction_id = ? "
                + "ORDER BY ts.id";

        // setInt binds the ID as a parameter instead of concatenating it into the SQL text.
        try (Connection conn = DatabaseConnection.getInstance().getConnection(); PreparedStatement ps = conn.prepareStatement(sql)) {
            ps.setInt(1, currentTransactionId);

            ResultSet rs = ps.executeQuery();

            while (rs.next()) {
                // date_created must not be NULL here, because toLocalDateTime is called directly
                // on the returned Timestamp.
                LocalDateTime dateCreated = rs.getTimestamp(1).toLocalDateTime();
                String customerName = rs.getString(2);
                // getInt returns 0 for a NULL container.
                int container = rs.getInt(3);
                // getInt would return 0 for NULL, so getObject is checked first. A NULL wc_swap
                // becomes "0" and a stored 3 becomes "3".
                String wcSwap = rs.getObject(4) == null ? "0" : String.valueOf(rs.getInt(4));

                // getBigDecimal returns null for SQL NULL, and these amounts are passed to the
                // model unchanged.
                BigDecimal totalAmount = rs.getBigDecimal(5);
                BigDecimal payment = rs.getBigDecimal(6);
                BigDecimal balance = rs.getBigDecimal(7);
                BigDecimal previousBalance = rs.getBigDecimal(8);

                String posName = rs.getString(9);
                String employeeName = rs.getString(10);

                BigDecimal unitPrice = rs.getBigDecimal(11);

                // A NULL days_counter becomes 0.
                int daysCounter = rs.getObject(12) == null ? 0 : rs.getInt(12);

                // Position 13 is the snapshot ID and position 14 is the owning transaction ID.
                int id = rs.getInt(13);
                int transactionId = rs.getInt(14);
                String itemName = rs.getString(15);

                list.add(new ModelTransactionDetails(id,
                        transactionId, dateCreated, itemName, customerName, container, wcSwap,
                        totalAmount, payment, balance, previousBalance,
                        posName, employeeName, unitPrice, daysCounter));
            }

            // An exception while reading skips this line, but closing the statement also closes
            // its ResultSet.
            rs.close();
        }

        return list;
    }

    /**
     * Returns list of search result.
     *
     * @param search the text to search for
     * @return up to 7 matching values
     * @throws SQLException
     */
    public List<DataSearch> searchTransactionDetailsResult(String search) throws SQLException {
        List<DataSearch> list = new ArrayList<>();

        // Each of the six UNION branches produces one text column aliased search_result. UNION
        // removes duplicates across branches, so a value such as "12" that matches as both a
        // container and a payment appears once. The final ORDER BY and LIMIT apply to the whole
        // union, so at most 7 rows come back. The values are compared as text in descending order,
        // so "9" sorts before "10". The joins keep only values from transactions that have at
        // least one snapshot and an item.
        String sql = "SELECT DISTINCT CAST(t.customer_name AS CHAR) AS search_result "
                + "FROM transactions t "
                + "INNER JOIN transactionSnapshots ts ON ts.transaction_id = t.id "
                + "INNER JOIN item i ON t.item_id = i.id "
                + "WHERE t.customer_name LIKE ? "
                + "UNION "
                + "SELECT DISTINCT CAST(t.container AS CHAR) AS search_result "
                + "FROM transactions t "
                + "INNER JOIN transactionSnapshots ts ON ts.transaction_id = t.id "
                + "INNER JOIN item i ON t.item_id = i.id "
                + "WHERE CAST(t.container AS CHAR) LIKE ? "
                + "UNION "
                + "SELECT DISTINCT CAST(ts.payment AS CHAR) AS search_result "
                + "FROM transactionSnapshots ts "
                + "INNER JOIN transactions t ON ts.transaction_id = t.id "
                + "INNER JOIN item i ON t.item_id = i.id "
                + "WHERE CAST(ts.payment AS CHAR) LIKE ? "
                + "UNION "
                + "SELECT DISTINCT CAST(ts.balance AS CHAR) AS search_result "
                + "FROM transactionSnapshots ts "
                + "INNER JOIN transactions t ON ts.transaction_id = t.id "
                + "INNER JOIN item i ON t.item_id = i.id "
                + "WHERE CAST(ts.balance AS CHAR) LIKE ? "
                + "UNION "
                + "SELECT DISTINCT DATE_FORMAT(ts.date_created, '%Y-%m-%d %H:%i') AS search_result "
                + "FROM transactionSnapshots ts "
                + "INNER JOIN transactions t ON ts.transaction_id = t.id "
                + "INNER JOIN item i ON t.item_id = i.id "
                + "WHERE DATE_FORMAT(ts.date_created, '%Y-%m-%d %H:%i') LIKE ? "
                + "UNION "
                + "SELECT DISTINCT i.item_name AS search_result "
                + "FROM transactions t "
                + "INNER JOIN transactionSnapshots ts ON ts.transaction_id = t.id "
                + "INNER JOIN item i ON t.item_id = i.id "
                + "WHERE i.item_name LIKE ? "
                + "ORDER BY search_result DESC "
                + "LIMIT 7;";

        try (Connection conn = DatabaseConnection.getInstance().getConnection();
                PreparedStatement ps = conn.prepareStatement(sql)) {
            // A search of "ann" becomes "%ann%". An empty search becomes "%%", which matches every
            // non-NULL value. A null search becomes "%null%" through string concatenation. Any %
            // or _ typed by the user also acts as a wildcard.
            String wildcard = "%" + search + "%";

            // There are six placeholders, one for each UNION branch in order, so adding a branch
            // means raising this bound.
            for (int i = 1; i <= 6; i++) {
                ps.setString(i, wildcard);
            }

            ResultSet rs = ps.executeQuery();

            while (rs.next()) {
                String text = rs.getString("search_result");
                list.add(new DataSearch(text, false));
            }

            rs.close();
        }

        return list;
    }

    /**
     * Returns the list of search result.
     *
     * @param search the text to search for
     * @return the matching transaction details, newest first
     * @throws SQLException
     */
    public List<ModelTransactionDetails> getSearchTransactionDetailsList(String search) throws SQLException {
        List<ModelTransactionDetails> list = new ArrayList<>();

        // The six conditions are combined with OR in a single WHERE, so a snapshot row appears
        // once even if several fields match. DATE_FORMAT cuts the time to minutes, so seconds can
        // never match. Rows are ordered newest snapshot first.
        String sql = "SELECT ts.date_created, t.customer_name, t.container, t.wc_swap, t.total_amount, ts.payment, "
                + "ts.balance, ts.previous_balance, t.pos_name, u.username, t.unit_price, t.days_counter, ts.id, t.id, "
                + "i.item_name "
                + "FROM transactions t "
                + "INNER JOIN users u ON t.user_id = u.id "
                + "INNER JOIN transactionSnapshots ts ON ts.transaction_id = t.id "
                + "INNER JOIN item i ON t.item_id = i.id "
                + "WHERE t.customer_name LIKE ? OR CAST(t.container AS CHAR) LIKE ? OR CAST(ts.payment AS CHAR) LIKE ? "
                + "OR CAST(ts.balance AS CHAR) LIKE ? OR DATE_FORMAT(ts.date_created, '%Y-%m-%d %H:%i') LIKE ? OR i.item_name LIKE ? "
                + "ORDER BY ts.date_created DESC";

        try (Connection conn = DatabaseConnection.getInstance().getConnection();
                PreparedStatement ps = conn.prepareStatement(sql)) {
            String wildcard = "%" + search + "%";

            // The placeholders follow the order of the six OR conditions, and all of them get the
            // same pattern.
            for (int i = 1; i <= 6; i++) {
                ps.setString(i, wildcard);
            }

            ResultSet rs = ps.executeQuery();

            while (rs.next()) {
                // The mapping matches getTransactionDetails: NULL wc_swap becomes "0", NULL
                // days_counter becomes 0, and date_created must be non-NULL.
                LocalDateTime dateCreated = rs.getTimestamp(1).toLocalDateTime();
                String customerName = rs.getString(2);
                int container = rs.getInt(3);
                String wcSwap = rs.getObject(4) == null ? "0" : String.valueOf(rs.getInt(4));

                BigDecimal totalAmount = rs.getBigDecimal(5);
                BigDecimal payment = rs.getBigDecimal(6);
                BigDecimal balance = rs.getBigDecimal(7);
                BigDecimal previousBalance = rs.getBigDecimal(8);

                String posName = rs.getString(9);
                String employeeName = rs.getString(10);

                BigDecimal unitPrice = rs.getBigDecimal(11);

                int daysCounter = rs.getObject(12) == null ? 0 : rs.getInt(12);

                int id = rs.getInt(13);
                int transactionId = rs.getInt(14);
                String itemName = rs.getString(15);

                list.add(new ModelTransactionDetails(id,
                        transactionId, dateCreated, itemName, customerName, container, wcSwap,
                        totalAmount, payment, balance, previousBalance,
                        posName, employeeName, unitPrice, daysCounter));
            }

            rs.close();
        }

        return list;
    }

    /**
     * Searches for the filter result with a specific date range, customer name,
     * POS name, and employee name.
     *
     * @param dateFrom lower bound of the date created, ignored if empty
     * @param dateTo upper bound of the date created, ignored if empty
     * @param customerName part of the customer name, ignored if empty
     * @param posName part of the POS name, ignored if empty
     * @param employeeName part of the employee user name, ignored if empty
     * @return the matching transaction details ordered by snapshot ID
     * @throws SQLException
     */
    public List<ModelTransactionDetails> filterTransactionDetails(String dateFrom, String dateTo, String customerName, String posName, String employeeName) throws SQLException {
        List<ModelTransactionDetails> list = new ArrayList<>();

        // "WHERE 1=1" lets each optional condition start with AND, whatever subset is present.
        StringBuilder sql = new StringBuilder("SELECT ts.date_created, t.customer_name, t.container, t.wc_swap, t.total_amount, "
                + "ts.payment, ts.balance, ts.previous_balance, t.pos_name, u.username, t.unit_price, t.days_counter, ts.id, t.id, i.item_name "
                + "FROM Transactions t "
                + "INNER JOIN Users u ON t.user_id = u.id "
                + "INNER JOIN TransactionSnapshots ts ON ts.transaction_id = t.id "
                + "INNER JOIN Item i ON t.item_id = i.id "
                + "WHERE 1=1 ");

        // An argument is skipped when it is null or empty. Both date bounds are inclusive.
        if (dateFrom != null && !dateFrom.isEmpty()) {
            sql.append(" AND ts.date_created >= ? ");
        }
        if (dateTo != null && !dateTo.isEmpty()) {
            sql.append(" AND ts.date_created <= ? ");
        }
        if (customerName != null && !customerName.isEmpty()) {
            sql.append(" AND t.customer_name LIKE ? ");
        }
        if (posName != null && !posName.isEmpty()) {
            sql.append(" AND t.pos_name LIKE ? ");
        }
        if (employeeName != null && !employeeName.isEmpty()) {
            sql.append(" AND u.username LIKE ? ");
        }

        sql.append(" ORDER BY ts.id");

        // The SQL text has no user values in it, only placeholders, so building it on the fly
        // keeps the inputs as bound parameters.
        try (Connection conn = DatabaseConnection.getInstance().getConnection(); PreparedStatement ps = conn.prepareStatement(sql.toString())) {

            // The binding repeats the same five checks in the same order, so index stays in step
            // with the placeholders. For example, if only dateTo and posName are given, dateTo
            // goes to 1 and "%" + posName + "%" goes to 2. Changing one block without the other
            // misaligns them.
            int index = 1;

            if (dateFrom != null && !dateFrom.isEmpty()) {
                // The dates are bound as strings unchanged, so their format must be one the
                // database can compare with date_created.
                ps.setString(index++, dateFrom);
            }
            if (dateTo != null && !dateTo.isEmpty()) {
                ps.setString(index++, dateTo);
            }
            if (customerName != null && !customerName.isEmpty()) {
                // Name filters are substring matches, so "an" matches any name that contains "an".
                ps.setString(index++, "%" + customerName + "%");
            }
            if (posName != null && !posName.isEmpty()) {
                ps.setString(index++, "%" + posName + "%");
            }
            if (employeeName != null && !employeeName.isEmpty()) {
                ps.setString(index++, "%" + employeeName + "%");
            }

            ResultSet rs = ps.executeQuery();

            while (rs.next()) {
                // The row mapping matches the other readers, with local names changed so they do
                // not shadow the parameters.
                LocalDateTime dateCreated = rs.getTimestamp(1).toLocalDateTime();
                String custName = rs.getString(2);
                int container = rs.getInt(3);
                String wcSwap = rs.getObject(4) == null ? "0" : String.valueOf(rs.getInt(4));

                BigDecimal totalAmount = rs.getBigDecimal(5);
                BigDecimal payment = rs.getBigDecimal(6);
                BigDecimal balance = rs.getBigDecimal(7);
                BigDecimal previousBalance = rs.getBigDecimal(8);
                String pos = rs.getString(9);
                String emp = rs.getString(10);

                BigDecimal unitPrice = rs.getBigDecimal(11);
                int daysCounter = rs.getObject(12) == null ? 0 : rs.getInt(12);

                int id = rs.getInt(13);
                int transactionId = rs.getInt(14);
                String itemName = rs.getString(15);

                list.add(new ModelTransactionDetails(id, transactionId, dateCreated, itemName,
                        custName, container, wcSwap, totalAmount, payment, balance,
                        previousBalance, pos, emp, unitPrice, daysCounter));
            }

            rs.close();
        }
        return list;
    }

    /**
     * Updates the old date created of the transaction snapshot to the new date
     * created.
     *
     * @param id the transaction snapshot ID
     * @param date the new date in "dd-MMMM-yyyy" format
     * @throws SQLException
     */
    public void updateTransactionDateCreated(int id, String date) throws SQLException {
        // Zero rows are updated, with no error, when no snapshot has this ID.
        String sql = "UPDATE transactionsnapshots SET date_created = ? WHERE id = ?";

        // The pattern needs a two-digit day, the full month name and a four-digit year, separated
        // by hyphens. The month name is read in the JVM's default locale.
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("dd-MMMM-yyyy");
        // A string that does not match throws an unchecked DateTimeParseException before any
        // connection is opened.
        LocalDate localDate = LocalDate.parse(date, formatter);

        // The time is set to 00:00, so the snapshot's earlier time of day is lost.
        LocalDateTime transactionDate = localDate.atStartOfDay();

        try (Connection con = DatabaseConnection.getInstance().getConnection();
                PreparedStatement ps = con.prepareStatement(sql);) {
            ps.setTimestamp(1, Timestamp.valueOf(transactionDate));
            ps.setInt(2, id);

            ps.executeUpdate();
        }
    }

    /**
     * Updates the old date created of the transaction snapshots from the list
     * of transaction snapshot IDs to the new date created.
     *
     * @param ids the transaction snapshot IDs
     * @param date the new date in "dd-MMMM-yyyy" format
     * @throws SQLException
     */
    public void updateTransactionDateCreated(List<Integer> ids, String date) throws SQLException {
        // A null or empty list returns before the date is parsed, so a malformed date is not
        // reported in that case.
        if (ids == null || ids.isEmpty()) {
            // do nothing
            return;
        }

        String sql = "UPDATE transactionsnapshots SET date_created = ? WHERE id = ?";

        // The date is expected in 'dd-MMMM-yyyy' format.
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("dd-MMMM-yyyy");
        LocalDate localDate = LocalDate.parse(date, formatter);

        LocalDateTime transactionDate = localDate.atStartOfDay();

        try (Connection con = DatabaseConnection.getInstance().getConnection();
                PreparedStatement ps = con.prepareStatement(sql);) {
            // One Timestamp is built once and reused for every row in the batch.
            Timestamp ts = Timestamp.valueOf(transactionDate);

            // A null element would fail when unboxed for setInt. Duplicate IDs only write the same
            // value again.
            for (Integer id : ids) {
                ps.setTimestamp(1, ts);
                ps.setInt(2, id);
                ps.addBatch();
            }

            // All queued updates go in one batch. No commit or rollback is handled here, so
            // whether earlier rows stay updated after a failure depends on the connection's
            // auto-commit setting.
            ps.executeBatch();
        }
    }
}
