/*
 * Reads the profit records for one container from TransactionContainerProfits. It joins
 * Transactions for the customer and unit price and Item for the item name, and maps each row into
 * a ModelContainerDetails. Every method filters on the container id and on isDeleted = 0, and the
 * INNER JOINs drop records whose transaction or item row is missing. Each call opens its own
 * connection from DatabaseConnection, and the class keeps no state. Two methods serve search
 * (suggestions and full matching rows), and filterContainerDetails narrows by date range.
 */
package com.raven.service;

import com.raven.connection.DatabaseConnection;
import com.raven.model.ModelContainerDetails;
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
import java.util.List;

public class ServiceContainerDetails {

    /**
     * Returns all records for the container not flagged isDeleted, newest first. Columns are read
     * by position, so reads 1–7 must follow the SELECT order: id, profit, no_container,
     * date_created, unit_price, customer_name, item_name.
     */
    public List<ModelContainerDetails> getContainerDetails(int currentContainerId) throws SQLException {
        List<ModelContainerDetails> list = new ArrayList<>();
        String sql = "SELECT tcp.id, tcp.profit, tcp.no_container, tcp.date_created, t.unit_price, t.customer_name, i.item_name "
                + "FROM TransactionContainerProfits tcp "
                + "INNER JOIN Transactions t ON tcp.transactions_id = t.id "
                + "INNER JOIN Item i ON i.id = t.item_id "
                + "WHERE tcp.containers_id = ? AND tcp.isDeleted = 0 "
                + "ORDER BY tcp.date_created DESC";

        try (Connection conn = DatabaseConnection.getInstance().getConnection(); PreparedStatement p = conn.prepareStatement(sql)) {
            p.setInt(1, currentContainerId);
            ResultSet r = p.executeQuery();

            while (r.next()) {
                int id = r.getInt(1);
                float profit = r.getFloat(2);
                int noContainer = r.getInt(3);
                LocalDateTime dateCreated = r.getTimestamp(4).toLocalDateTime();
                float unitPrice = r.getFloat(5);
                String customerName = r.getString(6);
                String itemName = r.getString(7);

                // The constructor takes a different order than the SELECT: id, date, item,
                // customer, container count, unit price, profit.
                ModelContainerDetails details = new ModelContainerDetails(
                        id,
                        dateCreated,
                        itemName, customerName, noContainer, unitPrice, profit
                );
                list.add(details);
            }

            r.close();
        }
        return list;
    }

    /**
     * Suggests up to seven distinct text values for the container, one UNION branch per searched
     * column: count sold, unit price, profit, formatted date, customer and item. Each branch
     * repeats the container and isDeleted conditions, because a WHERE on one UNION branch does not
     * apply to the others. Results are sorted as text, descending.
     */
    public List<DataSearch> searchContainerDetailsResult(int containersId, String search) throws SQLException {
        List<DataSearch> list = new ArrayList<>();
        String sql = "SELECT DISTINCT CAST(tcp.no_container AS CHAR) AS search_result "
                + "FROM TransactionContainerProfits tcp "
                + "WHERE tcp.isDeleted = 0 AND tcp.containers_id = ? AND CAST(tcp.no_container AS CHAR) LIKE ? "
                + "UNION "
                + "SELECT DISTINCT CAST(t.unit_price AS CHAR) AS search_result "
                + "FROM TransactionContainerProfits tcp "
                + "INNER JOIN Transactions t ON tcp.transactions_id = t.id "
                + "WHERE tcp.isDeleted = 0 AND tcp.containers_id = ? AND CAST(t.unit_price AS CHAR) LIKE ? "
                + "UNION "
                + "SELECT DISTINCT CAST(tcp.profit AS CHAR) AS search_result "
                + "FROM TransactionContainerProfits tcp "
                + "WHERE tcp.isDeleted = 0 AND tcp.containers_id = ? AND CAST(tcp.profit AS CHAR) LIKE ? "
                + "UNION "
                + "SELECT DISTINCT DATE_FORMAT(tcp.date_created, '%Y-%m-%d %H:%i') AS search_result "
                + "FROM TransactionContainerProfits tcp "
                + "WHERE tcp.isDeleted = 0 AND tcp.containers_id = ? AND DATE_FORMAT(tcp.date_created, '%Y-%m-%d %H:%i') LIKE ? "
                + "UNION "
                + "SELECT DISTINCT t.customer_name AS search_result "
                + "FROM TransactionContainerProfits tcp "
                + "INNER JOIN Transactions t ON tcp.transactions_id = t.id "
                + "WHERE tcp.isDeleted = 0 AND tcp.containers_id = ? AND t.customer_name LIKE ? "
                + "UNION "
                + "SELECT DISTINCT i.item_name AS search_result "
                + "FROM TransactionContainerProfits tcp "
                + "INNER JOIN Transactions t ON tcp.transactions_id = t.id "
                + "INNER JOIN Item i ON i.id = t.item_id "
                + "WHERE tcp.isDeleted = 0 AND tcp.containers_id = ? AND i.item_name LIKE ? "
                + "ORDER BY search_result DESC LIMIT 7";

        try (Connection conn = DatabaseConnection.getInstance().getConnection(); PreparedStatement p = conn.prepareStatement(sql)) {
            // A null search becomes "%null%", and % or _ in the term act as LIKE wildcards.
            String wildcard = "%" + search + "%";

            // Each sub-query takes the container id followed by the search term
            int idx = 1;
            // The twelve placeholders alternate id, then term. Iteration 0 binds positions 1 and
            // 2, iteration 5 binds 11 and 12, so an added branch needs one more iteration.
            for (int i = 0; i < 6; i++) {
                p.setInt(idx++, containersId);
                p.setString(idx++, wildcard);
            }

            // Execute the query
            try (ResultSet r = p.executeQuery()) {
                while (r.next()) {
                    String text = r.getString("search_result");
                    list.add(new DataSearch(text, false));
                }
            }
        }

        return list;
    }

