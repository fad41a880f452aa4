/*
 * Reads and writes rows of the areas table through JDBC. Each method borrows a connection from the
 * DatabaseConnection singleton and closes it with try-with-resources before returning. Rows map to
 * ModelArea, with the active flag stored as the integer 1 or 0. Name searches feed both a short
 * list of DataSearch suggestions and a full filtered list. Deletion is split in two: canDeleteArea
 * checks the transactions table for open balances and deleteArea removes the row, so a caller
 * wanting that guard must call them in that order.
 */
package com.raven.service;

import com.raven.connection.DatabaseConnection;
import com.raven.model.ModelArea;
import com.raven.search.DataSearch;

import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

public class ServiceArea {

    public ServiceArea() {
    }

    /**
     * Returns every area in whatever order the database yields, since the query has no ORDER BY;
     * an empty table gives an empty list.
     */
    public List<ModelArea> getAreas() throws SQLException {
        List<ModelArea> areas = new ArrayList<>();
        String sql = "SELECT id, name, active, date_created FROM areas";
        try (Connection conn = DatabaseConnection.getInstance().getConnection(); PreparedStatement p = conn.prepareStatement(sql)) {
            ResultSet r = p.executeQuery();

            while (r.next()) {
                int id = r.getInt("id");
                String name = r.getString("name");
                // Any stored value other than 1 reads as inactive, so 0 and 2 both give false.
                boolean active = r.getInt("active") == 1;
                // Rows need a non-null date_created: getTimestamp returns null for SQL NULL, and
                // converting it would then throw NullPointerException.
                LocalDateTime dateCreated = r.getTimestamp("date_created").toLocalDateTime();
                areas.add(new ModelArea(id, name, active, dateCreated));
            }
            r.close();
        }
        return areas;
    }

    /**
     * No id is sent; the database assigns it and the generated key is written back into the same
     * ModelArea, so the caller's object holds the new id after the call.
     */
    public void insertArea(ModelArea data) throws SQLException, IOException {
        String sql = "INSERT INTO areas (name, active, date_created) VALUES (?, ?, ?)";
        try (Connection conn = DatabaseConnection.getInstance().getConnection(); PreparedStatement p = conn.prepareStatement(sql, PreparedStatement.RETURN_GENERATED_KEYS)) {
            p.setString(1, data.getName());
            p.setInt(2, data.isActive() ? 1 : 0);
            // getDateCreated must not be null, because Timestamp.valueOf throws
            // NullPointerException on null.
            p.setTimestamp(3, Timestamp.valueOf(data.getDateCreated()));
            p.executeUpdate();
            ResultSet r = p.getGeneratedKeys();
            // If the driver returns no key, the model keeps whatever id it had before.
            if (r.next()) {
                data.setId(r.getInt(1));
            }
            r.close();
        }
    }

    /**
     * The affected-row count is ignored, so an id with no matching row silently changes nothing;
     * updateAreaName and deleteArea behave the same way.
     */
    public void updateActive(int id, boolean active) throws SQLException {
        String sql = "UPDATE areas SET active = ? WHERE id = ?";
        try (Connection conn = DatabaseConnection.getInstance().getConnection(); PreparedStatement p = conn.prepareStatement(sql)) {
            p.setInt(1, active ? 1 : 0);
            p.setInt(2, id);
            p.executeUpdate();
        }
    }

    public void updateAreaName(int id, String newName) throws SQLException {
        String sql = "UPDATE areas SET name = ? WHERE id = ?";

        try (Connection conn = DatabaseConnection.getInstance().getConnection(); PreparedStatement pstmt = conn.prepareStatement(sql)) {

            pstmt.setString(1, newName);
            pstmt.setInt(2, id);

            pstmt.executeUpdate(); // No result will be returned from this operation
        }
    }

    /**
     * Removes the row directly without consulting canDeleteArea.
     */
    public void deleteArea(int id) throws SQLException {
        String sql = "DELETE FROM areas WHERE id = ?";

        try (Connection conn = DatabaseConnection.getInstance().getConnection(); PreparedStatement p = conn.prepareStatement(sql)) {
            p.setInt(1, id);
            p.executeUpdate();
        }
    }

    public boolean canDeleteArea(int areaId) throws SQLException {
        // Only live transactions with a balance above zero block deletion; a zero or negative
        // balance, or a deleted transaction, does not. For example, two open transactions give a
        // count of 2 and a result of false.
        String sql = "SELECT COUNT(*) FROM transactions WHERE area_id = ? AND isDeleted = 0 AND balance > 0";

        try (Connection conn = DatabaseConnection.getInstance().getConnection(); PreparedStatement p = conn.prepareStatement(sql)) {
            p.setInt(1, areaId);
            try (ResultSet r = p.executeQuery()) {
                if (r.next()) {
                    int count = r.getInt(1);
                    return count == 0; // Can delete if no positive balances exist
                }
            }
        }
        return false; // Default to not allowing deletion if something goes wrong
    }

    public List<DataSearch> searchAreaResult(String search) throws SQLException {
        List<DataSearch> result = new ArrayList<>();
        // DISTINCT and LIMIT 7 give at most seven unique names, in alphabetical order, for a
        // suggestion list.
        String sql = "SELECT DISTINCT name AS search_result FROM areas WHERE name LIKE ? ORDER BY name ASC LIMIT 7;";
        try (Connection conn = DatabaseConnection.getInstance().getConnection(); PreparedStatement p = conn.prepareStatement(sql)) {
            // The term is wrapped in wildcards so it matches anywhere in the name, and any % or _
            // inside the term also act as LIKE wildcards.
            p.setString(1, "%" + search + "%");
            ResultSet r = p.executeQuery();

            while (r.next()) {
                String text = r.getString("search_result");
                // Entries built here are always marked as not coming from history.
                boolean history = false;
                result.add(new DataSearch(text, history));
            }
            r.close();
        } catch (SQLException e) {
            // The error is printed and swallowed, so on failure the method returns whatever it
            // collected so far, possibly nothing, instead of throwing.
            System.err.println("SQL Error in searchAreaResult: " + e.getMessage());
        }
        return result;
    }

    /**
     * Uses the same row mapping as getAreas, but filters by name and sorts alphabetically, with no
     * row limit.
     */
    public List<ModelArea> getSearchAreaList(String search) throws SQLException {
        List<ModelArea> areas = new ArrayList<>();
        String sql = "SELECT id, name, active, date_created FROM areas WHERE name LIKE ? ORDER BY name ASC;";

        try (Connection conn = DatabaseConnection.getInstance().getConnection(); PreparedStatement p = conn.prepareStatement(sql)) {
            p.setString(1, "%" + search + "%"); // Set the search parameter

            try (ResultSet r = p.executeQuery()) {
                while (r.next()) {
                    int id = r.getInt("id");
                    String name = r.getString("name");
                    boolean active = r.getInt("active") == 1; // Map 1 to true, 0 to false
                    LocalDateTime dateCreated = r.getTimestamp("date_created").toLocalDateTime();
                    areas.add(new ModelArea(id, name, active, dateCreated));
                }
            }

        } catch (SQLException e) {
            // As in searchAreaResult, a failure is logged and a possibly partial list is returned.
            System.err.println("SQL Error in getSearchAreaList: " + e.getMessage());
        }

        return areas;
    }
}
