package com.raven.connection;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * Hands out a new connection on each call; callers close what they get. The URL, user and
 * password come from the system properties db.url, db.user and db.password.
 */
public class DatabaseConnection {

    private static DatabaseConnection instance;

    public static synchronized DatabaseConnection getInstance() {
        if (instance == null) {
            instance = new DatabaseConnection();
        }
        return instance;
    }

    private DatabaseConnection() {
    }

    public Connection getConnection() throws SQLException {
        return DriverManager.getConnection(
                System.getProperty("db.url", "jdbc:mariadb://localhost:3306/credit_shop"),
                System.getProperty("db.user", "root"),
                System.getProperty("db.password", ""));
    }
}