    /**
     * Returns full rows for the container where any of six columns contains the term, newest
     * first. The ORs are in parentheses so the container and isDeleted conditions apply to every
     * alternative. Without them, a match on customer or item name would return rows from any
     * container.
     */
    public List<ModelContainerDetails> getSearchContainerDetailsList(int containersId, String search) throws SQLException {
        List<ModelContainerDetails> list = new ArrayList<>();
        String sql = "SELECT tcp.id, tcp.date_created, i.item_name, t.customer_name, tcp.no_container, t.unit_price, tcp.profit "
                + "FROM TransactionContainerProfits tcp "
                + "INNER JOIN Transactions t ON tcp.transactions_id = t.id "
                + "INNER JOIN Item i ON t.item_id = i.id "
                + "WHERE tcp.isDeleted = 0 AND tcp.containers_id = ? "
                + "AND (CAST(tcp.no_container AS CHAR) LIKE ? "
                + "OR CAST(t.unit_price AS CHAR) LIKE ? "
                + "OR CAST(tcp.profit AS CHAR) LIKE ? "
                + "OR DATE_FORMAT(tcp.date_created, '%Y-%m-%d %H:%i') LIKE ? "
                + "OR t.customer_name LIKE ? "
                + "OR i.item_name LIKE ?) "
                + "ORDER BY tcp.date_created DESC";

        try (Connection conn = DatabaseConnection.getInstance().getConnection(); PreparedStatement p = conn.prepareStatement(sql)) {
            // Wildcard search term
            String wildcard = "%" + search + "%";

            // Set parameters for the query
            p.setInt(1, containersId);
            // Position 1 holds the container id, so the six LIKE terms take positions 2 through 7.
            for (int i = 2; i <= 7; i++) {
                p.setString(i, wildcard);
            }

            // Execute query and process results
            try (ResultSet r = p.executeQuery()) {
                while (r.next()) {
                    int id = r.getInt("id");
                    LocalDateTime transactionDate = r.getTimestamp("date_created").toLocalDateTime();
                    String itemName = r.getString("item_name");
                    String customerName = r.getString("customer_name");
                    int containerSold = r.getInt("no_container");
                    float unitPrice = r.getFloat("unit_price");
                    float profit = r.getFloat("profit");

                    // Add to the list
                    list.add(new ModelContainerDetails(id, transactionDate, itemName, customerName, containerSold, unitPrice, profit));
                }
            }
        }

        // Return the resulting list
        return list;
    }

   /**
    * Returns the container's records within an optional date range, newest first. With both dates
    * null or empty, it returns the same rows as getContainerDetails. Dates use "dd-MMMM-yyyy" with
    * the full month name in the default locale, and unparsable text throws DateTimeParseException
    * before the query runs.
    */
   public List<ModelContainerDetails> filterContainerDetails(int containerId, String dateFrom, String dateTo) throws SQLException {
    List<ModelContainerDetails> list = new ArrayList<>();
    StringBuilder sql = new StringBuilder(
            "SELECT tcp.id AS tcp_id, tcp.date_created, i.item_name, t.customer_name, tcp.no_container, t.unit_price, tcp.profit "
                    + "FROM TransactionContainerProfits tcp "
                    + "INNER JOIN Transactions t ON tcp.transactions_id = t.id "
                    + "INNER JOIN Item i ON t.item_id = i.id "
                    + "WHERE tcp.isDeleted = 0 AND tcp.containers_id = ? "
    );

    List<Object> params = new ArrayList<>();
    // The base query already contains the container_id placeholder, so its value must come before
    // any date bounds.
    params.add(containerId); // Always include containerId as the first parameter

    // Date format of the incoming filter values ("dd-MMMM-yyyy")
    DateTimeFormatter formatter = DateTimeFormatter.ofPattern("dd-MMMM-yyyy");

    // Filter by date range if provided
    if (dateFrom != null && !dateFrom.isEmpty()) {
        sql.append(" AND tcp.date_created >= ? ");
        // Parse dateFrom string to LocalDate and set the start of the day
        params.add(Timestamp.valueOf(LocalDate.parse(dateFrom, formatter).atStartOfDay()));
    }
    if (dateTo != null && !dateTo.isEmpty()) {
        sql.append(" AND tcp.date_created <= ? ");
        // Parse dateTo string to LocalDate and set the end of the day
        params.add(Timestamp.valueOf(LocalDate.parse(dateTo, formatter).atTime(23, 59, 59)));
    }

    // Sorting order (newest first)
    sql.append(" ORDER BY tcp.date_created DESC");

    // Execute query
    try (Connection conn = DatabaseConnection.getInstance().getConnection(); PreparedStatement p = conn.prepareStatement(sql.toString())) {
        // Set parameters dynamically
        for (int i = 0; i < params.size(); i++) {
            // setObject lets the driver pick the SQL type from each value: an Integer for the
            // container id and a Timestamp for each bound.
            p.setObject(i + 1, params.get(i));
        }
System.err.println( "Executing SQL: " + p);
        try (ResultSet r = p.executeQuery()) {
            while (r.next()) {
                // The id is read through its tcp_id alias, and the other columns are read by name.
                list.add(new ModelContainerDetails(
                        r.getInt("tcp_id"),
                        r.getTimestamp("date_created").toLocalDateTime(),
                        r.getString("item_name"),
                        r.getString("customer_name"),
                        r.getInt("no_container"),
                        r.getFloat("unit_price"),
                        r.getFloat("profit")
                ));
            }
        }
    }

    return list;
}

}
