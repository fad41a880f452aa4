/*
 * Reads and writes the users table over JDBC; each method takes its own connection from
 * DatabaseConnection and closes it, with the statement and result set, through try-with-resources.
 * getStaff and getSearList share read to turn rows into ModelStaff objects. search_result returns
 * plain suggestion strings, and insertStaff stores a row and writes its generated id onto the
 * model.
 */
package com.raven.service;

import com.raven.connection.DatabaseConnection;
import com.raven.model.ModelName;
import com.raven.model.ModelStaff;
import com.raven.search.DataSearch;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

/**
 * Data access for the users table, for the Users screen.
 */
public class ServiceStaff {

    public ServiceStaff() {
    }

    /**
     * Every user, newest first.
     */
    public List<ModelStaff> getStaff() throws SQLException {
        String sql = "SELECT id, first_name, last_name, username, password, email, user_type FROM users ORDER BY id DESC";
        try (Connection conn = DatabaseConnection.getInstance().getConnection(); PreparedStatement p = conn.prepareStatement(sql)) {
            return read(p);
        }
    }

    /**
     * Users whose first name, last name, full name, username, email or user type contains the
     * search text, newest first.
     */
    public List<ModelStaff> getSearList(String search) throws SQLException {
        String sql = "SELECT id, first_name, last_name, username, password, email, user_type FROM users "
                + "WHERE CONCAT_WS(' ', first_name, last_name) LIKE ? OR username LIKE ? OR email LIKE ? OR user_type LIKE ? "
                + "ORDER BY id DESC";
        try (Connection conn = DatabaseConnection.getInstance().getConnection(); PreparedStatement p = conn.prepareStatement(sql)) {
            // All four placeholders get the same pattern; an empty search gives "%%", which
            // matches any row with a non-null value in one of the four columns.
            for (int i = 1; i <= 4; i++) {
                p.setString(i, "%" + search + "%");
            }
            return read(p);
        }
    }

    /**
     * Suggestions: distinct full names, usernames and emails containing the search text, sorted
     * as text and capped at 7.
     */
    public List<DataSearch> search_result(String search) throws SQLException {
        List<DataSearch> list = new ArrayList<>();
        // UNION drops duplicates, so a value that is both a name and a username is suggested once;
        // ORDER BY and LIMIT apply to the whole union.
        String sql = "SELECT CONCAT_WS(' ', first_name, last_name) AS search_result FROM users WHERE CONCAT_WS(' ', first_name, last_name) LIKE ? "
                + "UNION "
                + "SELECT username AS search_result FROM users WHERE username LIKE ? "
                + "UNION "
                + "SELECT email AS search_result FROM users WHERE email LIKE ? "
                + "ORDER BY search_result ASC LIMIT 7";
        try (Connection conn = DatabaseConnection.getInstance().getConnection(); PreparedStatement p = conn.prepareStatement(sql)) {
            for (int i = 1; i <= 3; i++) {
                p.setString(i, "%" + search + "%");
            }
            try (ResultSet r = p.executeQuery()) {
                while (r.next()) {
                    // The false flag marks these as non-history suggestions, so PanelSearch draws
                    // no remove mark for them.
                    list.add(new DataSearch(r.getString("search_result"), false));
                }
            }
        }
        return list;
    }

    /**
     * Stores the user and writes the generated id back into the passed model.
     */
    public void insertStaff(ModelStaff data) throws SQLException {
        String sql = "INSERT INTO users (first_name, last_name, username, password, email, user_type) VALUES (?, ?, ?, ?, ?, ?)";
        try (Connection conn = DatabaseConnection.getInstance().getConnection();
             PreparedStatement p = conn.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS)) {
            p.setString(1, data.getName().getFirstName());
            p.setString(2, data.getName().getLastName());
            p.setString(3, data.getUsername());
            p.setString(4, data.getPassword());
            p.setString(5, data.getEmail());
            p.setString(6, data.getUserType());
            p.executeUpdate();
            try (ResultSet r = p.getGeneratedKeys()) {
                // If no key comes back, the model keeps the id it was built with.
                if (r.next()) {
                    data.setId(r.getInt(1));
                }
            }
        }
    }

    /**
     * Runs a statement whose parameters the caller has already set; columns are read by name, so
     * every query passed in must select these names.
     */
    private List<ModelStaff> read(PreparedStatement p) throws SQLException {
        List<ModelStaff> list = new ArrayList<>();
        try (ResultSet r = p.executeQuery()) {
            while (r.next()) {
                ModelName name = new ModelName(r.getString("first_name"), r.getString("last_name"));
                list.add(new ModelStaff(r.getInt("id"), name, r.getString("username"), r.getString("password"),
                        r.getString("email"), r.getString("user_type")));
            }
        }
        return list;
    }
}
