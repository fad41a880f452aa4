/*
 * Reads and changes rows of the item table and answers search-box queries about items. Each method
 * takes its own connection from DatabaseConnection, runs one or more prepared statements and
 * closes the connection when its try block ends, so no state is kept between calls. Rows become
 * ModelItem objects, with date_created turned into a LocalDateTime, and suggestions become
 * DataSearch entries. canDeleteItem is a read-only check and deleteItemWithTransactions the
 * matching removal, but neither calls the other, so the caller decides whether to check first.
 */
package com.raven.service;

import com.raven.connection.DatabaseConnection;
import com.raven.model.ModelItem;
import com.raven.search.DataSearch;

import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

public class ServiceItem {

    public ServiceItem() {
    }

    // --- CRUD Methods ---
    public List<ModelItem> getItems() throws SQLException {
        List<ModelItem> list = new ArrayList<>();
        // WHERE 1 is always true, so every item row is returned. There is no ORDER BY, so the
        // order is whatever the database yields.
        String sql = "SELECT id, item_name, date_created FROM item WHERE 1";

        try (Connection conn = DatabaseConnection.getInstance().getConnection(); PreparedStatement p = conn.prepareStatement(sql)) {
            ResultSet r = p.executeQuery();
            while (r.next()) {
                int id = r.getInt("id");
                String itemName = r.getString("item_name");
                // Convert SQL Timestamp back to Java LocalDateTime
                LocalDateTime dateCreated = r.getTimestamp("date_created").toLocalDateTime();
                 list.add(new ModelItem(id, itemName, dateCreated));
            }
            r.close();
        }
        return list;
    }

