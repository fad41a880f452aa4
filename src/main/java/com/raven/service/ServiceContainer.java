/*
 * Reads and writes container records through JDBC, pairing each container with its item's name.
 * Every method gets a connection from the DatabaseConnection singleton inside try-with-resources,
 * runs one statement and maps the rows into ModelContainer, ModelComboItem or DataSearch objects.
 * The class has no fields, so its methods share no state and can be called in any order.
 * searchContainerResult returns up to seven distinct matching values as suggestions, while
 * getSearchContainerList returns the full rows matching the same six columns. filterContainers
 * builds its WHERE clause at run time from whichever filters are non-empty.
 */
package com.raven.service;

import com.raven.connection.DatabaseConnection;
import com.raven.model.ModelComboItem;
import com.raven.model.ModelContainer;
import com.raven.search.DataSearch;

import java.io.IOException;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ServiceContainer {

    /**
     * Returns every container row in whatever order the database yields, since no ORDER BY is
     * given. The LEFT JOIN keeps containers whose item_id matches no item; for those rows
     * item_name is read as null and passed to the model as it is.
     */
    public List<ModelContainer> getContainers() throws SQLException {
        List<ModelContainer> list = new ArrayList<>();
        String sql = "SELECT c.id AS container_id, c.containers, c.unit_price, c.total_amount, c.containers_remaining, c.date_created, i.item_name "
                + "FROM containers c LEFT JOIN item i ON c.item_id = i.id";

        try (Connection conn = DatabaseConnection.getInstance().getConnection(); PreparedStatement p = conn.prepareStatement(sql)) {
            ResultSet r = p.executeQuery();

            while (r.next()) {
                int containerID = r.getInt("container_id");
                int containers = r.getInt("containers");
                float unit_price = r.getFloat("unit_price");
                float total_amount = r.getFloat("total_amount");
                int containers_remaining = r.getInt("containers_remaining");
                LocalDateTime dateCreated = r.getTimestamp("date_created").toLocalDateTime();
                String itemName = r.getString("item_name");

                list.add(new ModelContainer(
                        containerID,
                        itemName,
                        containers,
                        unit_price,
                        total_amount,
                        containers_remaining,
                        dateCreated
                ));
            }

            r.close();
        }
        return list;
    }

    /**
     * Inserts one row, then writes the generated key back into the passed object through setId, so
     * after the call data carries its new id. Placeholder positions follow the column list:
     * containers_remaining is bound fifth and item_id sixth. If no key comes back, the id on data
     * is left unchanged.
     */
    public void insertContainer(ModelContainer data) throws SQLException, IOException {
        String sql = "INSERT INTO containers (containers, unit_price, total_amount, date_created, containers_remaining,item_id) VALUES (?,?,?,?,?,?)";
        // RETURN_GENERATED_KEYS is what lets getGeneratedKeys below return the new id.
        try (Connection conn = DatabaseConnection.getInstance().getConnection(); PreparedStatement p = conn.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS)) {
            p.setInt(1, data.getContainer());
            p.setFloat(2, data.getUnitPrice());
            p.setFloat(3, data.getTotalAmount());
            p.setTimestamp(4, Timestamp.valueOf(data.getDateCreated()));
            p.setInt(5, data.getContainerRemaining());
            p.setInt(6, data.getItemId());
            p.executeUpdate();
            ResultSet r = p.getGeneratedKeys();
            if (r.next()) {
                data.setId(r.getInt(1));
            }
            r.close();
        }
    }

    /**
     * Lists every item as an id/name pair in database order; the id is the value the containers
     * table references through item_id.
     */
    public List<ModelComboItem> getItems() throws SQLException {
        List<ModelComboItem> list = new ArrayList<>();
        String sql = "SELECT id, item_name FROM item";
        try (Connection conn = DatabaseConnection.getInstance().getConnection(); PreparedStatement p = conn.prepareStatement(sql)) {
            ResultSet r = p.executeQuery();

            while (r.next()) {
                int id = r.getInt("id");
                String name = r.getString("item_name");
                list.add(new ModelComboItem(id, name));
            }

            r.close();
        }
        return list;
    }

    /**
     * Builds search suggestions: each of the six UNION branches turns one column into text and
     * keeps it if it contains the term. UNION removes duplicates across branches, so a value found
     * in two columns is listed once. Results are sorted as text in descending order and cut to
     * seven. For the term "12", a container count of 120 and a unit price of 12.5 could both
     * appear. The six placeholders must each be bound, which the loop below does.
     */
    public List<DataSearch> searchContainerResult(String search) throws SQLException {
        List<DataSearch> list = new ArrayList<>();
        String sql = "SELECT DISTINCT CAST(c.containers AS CHAR) AS search_result FROM containers c LEFT JOIN item i ON c.item_id = i.id WHERE CAST(c.containers AS CHAR) LIKE ? "
                + "UNION "
                + "SELECT DISTINCT CAST(c.unit_price AS CHAR) AS search_result FROM containers c LEFT JOIN item i ON c.item_id = i.id WHERE CAST(c.unit_price AS CHAR) LIKE ? "
                + "UNION "
                + "SELECT DISTINCT CAST(c.total_amount AS CHAR) AS search_result FROM containers c LEFT JOIN item i ON c.item_id = i.id WHERE CAST(c.total_amount AS CHAR) LIKE ? "
                + "UNION "
                + "SELECT DISTINCT CAST(c.containers_remaining AS CHAR) AS search_result FROM containers c LEFT JOIN item i ON c.item_id = i.id WHERE CAST(c.containers_remaining AS CHAR) LIKE ? "
                + "UNION "
                + "SELECT DISTINCT DATE_FORMAT(c.date_created, '%Y-%m-%d %H:%i') AS search_result FROM containers c LEFT JOIN item i ON c.item_id = i.id WHERE DATE_FORMAT(c.date_created, '%Y-%m-%d %H:%i') LIKE ? "
                + "UNION "
                + "SELECT DISTINCT i.item_name AS search_result FROM containers c LEFT JOIN item i ON c.item_id = i.id WHERE i.item_name LIKE ? "
                + "ORDER BY search_result DESC LIMIT 7;";

        try (Connection conn = DatabaseConnection.getInstance().getConnection(); PreparedStatement p = conn.prepareStatement(sql)) {
            // Prepare the wildcard search term
            String wildcard = "%" + search + "%";

            // Set the parameter for all placeholders in the query
            for (int i = 1; i <= 6; i++) {
                p.setString(i, wildcard);
            }

            // Execute the query
            ResultSet r = p.executeQuery();
            while (r.next()) {
                // Retrieve the search result
                String text = r.getString("search_result");
                list.add(new DataSearch(text, false));
            }
            r.close();
        }
        // Return the list of search results
        return list;
    }

    /**
     * Returns full container rows where any of the six columns contains the term, newest first. It
     * uses the same column expressions and wildcard as searchContainerResult, so a suggestion
     * picked there matches at least the row it came from. For rows without an item, the item_name
     * test never matches, but the other five can.
     */
    public List<ModelContainer> getSearchContainerList(String search) throws SQLException {
        List<ModelContainer> list = new ArrayList<>();
        String sql = "SELECT c.id, c.containers, c.unit_price, c.total_amount, c.containers_remaining, c.date_created, i.item_name "
                + "FROM containers c "
                + "LEFT JOIN item i ON c.item_id = i.id "
                + "WHERE CAST(c.containers AS CHAR) LIKE ? OR "
                + "CAST(c.unit_price AS CHAR) LIKE ? OR "
                + "CAST(c.total_amount AS CHAR) LIKE ? OR "
                + "CAST(c.containers_remaining AS CHAR) LIKE ? OR "
                + "DATE_FORMAT(c.date_created, '%Y-%m-%d %H:%i') LIKE ? OR "
                + "i.item_name LIKE ? "
                + "ORDER BY c.date_created DESC";

        try (Connection conn = DatabaseConnection.getInstance().getConnection(); PreparedStatement p = conn.prepareStatement(sql)) {
            // Prepare the wildcard search term
            String wildcard = "%" + search + "%";

            // Set the parameter for all placeholders in the query
            for (int i = 1; i <= 6; i++) {
                p.setString(i, wildcard);
            }

            // Execute the query
            ResultSet r = p.executeQuery();
            // This query selects c.id without an alias, so it is read as "id" rather than the
            // container_id alias used by getContainers.
            while (r.next()) {
                int id = r.getInt("id");
                int containers = r.getInt("containers");
                float unitPrice = r.getFloat("unit_price");
                float totalAmount = r.getFloat("total_amount");
                int containersRemaining = r.getInt("containers_remaining");
                LocalDateTime dateCreated = r.getTimestamp("date_created").toLocalDateTime();
                String itemName = r.getString("item_name");

                // Add the container to the list
                list.add(new ModelContainer(
                        id, itemName, containers, unitPrice, totalAmount, containersRemaining, dateCreated
                ));
            }
            r.close();
        }

        // Return the list of search results
        return list;
    }

    /**
     * Returns containers matching every non-empty filter, combined with AND and ordered by
     * item_id; with all arguments null or empty, every container is returned. Dates must follow
     * "dd-MMMM-yyyy" with the full month name in the default locale. numContainer must be an
     * integer and unitPrice a float, otherwise DateTimeParseException or NumberFormatException is
     * thrown before any database work.
     */
    public List<ModelContainer> filterContainers(String dateFrom, String dateTo, String numContainer, String unitPrice, List<Integer> itemIds) throws SQLException {
        List<ModelContainer> list = new ArrayList<>();

        // Base SQL query
        StringBuilder sql = new StringBuilder(
                "SELECT c.id AS container_id, c.containers, c.unit_price, c.total_amount, c.containers_remaining, c.date_created, i.item_name "
                + "FROM containers c LEFT JOIN item i ON c.item_id = i.id WHERE 1=1 "
        );

        // Each value is added in the same branch that appends its placeholder, so list index i
        // always matches placeholder i+1.
        List<Object> params = new ArrayList<>();

        // Add filtering conditions dynamically
        if (dateFrom != null && !dateFrom.isEmpty()) {
            sql.append(" AND c.date_created >= ? ");
            // Bound as a java.sql.Date, this lower bound is midnight at the start of dateFrom, so
            // that whole day is included.
            params.add(Date.valueOf(LocalDate.parse(dateFrom, DateTimeFormatter.ofPattern("dd-MMMM-yyyy"))));
        }
        if (dateTo != null && !dateTo.isEmpty()) {
            sql.append(" AND c.date_created <= ? ");
            // The upper bound is 23:59:59 on dateTo, so a row created at 18:30 that day passes,
            // where a bound at midnight would drop it.
            params.add(Timestamp.valueOf(LocalDate.parse(dateTo, DateTimeFormatter.ofPattern("dd-MMMM-yyyy")).atTime(23, 59, 59)));
        }

        if (numContainer != null && !numContainer.isEmpty()) {
            sql.append(" AND c.containers = ? ");
            params.add(Integer.parseInt(numContainer));
        }
        if (unitPrice != null && !unitPrice.isEmpty()) {
            sql.append(" AND c.unit_price = ? ");
            // Compared by exact equality with the stored float, so the text must parse to the
            // stored value.
            params.add(Float.parseFloat(unitPrice));
        }
        if (itemIds != null && !itemIds.isEmpty()) {
            // For three ids this yields "?,?,?", and addAll then appends the ids in the same
            // order.
            String placeholders = String.join(",", Collections.nCopies(itemIds.size(), "?"));
            sql.append(" AND c.item_id IN (").append(placeholders).append(") ");
            params.addAll(itemIds); // Add each item ID to the params list
        }

        sql.append(" ORDER BY c.item_id ASC");
        System.out.println(sql.toString());
        try (Connection conn = DatabaseConnection.getInstance().getConnection(); PreparedStatement p = conn.prepareStatement(sql.toString())) {

            // Set parameters dynamically
            for (int i = 0; i < params.size(); i++) {
                // Because params is a List<Object>, each value's runtime type chooses the setter;
                // JDBC indexes start at 1.
                Object param = params.get(i);
                if (param instanceof Date) {
                    p.setDate(i + 1, (Date) param);
                } else if (param instanceof Integer) {
                    p.setInt(i + 1, (int) param);
                } else if (param instanceof Float) {
                    p.setFloat(i + 1, (float) param);
                } else {
                    // Reached by the Date To timestamp and by a null element in itemIds, since every
                    // other value added above is a Date, Integer or Float.
                    p.setObject(i + 1, param);
                }
            }

            // Debug print
            System.out.println("Executing SQL: " + p);
            try (ResultSet r = p.executeQuery()) {
                while (r.next()) {
                    int id = r.getInt("container_id");
                    int containers = r.getInt("containers");
                    float unitPriceValue = r.getFloat("unit_price");
                    float totalAmount = r.getFloat("total_amount");
                    int containersRemaining = r.getInt("containers_remaining");
                    LocalDateTime dateCreated = r.getTimestamp("date_created").toLocalDateTime();
                    String itemName = r.getString("item_name");

                    list.add(new ModelContainer(
                            id, itemName, containers, unitPriceValue, totalAmount, containersRemaining, dateCreated
                    ));
                }
            }
        }

        return list;
    }

    /**
     * If no container has this id, zero rows are affected and the method returns normally.
     */
    public void deleteContainer(int containerId) throws SQLException {
        String sql = "DELETE FROM containers WHERE id = ?";
        try (Connection conn = DatabaseConnection.getInstance().getConnection(); PreparedStatement p = conn.prepareStatement(sql)) {
            p.setInt(1, containerId);
            p.executeUpdate(); // Executes the delete operation
        }
    }

    /**
     * Overwrites unit_price and total_amount together without recalculating the total, so the
     * caller passes a total matching the new price. An unknown id is only reported on standard
     * error; any SQLException is logged and rethrown.
     */
    public void updateUnitPrice(int id, float unit_price, float newTotalAmount) throws SQLException {
        try {

            String sql = "UPDATE containers SET unit_price = ? ,  total_amount = ? WHERE id = ?";
            try (Connection conn = DatabaseConnection.getInstance().getConnection(); PreparedStatement p = conn.prepareStatement(sql)) {
                p.setFloat(1, unit_price);
                p.setFloat(2, newTotalAmount);
                p.setInt(3, id);
                int updatedRows = p.executeUpdate();
                if (updatedRows == 0) {
                    System.err.println("No item found with ID " + id + " to update.");
                }
            }
        } catch (SQLException e) {
            System.err.println("SQL Error in updateItemName: " + e.getMessage());
            throw e;
        }

    }

}
