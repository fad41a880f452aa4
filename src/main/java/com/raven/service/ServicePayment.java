/*
 * Reads payment records for display, search and filtering. A payment is a transactionsnapshots row
 * with a positive payment and isDeleted = 0, joined to its transaction and to the users, areas and
 * item rows that transaction refers to, and each joined row becomes one ModelPayment.
 * getAllPayments, getSearchPaymentList and filterPayments select the same fourteen columns and
 * differ only in their WHERE clauses. searchPaymentResult returns short suggestion strings for a
 * search box, and getAreas lists areas whose ids filterPayments accepts. Each method opens and
 * closes its own connection and keeps no state.
 */
package com.raven.service;

import com.raven.connection.DatabaseConnection;
import com.raven.model.ModelComboArea;
import com.raven.model.ModelPayment;
import com.raven.search.DataSearch;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ServicePayment {

    // Get all payments (ts.payment > 0 and isDeleted = 0)
    public List<ModelPayment> getAllPayments() throws SQLException {
        List<ModelPayment> list = new ArrayList<>();
        // A transaction with several qualifying snapshots appears once per snapshot. Each row
        // carries that snapshot's date, payment, balance and previous balance alongside the
        // transaction's own total, unit price and other fields. The inner joins leave out any
        // transaction whose user, area or item row is absent.
        String sql = "SELECT t.id AS transactionsID, ts.date_created AS transactionDate, "
                + "i.item_name AS itemName, a.name AS areaName, t.customer_name AS customerName, "
                + "t.wc_swap AS swap, t.total_amount AS totalAmount, ts.payment AS payment, "
                + "ts.balance AS balance, ts.previous_balance AS previousBalance, "
                + "t.pos_name AS posName, u.username AS employeeName, "
                + "t.unit_price AS unitPrice, t.days_counter AS noOfDays "
                + "FROM transactions t "
                + "INNER JOIN users u ON t.user_id = u.id "
                + "INNER JOIN transactionsnapshots ts ON t.id = ts.transaction_id "
                + "INNER JOIN areas a ON t.area_id = a.id "
                + "INNER JOIN item i ON t.item_id = i.id "
                + "WHERE ts.payment > 0 AND ts.isDeleted = 0 "
                + "ORDER BY ts.date_created DESC";

        try (Connection conn = DatabaseConnection.getInstance().getConnection(); PreparedStatement p = conn.prepareStatement(sql); ResultSet r = p.executeQuery()) {
            // Prints the prepared statement to standard output; what the text shows depends on the
            // driver's toString.
            System.out.println(" " + p);
            while (r.next()) {
                int transactionId = r.getInt("transactionsID");
                // The payment date is the snapshot's date_created, not the transaction's, and
                // money columns are read as float.
                LocalDateTime transactionDate = r.getTimestamp("transactionDate").toLocalDateTime();
                String itemName = r.getString("itemName");
                String areaName = r.getString("areaName");
                String customerName = r.getString("customerName");
                int swapContainer = r.getInt("swap");
                float totalAmount = r.getFloat("totalAmount");
                float payment = r.getFloat("payment");
                float balance = r.getFloat("balance");
                float previousBalance = r.getFloat("previousBalance");
                String posName = r.getString("posName");
                String employeeName = r.getString("employeeName");
                float unitPrice = r.getFloat("unitPrice");
                int noOfDays = r.getInt("noOfDays");

                list.add(new ModelPayment(transactionId, transactionDate, itemName, areaName, customerName,
                        swapContainer, totalAmount, payment, balance, previousBalance, posName, employeeName, unitPrice, noOfDays));
            }
        }
        return list;
    }

    // Get active areas for filter combo box
    public List<ModelComboArea> getAreas() throws SQLException {
        List<ModelComboArea> list = new ArrayList<>();
        // Only areas with active = 1 are listed. The payment queries do not check areas.active, so
        // payments in inactive areas still appear there.
        String sql = "SELECT id, name FROM areas WHERE active = 1";

        try (Connection conn = DatabaseConnection.getInstance().getConnection(); PreparedStatement p = conn.prepareStatement(sql); ResultSet r = p.executeQuery()) {
            while (r.next()) {
                int id = r.getInt("id");
                String name = r.getString("name");
                list.add(new ModelComboArea(id, name));
            }
        }
        return list;
    }

    public List<DataSearch> searchPaymentResult(String search) throws SQLException {
        List<DataSearch> list = new ArrayList<>();

        // Each of the five UNION branches draws one kind of suggestion from qualifying payments
        // only: the snapshot time as year-month-day hour:minute text, item names, area names,
        // customer names and usernames. UNION removes strings that occur in more than one branch.
        // ORDER BY with LIMIT 7 applies to the whole union, so the seven highest strings in
        // descending text order are returned whichever branch they came from.
        String sql
                = "SELECT DISTINCT DATE_FORMAT(ts.date_created, '%Y-%m-%d %H:%i') AS search_result "
                + "FROM transactionsnapshots ts "
                + "WHERE ts.payment > 0 AND ts.isDeleted = 0 AND DATE_FORMAT(ts.date_created, '%Y-%m-%d %H:%i') LIKE ? "
                + "UNION "
                + "SELECT DISTINCT i.item_name AS search_result "
                + "FROM transactions t "
                + "INNER JOIN item i ON t.item_id = i.id "
                + "INNER JOIN transactionsnapshots ts ON t.id = ts.transaction_id "
                + "WHERE ts.payment > 0 AND ts.isDeleted = 0 AND i.item_name LIKE ? "
                + "UNION "
                + "SELECT DISTINCT a.name AS search_result "
                + "FROM transactions t "
                + "INNER JOIN areas a ON t.area_id = a.id "
                + "INNER JOIN transactionsnapshots ts ON t.id = ts.transaction_id "
                + "WHERE ts.payment > 0 AND ts.isDeleted = 0 AND a.name LIKE ? "
                + "UNION "
                + "SELECT DISTINCT t.customer_name AS search_result "
                + "FROM transactions t "
                + "INNER JOIN transactionsnapshots ts ON t.id = ts.transaction_id "
                + "WHERE ts.payment > 0 AND ts.isDeleted = 0 AND t.customer_name LIKE ? "
                + "UNION "
                + "SELECT DISTINCT u.username AS search_result "
                + "FROM transactions t "
                + "INNER JOIN users u ON t.user_id = u.id "
                + "INNER JOIN transactionsnapshots ts ON t.id = ts.transaction_id "
                + "WHERE ts.payment > 0 AND ts.isDeleted = 0 AND u.username LIKE ? "
                + "ORDER BY search_result DESC LIMIT 7;";

        // Unlike ServiceItem.searchItemResult, SQL errors here propagate to the caller.
        try (Connection conn = DatabaseConnection.getInstance().getConnection(); PreparedStatement p = conn.prepareStatement(sql)) {

            String wildcard = "%" + search + "%";
            // The loop bound must equal the five placeholders in the query. Each gets the same
            // contains-pattern, so search "Jo" becomes "%Jo%".
            for (int i = 1; i <= 5; i++) {
                p.setString(i, wildcard);
            }

            ResultSet r = p.executeQuery();
            while (r.next()) {
                list.add(new DataSearch(r.getString("search_result"), false));
            }
            r.close();
        }

        return list;
    }
    
    
    
    public List<ModelPayment> getSearchPaymentList(String search) throws SQLException {
        List<ModelPayment> list = new ArrayList<>();
        // Matches rows where any of the five fields offered by searchPaymentResult contains the
        // text, so searching with a chosen suggestion finds the rows it came from. The parentheses
        // keep the payment and isDeleted conditions applying to every alternative. Results are
        // ordered newest snapshot first.
        String sql =
            "SELECT t.id AS transactionsID, ts.date_created AS transactionDate, " +
            "i.item_name AS itemName, a.name AS areaName, t.customer_name AS customerName, " +
            "t.wc_swap AS swap, t.total_amount AS totalAmount, ts.payment AS payment, " +
            "ts.balance AS balance, ts.previous_balance AS previousBalance, " +
            "t.pos_name AS posName, u.username AS employeeName, " +
            "t.unit_price AS unitPrice, t.days_counter AS noOfDays " +
            "FROM transactions t " +
            "INNER JOIN users u ON t.user_id = u.id " +
            "INNER JOIN transactionsnapshots ts ON t.id = ts.transaction_id " +
            "INNER JOIN areas a ON t.area_id = a.id " +
            "INNER JOIN item i ON t.item_id = i.id " +
            "WHERE ts.payment > 0 AND ts.isDeleted = 0 AND (" +
            "DATE_FORMAT(ts.date_created, '%Y-%m-%d %H:%i') LIKE ? OR " +
            "i.item_name LIKE ? OR " +
            "a.name LIKE ? OR " +
            "t.customer_name LIKE ? OR " +
            "u.username LIKE ?" +
            ") ORDER BY ts.date_created DESC";

        try (Connection conn = DatabaseConnection.getInstance().getConnection(); 
             PreparedStatement p = conn.prepareStatement(sql)) {
            String wildcard = "%" + search + "%";
            for (int i = 1; i <= 5; i++) {
                p.setString(i, wildcard);
            }

            ResultSet r = p.executeQuery();
            while (r.next()) {
                list.add(new ModelPayment(
                    r.getInt("transactionsID"),
                    r.getTimestamp("transactionDate").toLocalDateTime(),
                    r.getString("itemName"),
                    r.getString("areaName"),
                    r.getString("customerName"),
                    r.getInt("swap"),
                    r.getFloat("totalAmount"),
                    r.getFloat("payment"),
                    r.getFloat("balance"),
                    r.getFloat("previousBalance"),
                    r.getString("posName"),
                    r.getString("employeeName"),
                    r.getFloat("unitPrice"),
                    r.getInt("noOfDays")
                ));
            }
            r.close();
        }
        return list;
    }

    /**
     * Each filter that is null or empty, or for areaId not above zero, adds nothing, so calling
     * with all of them unset returns the same rows as getAllPayments. Each filter that is set adds
     * one AND clause, so a row must satisfy all of them at once.
     */
    public List<ModelPayment> filterPayments(String dateFrom, String dateTo,
            String customerName, String posName, String employeeName, Integer areaId, List<Integer> itemIds)
            throws SQLException {

        List<ModelPayment> list = new ArrayList<>();

        StringBuilder sql = new StringBuilder(
                "SELECT t.id as transactionsID, "
                + "       ts.date_created AS transactionDate, "
                + "       i.item_name AS itemName, "
                + "       a.name AS areaName, "
                + "       t.customer_name AS customerName, "
                + "       t.wc_swap AS swap, "
                + "       t.total_amount AS totalAmount, "
                + "       ts.payment AS payment, "
                + "       ts.balance AS balance, "
                + "       ts.previous_balance AS previousBalance, "
                + "       t.pos_name AS posName, "
                + "       u.username AS employeeName, "
                + "       t.unit_price AS unitPrice, "
                + "       t.days_counter AS noOfDays "
                + "FROM transactions t "
                + "INNER JOIN users u ON t.user_id = u.id "
                + "INNER JOIN transactionsnapshots ts ON t.id = ts.transaction_id "
                + "INNER JOIN areas a ON t.area_id = a.id "
                + "INNER JOIN item i ON t.item_id = i.id "
                + "WHERE ts.payment > 0 AND ts.isDeleted = 0 ");

        // params holds values in the same order their placeholders are appended to sql. The
        // binding loop relies on that order, so any new filter must add its clause and its value
        // together.
        List<Object> params = new ArrayList<>();
        // Date texts must be a two-digit day, a full month name and a four-digit year joined by
        // hyphens. The month name is read in the default locale. Text that does not fit throws
        // DateTimeParseException before any connection is opened.
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("dd-MMMM-yyyy");

        if (dateFrom != null && !dateFrom.isEmpty()) {
            sql.append(" AND ts.date_created >= ? ");
            // The lower bound is a date with no time part; as a java.sql.Date it takes the setDate
            // branch of the binding loop.
            params.add(java.sql.Date.valueOf(LocalDate.parse(dateFrom, formatter)));
        }
        if (dateTo != null && !dateTo.isEmpty()) {
            sql.append(" AND ts.date_created <= ? ");
            // The upper bound is the end day at 23:59:59, so snapshots up to that second of that
            // day are included. As a Timestamp it takes the setObject branch.
            params.add(java.sql.Timestamp.valueOf(LocalDate.parse(dateTo, formatter).atTime(23, 59, 59)));
        }
        if (customerName != null && !customerName.isEmpty()) {
            sql.append(" AND t.customer_name LIKE ? ");
            // Text filters match anywhere in the field, so customerName "ann" becomes "%ann%".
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
        // A null, zero or negative areaId means no area filter. Positive ids are compared exactly,
        // such as those returned by getAreas.
        if (areaId != null && areaId > 0) {
            sql.append(" AND t.area_id = ? ");
            params.add(areaId);
        }
        if (itemIds != null && !itemIds.isEmpty()) {
            // Adds one placeholder per id. For three itemIds the clause is IN (?,?,?), and the
            // three Integers are appended to params in list order and bound with setInt.
            String placeholders = String.join(",", Collections.nCopies(itemIds.size(), "?"));
            sql.append(" AND t.item_id IN (").append(placeholders).append(") ");
            params.addAll(itemIds);
        }

        sql.append(" ORDER BY ts.date_created DESC"); // <-- deterministic order

        // Prints the SQL text with its placeholders, not the bound values, to standard output.
        System.out.println("FilterPayments SQL: " + sql);

        try (Connection conn = DatabaseConnection.getInstance().getConnection(); PreparedStatement p = conn.prepareStatement(sql.toString())) {
            // JDBC parameters are 1-based, hence i + 1. Dates and integers use typed setters, and the
            // LIKE patterns and the Date To timestamp go through setObject.
            for (int i = 0; i < params.size(); i++) {
                Object param = params.get(i);
                if (param instanceof java.sql.Date) {
                    p.setDate(i + 1, (java.sql.Date) param);
                } else if (param instanceof Integer) {
                    p.setInt(i + 1, (Integer) param);
                } else {
                    p.setObject(i + 1, param);
                }
            }
            System.out.println(" " + p);
            try (ResultSet r = p.executeQuery()) {
                while (r.next()) {
                    int id = r.getInt("transactionsID");
                    // Each row is mapped the same way as in getAllPayments, with the snapshot's
                    // date as the payment date.
                    LocalDateTime transactionDate = r.getTimestamp("transactionDate").toLocalDateTime();
                    String itemName = r.getString("itemName");
                    String areaName = r.getString("areaName");
                    String custName = r.getString("customerName");
                    int swapContainer = r.getInt("swap");
                    float totalAmount = r.getFloat("totalAmount");
                    float payment = r.getFloat("payment");
                    float balance = r.getFloat("balance");
                    float prevBalance = r.getFloat("previousBalance");
                    String pos = r.getString("posName");
                    String empName = r.getString("employeeName");
                    float unitPriceVal = r.getFloat("unitPrice");
                    int noOfDays = r.getInt("noOfDays");

                    list.add(new ModelPayment(id, transactionDate, itemName, areaName, custName,
                            swapContainer, totalAmount, payment, balance, prevBalance, pos, empName, unitPriceVal, noOfDays));
                }
            }
        }

        return list;
    }

}