    public void insertItem(ModelItem data) throws SQLException, IOException {
        String sql = "INSERT INTO item (item_name, date_created) VALUES (?, ?)";

        // RETURN_GENERATED_KEYS is what lets getGeneratedKeys below report the id the database
        // assigns to the new row.
        try (Connection conn = DatabaseConnection.getInstance().getConnection(); PreparedStatement p = conn.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS)) {

            p.setString(1, data.getItemName());
            // Convert Java LocalDateTime to SQL Timestamp
            p.setTimestamp(2, Timestamp.valueOf(data.getDateCreated()));
            p.executeUpdate();

            ResultSet r = p.getGeneratedKeys();
            if (r.next()) {
                // Writes the new id back into the caller's ModelItem, so the same object can later
                // be updated or deleted by id. If no key row comes back, the id is left unchanged.
                data.setId(r.getInt(1));
            }
            r.close();
        }
    }

    public void updateItemName(int id, String newName) throws SQLException {
        String sql = "UPDATE item SET item_name = ? WHERE id = ?";

        try (Connection conn = DatabaseConnection.getInstance().getConnection(); PreparedStatement p = conn.prepareStatement(sql)) {
            p.setString(1, newName);
            p.setInt(2, id);
            // Execute the update
            int updatedRows = p.executeUpdate();

            // A missing id is not treated as an error. It is only printed to standard error and
            // the method returns normally, so callers cannot tell from the call whether a row
            // changed.
            if (updatedRows == 0) {
                 System.err.println("No item found with ID " + id + " to update.");
            }
        } catch (SQLException e) {
             System.err.println("SQL Error in updateItemName: " + e.getMessage());
            // The exception is logged and then rethrown unchanged, so callers still see the
            // failure.
            throw e; 
        }
    }

    public void deleteItem(int id) throws SQLException {
        
        String sql = "DELETE FROM item WHERE id = ?";

        try (Connection conn = DatabaseConnection.getInstance().getConnection(); PreparedStatement p = conn.prepareStatement(sql)) {
            p.setInt(1, id);
            // Execute the delete
            int deletedRows = p.executeUpdate();

            // As in updateItemName, an id with no row only prints a message and returns normally.
            if (deletedRows == 0) {
                System.err.println("No item found with ID " + id + " to delete.");
            }
        } catch (SQLException e) {
            System.err.println("SQL Error in deleteItem: " + e.getMessage());
            throw e;
        }
        
    }

    /**
     * Runs both counts on one connection and returns false as soon as either is above zero,
     * checking container stock before unpaid transactions. For example, an item with no stocked
     * containers but one non-deleted transaction with balance 50 passes the first query and gets
     * false from the second.
     */
    public boolean canDeleteItem(int itemId) throws SQLException {
        try (Connection conn = DatabaseConnection.getInstance().getConnection()) {

            // 1. Check stock in containers
            String sqlContainers = "SELECT COUNT(*) FROM containers WHERE item_id = ? AND containers_remaining > 0";
            try (PreparedStatement ps = conn.prepareStatement(sqlContainers)) {
                ps.setInt(1, itemId);
                try (ResultSet rs = ps.executeQuery()) {
                    if (rs.next() && rs.getInt(1) > 0) {
                        return false; // Cannot delete if stock exists in containers
                    }
                }
            }

            // 2. Check unpaid transactions
            String sqlTransactions = "SELECT COUNT(*) FROM transactions WHERE item_id = ? AND isDeleted = 0 AND balance > 0";
            try (PreparedStatement ps = conn.prepareStatement(sqlTransactions)) {
                ps.setInt(1, itemId);
                try (ResultSet rs = ps.executeQuery()) {
                    if (rs.next() && rs.getInt(1) > 0) {
                        return false; // Cannot delete if unpaid transactions exist
                    }
                }
            }

            // Safe to delete
            return true;
        }
    }

    /**
     * Deletes every transactions and containers row for the item, whatever their balance, stock or
     * isDeleted flag, then the item row, as three separate statements on one connection. Rows that
     * refer to the item go first, so the item row is no longer referenced when it is removed.
     */
    public void deleteItemWithTransactions(int itemId) throws SQLException {
        try (Connection conn = DatabaseConnection.getInstance().getConnection()) {

            // 1. Delete related transactions
            String sqlTrans = "DELETE FROM transactions WHERE item_id = ?";
            try (PreparedStatement ps = conn.prepareStatement(sqlTrans)) {
                ps.setInt(1, itemId);
                ps.executeUpdate();
            }

            // 2. Delete related containers
            String sqlCont = "DELETE FROM containers WHERE item_id = ?";
            try (PreparedStatement ps = conn.prepareStatement(sqlCont)) {
                ps.setInt(1, itemId);
                ps.executeUpdate();
            }

            // 3. Finally, delete the item itself
            String sqlItem = "DELETE FROM item WHERE id = ?";
            try (PreparedStatement ps = conn.prepareStatement(sqlItem)) {
                ps.setInt(1, itemId);
                ps.executeUpdate();
            }
        }
    }


    // --- Search/Autocomplete Methods ---
    public List<DataSearch> searchItemResult(String search) throws SQLException {
        List<DataSearch> list = new ArrayList<>();
        
        // Suggestions come from matching item names and from creation times written as
        // year-month-day hour:minute text. UNION drops duplicates across both halves, and ORDER BY
        // with LIMIT 7 applies to the combined result, so names and date strings are sorted
        // together in descending text order and at most seven are returned.
        String sql = "SELECT DISTINCT item_name AS search_result "
                + "FROM item "
                + "WHERE item_name LIKE ? "
                + "UNION "
                + "SELECT DISTINCT DATE_FORMAT(date_created, '%Y-%m-%d %H:%i') AS search_result "
                + "FROM item "
                + "WHERE DATE_FORMAT(date_created, '%Y-%m-%d %H:%i') LIKE ? "
                + "ORDER BY search_result DESC "
                + "LIMIT 7;";

        try (Connection conn = DatabaseConnection.getInstance().getConnection();
             PreparedStatement p = conn.prepareStatement(sql)) { 

            // Set the parameters (1st for name, 2nd for date display)
            for (int i = 1; i <= 2; i++) {
                // Both placeholders get the same contains-pattern. For search "ab" each becomes
                // "%ab%", which matches any name or formatted date containing ab.
                p.setString(i, "%" + search + "%");
            }

            ResultSet r = p.executeQuery(); 

            while (r.next()) {
                String text = r.getString("search_result");
                boolean history = false;
                // DataSearch constructor takes (text, isHistory)
                list.add(new DataSearch(text, history));
            }
            r.close();
            
        } catch (SQLException e) {
            System.err.println("SQL Error in searchItemResult: " + e.getMessage());
        }
        
        return list;
    }

    // --- Search/Filter Methods ---
    public List<ModelItem> getSearchItemList(String search) throws SQLException {
        List<ModelItem> list = new ArrayList<>();

        // Query to search across item_name and the display date (date_created)
        String sql
                = "SELECT * FROM item "
                + "WHERE item_name LIKE ? OR DATE_FORMAT(date_created, '%Y-%m-%d %H:%i') LIKE ? "
                + "ORDER BY item_name";

        try (Connection conn = DatabaseConnection.getInstance().getConnection(); PreparedStatement p = conn.prepareStatement(sql)) {

            // Prepare the search term with wildcards
            String wildcardSearch = "%" + search + "%";

            p.setString(1, wildcardSearch); // For item_name
            p.setString(2, wildcardSearch); // For date_created (DATE_FORMAT)

            // Execute the query
            ResultSet r = p.executeQuery();

            while (r.next()) {
                // Retrieve columns using their database names
                int id = r.getInt("id");
                String itemName = r.getString("item_name");

                // Convert SQL Timestamp back to Java LocalDateTime
                LocalDateTime dateCreated = r.getTimestamp("date_created").toLocalDateTime();

                // Create the ModelItem object and add it to the list
                list.add(new ModelItem(id, itemName, dateCreated));
            }

            // Close resources
            r.close();
        }

        return list;
    }
    
}
