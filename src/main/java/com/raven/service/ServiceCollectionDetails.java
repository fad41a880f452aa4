/*
 * Loads individual payment records for one user. These are snapshot rows with a positive payment
 * whose snapshot and transaction are both not deleted, joined with the transaction's item, area
 * and user. The two overloads differ only in the item filter: one requires a single item id, the
 * other takes an optional list. Each builds the SQL text and a matching parameter list in the same
 * order, binds the parameters by their Java type and maps every row into a ModelCollectionDetails.
 * Date bounds apply to the snapshot's date, not the transaction's.
 */
package com.raven.service;

import com.raven.connection.DatabaseConnection;
import com.raven.model.ModelCollectionDetails;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

    public class ServiceCollectionDetails {

        public ServiceCollectionDetails() {
        }

        /**
         * Both dates are optional and inclusive, while the user and item are always filtered.
         * Because of the INNER JOINs, a transaction whose item, area or user row is missing
         * returns nothing.
         */
        public List<ModelCollectionDetails> getCollectionDetails(
                LocalDateTime dateFrom,
                LocalDateTime dateTo,
                int userId,
                int itemId
        ) throws SQLException {
            List<ModelCollectionDetails> collectionDetailsList = new ArrayList<>();

            // Base SQL query with optional filters
            StringBuilder sqlBuilder = new StringBuilder(
                    "SELECT ts.id AS snapshot_id, ts.date_created, "
                    + "t.customer_name, i.item_name, t.container, t.wc_swap, t.total_amount, "
                    + "ts.payment, ts.balance, ts.previous_balance, t.unit_price, t.notes, t.days_counter, "
                    + "a.name AS area_name, u.username AS user_name, t.pos_name "
                    + "FROM transactions t "
                    + "INNER JOIN transactionSnapshots ts ON t.id = ts.transaction_id "
                    + "INNER JOIN item i ON t.item_id = i.id "
                    + "INNER JOIN areas a ON t.area_id = a.id "
                    + "INNER JOIN users u ON t.user_id = u.id "
                    + "WHERE ts.payment > 0 AND t.isDeleted = 0 AND ts.isDeleted = 0 "
            );

            // Parameters are added in the same order their placeholders are appended, and the
            // binding loop relies on this. With both dates the list is from, to, userId, itemId at
            // positions 1 to 4; with no dates, userId and itemId take positions 1 and 2.
            List<Object> parameters = new ArrayList<>();

            // Add date filters if provided
            if (dateFrom != null) {
                sqlBuilder.append(" AND ts.date_created >= ? ");
                parameters.add(Timestamp.valueOf(dateFrom));
            }
            if (dateTo != null) {
                sqlBuilder.append(" AND ts.date_created <= ? ");
                parameters.add(Timestamp.valueOf(dateTo));
            }

            // Add mandatory user filter
            sqlBuilder.append(" AND t.user_id = ? ");
            // userId is a primitive int, so this filter cannot be skipped; the same holds for
            // itemId below.
            parameters.add(userId);

            // Add mandatory item filter
            sqlBuilder.append(" AND t.item_id = ? ");
            parameters.add(itemId);

            // Prepare statement
            try (Connection conn = DatabaseConnection.getInstance().getConnection(); PreparedStatement p = conn.prepareStatement(sqlBuilder.toString())) {

                // Set parameters dynamically
                for (int i = 0; i < parameters.size(); i++) {
                    Object param = parameters.get(i);
                    // Timestamps go to setTimestamp and boxed Integer ids go to setInt; setObject
                    // is the fallback for any other type.
                    if (param instanceof Timestamp) {
                        p.setTimestamp(i + 1, (Timestamp) param);
                    } else if (param instanceof Integer) {
                        p.setInt(i + 1, (Integer) param);
                    } else {
                        p.setObject(i + 1, param);
                    }
                }

                ResultSet r = p.executeQuery();
                // Row values follow the constructor's parameter order. date_created here is the
                // snapshot's date because the query selects ts.date_created, and a null value
                // would make toLocalDateTime throw NullPointerException.
                while (r.next()) {
                    // Map each row to a ModelCollectionDetails object
                    ModelCollectionDetails modelCollectionDetails = new ModelCollectionDetails(
                            r.getInt("snapshot_id"),
                            r.getTimestamp("date_created").toLocalDateTime(),
                            r.getString("customer_name"),
                            r.getString("item_name"),
                            r.getInt("container"),
                            r.getInt("wc_swap"),
                            r.getFloat("total_amount"),
                            r.getFloat("payment"),
                            r.getFloat("balance"),
                            r.getFloat("previous_balance"),
                            r.getFloat("unit_price"),
                            r.getString("notes"),
                            r.getInt("days_counter"),
                            r.getString("area_name"),
                            r.getString("user_name"),
                            r.getString("pos_name")
                    );

                    collectionDetailsList.add(modelCollectionDetails);
                }
                // Closing the statement at the end of the try also closes this result set under
                // JDBC, including when an exception leaves the loop early.
                r.close();
            }

            // Rows come back in database order, since no ORDER BY is added. An empty list means
            // there are no matching payments, while SQL failures propagate as SQLException.
            return collectionDetailsList;
        }

        /**
         * Uses the same query and mapping as the single-item overload, but a null or empty itemIds
         * list drops the item filter and returns payments for all of the user's items.
         */
        public List<ModelCollectionDetails> getCollectionDetails(
                LocalDateTime dateFrom,
                LocalDateTime dateTo,
                int userId,
                List<Integer> itemIds // Accept a list of item IDs
        ) throws SQLException {
            List<ModelCollectionDetails> collectionDetailsList = new ArrayList<>();

            // Base SQL query with optional filters
            StringBuilder sqlBuilder = new StringBuilder(
                    "SELECT ts.id AS snapshot_id, ts.date_created, "
                    + "t.customer_name, i.item_name, t.container, t.wc_swap, t.total_amount, "
                    + "ts.payment, ts.balance, ts.previous_balance, t.unit_price, t.notes, t.days_counter, "
                    + "a.name AS area_name, u.username AS user_name, t.pos_name "
                    + "FROM transactions t "
                    + "INNER JOIN transactionSnapshots ts ON t.id = ts.transaction_id "
                    + "INNER JOIN item i ON t.item_id = i.id "
                    + "INNER JOIN areas a ON t.area_id = a.id "
                    + "INNER JOIN users u ON t.user_id = u.id "
                    + "WHERE ts.payment > 0 AND t.isDeleted = 0 AND ts.isDeleted = 0"
            );

            List<Object> parameters = new ArrayList<>();

            // Add date filters if provided
            if (dateFrom != null) {
                // Each appended fragment starts with a space, which is needed here because the
                // base WHERE clause ends without one.
                sqlBuilder.append(" AND ts.date_created >= ? ");
                parameters.add(Timestamp.valueOf(dateFrom));
            }
            if (dateTo != null) {
                sqlBuilder.append(" AND ts.date_created <= ? ");
                parameters.add(Timestamp.valueOf(dateTo));
            }

            // Add mandatory user filter
            sqlBuilder.append(" AND t.user_id = ? ");
            // userId goes after any dates, and item ids follow it. For example, one date and two
            // items give from, userId, id1, id2 at positions 1 to 4.
            parameters.add(userId);

            // Add dynamic item filter if provided
            if (itemIds != null && !itemIds.isEmpty()) {
                // The number of placeholders equals the list size, so three ids give "?,?,?".
                String placeholders = String.join(",", Collections.nCopies(itemIds.size(), "?")); // Generate placeholders
                sqlBuilder.append(" AND t.item_id IN (").append(placeholders).append(") ");
                // Ids are appended after userId, matching the placeholder order in the SQL.
                parameters.addAll(itemIds); // Add all item IDs to the parameter list
            }

            System.out.println(sqlBuilder.toString());

            // Prepare statement
            try (Connection conn = DatabaseConnection.getInstance().getConnection(); PreparedStatement p = conn.prepareStatement(sqlBuilder.toString())) {

                // Set parameters dynamically
                for (int i = 0; i < parameters.size(); i++) {
                    // Item ids arrive as Integer elements and so take the setInt branch.
                    Object param = parameters.get(i);
                    if (param instanceof Timestamp) {
                        p.setTimestamp(i + 1, (Timestamp) param);
                    } else if (param instanceof Integer) {
                        p.setInt(i + 1, (Integer) param);
                    } else {
                        p.setObject(i + 1, param);
                    }
                }

                ResultSet r = p.executeQuery();
                while (r.next()) {
                    // Map each row to a ModelCollectionDetails object
                    ModelCollectionDetails modelCollectionDetails = new ModelCollectionDetails(
                            r.getInt("snapshot_id"),
                            r.getTimestamp("date_created").toLocalDateTime(),
                            r.getString("customer_name"),
                            r.getString("item_name"),
                            r.getInt("container"),
                            r.getInt("wc_swap"),
                            r.getFloat("total_amount"),
                            r.getFloat("payment"),
                            r.getFloat("balance"),
                            r.getFloat("previous_balance"),
                            r.getFloat("unit_price"),
                            r.getString("notes"),
                            r.getInt("days_counter"),
                            r.getString("area_name"),
                            r.getString("user_name"),
                            r.getString("pos_name")
                    );

                    collectionDetailsList.add(modelCollectionDetails);
                }
                // Closing the statement would also close this result set, so the explicit close
                // only ends it sooner on the normal path.
                r.close();
            }

            // Returns rows in database order, since no ORDER BY is added.
            return collectionDetailsList;
        }

    }
