/*
 * Reads dashboard figures from the database through JDBC, each in an unfiltered and a filtered
 * form. These are summary card totals, per-item profit for a pie chart, and containers sold per
 * active area and item for a bar chart. The filtered methods build a WHERE clause and a matching
 * parameter list from an optional date range, area id and item id list, then bind the parameters
 * by position. Most queries run on the connection captured in the constructor. getDoubleValue
 * instead obtains a connection from DatabaseConnection on each call and closes it when done. Every
 * query that reads the transactions table counts only rows whose isDeleted is 0.
 */
package com.raven.service;

import com.raven.barchart.ModelChart;
import com.raven.chart.ModelChartPie;
import com.raven.connection.DatabaseConnection;
import com.raven.model.ModelCard;

import java.awt.Color;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DashboardService {

    /**
     * Obtained once in the constructor and reused by every query method except getDoubleValue;
     * this class never closes it.
     */
    private Connection connection; // class-level connection

    /**
     * Any SQLException raised while obtaining the connection propagates, so construction fails
     * instead of leaving the field unset.
     */
    public DashboardService() throws SQLException {
        this.connection = DatabaseConnection.getInstance().getConnection();
    }


    /**
     * Runs seven independent aggregate queries, one per card. The cards are returned in a fixed
     * order: Sales, Payments, Profits, Prev Balance, Containers Sold, Ongoing Transactions,
     * Completed Transactions. COALESCE turns a sum over no rows into 0, so an empty table yields
     * zero values rather than nulls. Any SQLException aborts the whole call.
     */
    public List<ModelCard> getCardData() throws SQLException {
        List<ModelCard> cards = new ArrayList<>();

        // Execute queries for each card

        double totalSales = getDoubleValue("SELECT COALESCE(SUM(total_amount),0) FROM transactions WHERE isDeleted=0");
        double totalPayments = getDoubleValue("SELECT COALESCE(SUM(payment),0) FROM transactions WHERE isDeleted=0");
        double totalProfits = getDoubleValue("SELECT COALESCE(SUM(profit),0) FROM transactioncontainerprofits WHERE isDeleted=0");
        double prevBalance = getDoubleValue("SELECT COALESCE(SUM(previous_balance),0) FROM transactions WHERE isDeleted=0");
        double containersSold = getDoubleValue("SELECT COALESCE(SUM(container),0) FROM transactions WHERE isDeleted=0");
        // Ongoing and completed transactions are split on balance: above zero counts as ongoing
        // and exactly zero as completed. A negative balance therefore falls into neither count.
        double ongoingTrans = getDoubleValue("SELECT COUNT(*) FROM transactions WHERE balance > 0 AND isDeleted=0"); // Pending transactions
        double completedTrans = getDoubleValue("SELECT COUNT(*) FROM transactions WHERE balance = 0 AND isDeleted=0"); // Completed

        // Add cards
        cards.add(new ModelCard("Sales", totalSales, 0, null));
        cards.add(new ModelCard("Payments", totalPayments, 0, null));
        cards.add(new ModelCard("Profits", totalProfits, 0, null));
        cards.add(new ModelCard("Prev Balance", prevBalance, 0, null));
        cards.add(new ModelCard("Containers Sold", containersSold, 0, null));
        cards.add(new ModelCard("Ongoing Transactions", ongoingTrans, 0, null));
        cards.add(new ModelCard("Completed Transactions", completedTrans, 0, null));

        return cards;
    }

    /**
     * Returns the first column of the first row as a double, or 0 when the query returns no rows;
     * integer COUNT results are widened by getDouble. try-with-resources closes the connection
     * fetched here together with the statement and result set.
     */
    private double getDoubleValue(String sql) throws SQLException {
        try (Connection conn = DatabaseConnection.getInstance().getConnection();
             PreparedStatement ps = conn.prepareStatement(sql);
             ResultSet rs = ps.executeQuery()) {
            if (rs.next()) return rs.getDouble(1);
        }
        return 0;
    }


    /**
     * Merges two queries in memory: first all items, then profit sums grouped by item id. Each
     * item is paired with its sum, or with 0.0 when it has no profit rows. On any exception the
     * stack trace is printed and the list built so far is returned, possibly empty, instead of
     * throwing.
     */
    public List<ModelChartPie> getPieChartData() {
        List<ModelChartPie> list = new ArrayList<>();
        try {
            // 1️⃣ Fetch all items (so even 0-profit items show up)
            Map<Integer, String> allItems = new LinkedHashMap<>();
            // The LinkedHashMap keeps the order in which the item query returned rows, and that
            // order becomes the slice order. The query has no ORDER BY, so the order is whatever
            // the database yields.
            String itemSql = "SELECT id, item_name FROM item";
            try (PreparedStatement ps = connection.prepareStatement(itemSql);
                 ResultSet rs = ps.executeQuery()) {
                while (rs.next()) {
                    allItems.put(rs.getInt("id"), rs.getString("item_name"));
                }
            }

            // 2️⃣ Fetch profit sums per item
            Map<Integer, Double> profits = new HashMap<>();
            // Profit reaches an item only through containers. A profit row whose container has no
            // matching item is dropped by the inner joins.
            String profitSql =
                    "SELECT i.id AS item_id, SUM(tp.profit) AS profit " +
                            "FROM transactioncontainerprofits tp " +
                            "JOIN containers c ON tp.containers_id = c.id " +
                            "JOIN item i ON c.item_id = i.id " +
                            "WHERE tp.isDeleted = 0 " +
                            "GROUP BY i.id";
            try (PreparedStatement ps = connection.prepareStatement(profitSql);
                 ResultSet rs = ps.executeQuery()) {
                while (rs.next()) {
                    profits.put(rs.getInt("item_id"), rs.getDouble("profit"));
                }
            }

            // 3️⃣ Build list safely
            for (Map.Entry<Integer, String> entry : allItems.entrySet()) {
                int itemId = entry.getKey();
                String name = entry.getValue();
                double profit = profits.getOrDefault(itemId, 0.0);
                // Math.random() * 0x1000000 spans the whole 24-bit RGB range. Each slice therefore
                // gets a fresh random opaque colour, and colours change between calls.
                Color color = new Color((int) (Math.random() * 0x1000000));
                list.add(new ModelChartPie(name, profit, color));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }



    /**
     * Item names ordered by id. Both getSoldItemsByArea methods use this order to decide which
     * slot of an area's values array belongs to which item. On SQLException the trace is printed
     * and the names read so far are returned.
     */
    public List<String> getItemNames() {
        List<String> items = new ArrayList<>();
        String sql = "SELECT item_name FROM item ORDER BY id";
        try (PreparedStatement ps = connection.prepareStatement(sql);
             ResultSet rs = ps.executeQuery()) {
            while (rs.next()) items.add(rs.getString("item_name"));
        } catch (SQLException e) { e.printStackTrace(); }
        return items;
    }

    /**
     * Builds one ModelChart per active area, whose values array holds the containers sold in that
     * area for each item in getItemNames order. It issues one count query per area and item: for
     * example, three areas and four items mean twelve count queries on top of the two list
     * queries.
     */
    public List<ModelChart> getSoldItemsByArea() {
        List<ModelChart> list = new ArrayList<>();
        List<String> items = getItemNames();

        String sqlAreas = "SELECT id, name FROM areas WHERE active = 1";
        try (PreparedStatement psAreas = connection.prepareStatement(sqlAreas);
             ResultSet rsAreas = psAreas.executeQuery()) {

            while (rsAreas.next()) {
                int areaId = rsAreas.getInt("id");
                String areaName = rsAreas.getString("name");
                // Sized to the item list so that index i always lines up with items.get(i). An
                // item that has no query result keeps the default 0.0.
                double[] values = new double[items.size()];

                for (int i = 0; i < items.size(); i++) {
                    String sqlCount = "SELECT SUM(container) AS sold " +
                            "FROM transactions t " +
                            "JOIN item i ON t.item_id = i.id " +
                            "WHERE t.area_id = ? AND i.item_name = ? AND t.isDeleted = 0";
                    try (PreparedStatement psCount = connection.prepareStatement(sqlCount)) {
                        psCount.setInt(1, areaId);
                        psCount.setString(2, items.get(i));
                        // This result set has no try block of its own; it is closed when psCount
                        // is closed at the end of the enclosing try.
                        ResultSet rsCount = psCount.executeQuery();
                        if (rsCount.next()) {
                            // SUM over no matching rows is SQL NULL, and getDouble reports NULL as
                            // 0, so an item unsold in this area reads as 0.
                            values[i] = rsCount.getDouble("sold");
                        }
                    }
                }
                list.add(new ModelChart(areaName, values));
            }
        } catch (SQLException e) { e.printStackTrace(); }

        return list;
    }


    /**
     * Returns the same seven cards as getCardData, restricted by optional filters. dateFrom and
     * dateTo must use the pattern dd-MMMM-yyyy: day, full month name in the default locale, and
     * four-digit year. A string that does not match makes LocalDate.parse throw
     * DateTimeParseException out of this method. A null or 0 areaId, and a null or empty itemIds,
     * mean no filter on that field.
     */
    public List<ModelCard> getCardDataFilter(String dateFrom, String dateTo, Integer areaId, List<Integer> itemIds) throws SQLException {
        List<ModelCard> cards = new ArrayList<>();

        // Build dynamic WHERE clause and parameters
        StringBuilder sqlWhere = new StringBuilder("WHERE t.isDeleted = 0 ");
        // The WHERE text is shared by all seven queries. params receives values in the same order
        // as the placeholders are appended, because getDouble binds them by position.
        List<Object> params = new ArrayList<>();

        if (dateFrom != null && !dateFrom.isEmpty()) {
            sqlWhere.append(" AND t.date_created >= ? ");
            LocalDate fromDate = LocalDate.parse(dateFrom, DateTimeFormatter.ofPattern("dd-MMMM-yyyy"));
            params.add(Date.valueOf(fromDate));
        }
        if (dateTo != null && !dateTo.isEmpty()) {
            sqlWhere.append(" AND t.date_created <= ? ");
            LocalDate toDate = LocalDate.parse(dateTo, DateTimeFormatter.ofPattern("dd-MMMM-yyyy"));
            // The end day is made inclusive by moving the bound to 23:59:59, so rows at any time
            // that day up to its last whole second match, while the start bound is a date with no
            // time part.
            params.add(Timestamp.valueOf(toDate.atTime(23, 59, 59)));
        }
        if (areaId != null && areaId != 0) {
            sqlWhere.append(" AND t.area_id = ? ");
            params.add(areaId);
        }
        if (itemIds != null && !itemIds.isEmpty()) {
            // Builds one placeholder per id: for example, three ids give IN (?,?,?). The ids are
            // then added to params right after, which keeps them in placeholder order.
            String placeholders = String.join(",", Collections.nCopies(itemIds.size(), "?"));
            sqlWhere.append(" AND t.item_id IN (" + placeholders + ") ");
            params.addAll(itemIds);
        }

        // 1️⃣ Filtered sums and counts
        double totalSales = getDouble("SELECT COALESCE(SUM(t.total_amount),0) FROM transactions t " + sqlWhere, params);
        double totalPayments = getDouble("SELECT COALESCE(SUM(t.payment),0) FROM transactions t " + sqlWhere, params);
        // Profit rows are joined to their transaction so the same WHERE text on t applies.
        // Deletion is therefore judged by the transaction's isDeleted, not by the profit row's own
        // column.
        double totalProfits = getDouble("SELECT COALESCE(SUM(tp.profit),0) FROM transactioncontainerprofits tp " +
                "JOIN transactions t ON tp.transactions_id = t.id " + sqlWhere, params);

        double prevBalance = getDouble("SELECT COALESCE(SUM(t.previous_balance),0) FROM transactions t " + sqlWhere, params);
        double containersSold = getDouble("SELECT COALESCE(SUM(t.container),0) FROM transactions t " + sqlWhere, params);
        // The balance condition is appended after the WHERE text and adds no placeholder, so the
        // same params list still fits this query.
        double ongoingTrans = getDouble("SELECT COUNT(*) FROM transactions t " + sqlWhere + " AND t.balance > 0", params);
        double completedTrans = getDouble("SELECT COUNT(*) FROM transactions t " + sqlWhere + " AND t.balance = 0", params);

        // 2️⃣ Add cards
        cards.add(new ModelCard("Sales", totalSales, 0, null));
        cards.add(new ModelCard("Payments", totalPayments, 0, null));
        cards.add(new ModelCard("Profits", totalProfits, 0, null));
        cards.add(new ModelCard("Prev Balance", prevBalance, 0, null));
        cards.add(new ModelCard("Containers Sold", containersSold, 0, null));
        cards.add(new ModelCard("Ongoing Transactions", ongoingTrans, 0, null));
        cards.add(new ModelCard("Completed Transactions", completedTrans, 0, null));

        return cards;
    }

    /**
     * Binds params to 1-based JDBC positions: a Date through setDate, an Integer through setInt,
     * and anything else (the end-of-day Timestamp or a String) through setObject. Returns the
     * first column of the first row, or 0 if there is no row.
     */
    private double getDouble(String sql, List<Object> params) throws SQLException {
        try (PreparedStatement ps = connection.prepareStatement(sql)) {
            for (int i = 0; i < params.size(); i++) {
                Object p = params.get(i);
                if (p instanceof Date) {
                    ps.setDate(i + 1, (Date) p);
                } else if (p instanceof Integer) {
                    ps.setInt(i + 1, (Integer) p);
                } else {
                    ps.setObject(i + 1, p);
                }
            }
            try (ResultSet rs = ps.executeQuery()) {
                if (rs.next()) return rs.getDouble(1);
            }
        }
        return 0;
    }

    /**
     * Starts from item and LEFT JOINs containers and the profit-plus-transaction pair, so items
     * with no profit still appear with a NULL sum. The date and area conditions test columns of t
     * in WHERE. When either is set, items with no matching transaction drop out of the result and
     * only come back through the itemIds pass below.
     */
    public List<ModelChartPie> getPieChartDataFilter(String dateFrom, String dateTo, Integer areaId, List<Integer> itemIds) throws SQLException {
        List<ModelChartPie> list = new ArrayList<>();

        StringBuilder sql = new StringBuilder(
                "SELECT i.id AS item_id, i.item_name, SUM(tp.profit) AS profit " +
                        "FROM item i " +
                        "LEFT JOIN containers c ON c.item_id = i.id " +
                        "LEFT JOIN (transactioncontainerprofits tp " +
                        "JOIN transactions t ON tp.transactions_id = t.id AND t.isDeleted = 0) ON tp.containers_id = c.id " +
                        "WHERE 1=1 "
        );

        List<Object> params = new ArrayList<>();

        if (dateFrom != null && !dateFrom.isEmpty()) {
            sql.append(" AND t.date_created >= ? ");
            LocalDate fromDate = LocalDate.parse(dateFrom, DateTimeFormatter.ofPattern("dd-MMMM-yyyy"));
            params.add(Date.valueOf(fromDate));
        }
        if (dateTo != null && !dateTo.isEmpty()) {
            sql.append(" AND t.date_created <= ? ");
            LocalDate toDate = LocalDate.parse(dateTo, DateTimeFormatter.ofPattern("dd-MMMM-yyyy"));
            params.add(Timestamp.valueOf(toDate.atTime(23, 59, 59)));
        }
        if (areaId != null && areaId != 0) {
            sql.append(" AND t.area_id = ? ");
            params.add(areaId);
        }
        if (itemIds != null && !itemIds.isEmpty()) {
            String placeholders = String.join(",", Collections.nCopies(itemIds.size(), "?"));
            sql.append(" AND i.id IN (" + placeholders + ") ");
            params.addAll(itemIds);
        }

        // Grouped by item and sorted by name, so slices come out alphabetically; any zero-profit
        // items added from itemIds follow after them.
        sql.append(" GROUP BY i.id, i.item_name ORDER BY i.item_name");

        try (PreparedStatement ps = connection.prepareStatement(sql.toString())) {
            for (int i = 0; i < params.size(); i++) {
                Object p = params.get(i);
                if (p instanceof Date) {
                    ps.setDate(i + 1, (Date) p);
                } else if (p instanceof Integer) {
                    ps.setInt(i + 1, (Integer) p);
                } else {
                    ps.setObject(i + 1, p);
                }
            }

            try (ResultSet rs = ps.executeQuery()) {
                Map<Integer, String> itemMap = new HashMap<>();
                while (rs.next()) {
                    int itemId = rs.getInt("item_id");
                    String name = rs.getString("item_name");
                    // getDouble returns 0 when SUM is NULL, which is how an item with no joined
                    // profit appears in the chart.
                    double profit = rs.getDouble("profit");

                    Color color = new Color((int) (Math.random() * 0x1000000));
                    list.add(new ModelChartPie(name, profit, color));
                    itemMap.put(itemId, name);
                }

                // Include items with no profit
                if (itemIds != null) {
                    // Only ids passed in itemIds are filled in here. Each id missing from the
                    // result costs one extra name lookup and is added with profit 0.0.
                    for (Integer id : itemIds) {
                        if (!itemMap.containsKey(id)) {
                            String name = getItemNameById(id);
                            Color color = new Color((int) (Math.random() * 0x1000000));
                            list.add(new ModelChartPie(name, 0.0, color));
                        }
                    }
                }
            }
        }

        return list;
    }

    // helper to get item name by id if needed
    private String getItemNameById(int itemId) throws SQLException {
        // Returns the item's name, or the text Unknown Item when no row has that id.
        String sql = "SELECT item_name FROM item WHERE id = ?";
        try (PreparedStatement ps = connection.prepareStatement(sql)) {
            ps.setInt(1, itemId);
            try (ResultSet rs = ps.executeQuery()) {
                if (rs.next()) return rs.getString("item_name");
            }
        }
        return "Unknown Item";
    }

    /**
     * Like getSoldItemsByArea, this returns one ModelChart per active area with values in
     * getItemNames order. Here, though, each count query also applies the date and item filters,
     * so date parsing can throw just as in getCardDataFilter.
     */
    public List<ModelChart> getSoldItemsByAreafilteCharts(String dateFrom, String dateTo, Integer areaId, List<Integer> itemIds) throws SQLException {
        List<ModelChart> list = new ArrayList<>();
        List<String> items = getItemNames();

        String sqlAreas = "SELECT id, name FROM areas WHERE active = 1";
        try (PreparedStatement psAreas = connection.prepareStatement(sqlAreas);
             ResultSet rsAreas = psAreas.executeQuery()) {

            while (rsAreas.next()) {
                int aId = rsAreas.getInt("id");
                String areaName = rsAreas.getString("name");
                double[] values = new double[items.size()];

                for (int i = 0; i < items.size(); i++) {
                    StringBuilder sqlCount = new StringBuilder(
                            "SELECT SUM(t.container) AS sold " +
                                    "FROM transactions t " +
                                    "JOIN item i ON t.item_id = i.id " +
                                    "WHERE t.area_id = ? AND i.item_name = ? AND t.isDeleted = 0"
                    );

                    // The parameter list is rebuilt for every area and item. Its positional order
                    // is area id, item name, then the optional dates, then the item ids, matching
                    // the placeholder order in sqlCount.
                    List<Object> params = new ArrayList<>();
                    params.add(aId);
                    params.add(items.get(i));

                    if (dateFrom != null && !dateFrom.isEmpty()) {
                        sqlCount.append(" AND t.date_created >= ? ");
                        LocalDate fromDate = LocalDate.parse(dateFrom, DateTimeFormatter.ofPattern("dd-MMMM-yyyy"));
                        params.add(Date.valueOf(fromDate));
                    }
                    if (dateTo != null && !dateTo.isEmpty()) {
                        sqlCount.append(" AND t.date_created <= ? ");
                        LocalDate toDate = LocalDate.parse(dateTo, DateTimeFormatter.ofPattern("dd-MMMM-yyyy"));
                        params.add(Timestamp.valueOf(toDate.atTime(23, 59, 59)));
                    }
                    // Item filter (multi-item)
                    if (itemIds != null && !itemIds.isEmpty()) {
                        // When an item list is given, an item whose id is not in it fails the IN
                        // test, so its slot stays 0 in every area. For example, itemIds [2] leaves
                        // every slot except item 2's at 0.
                        sqlCount.append(" AND i.id IN (");
                        sqlCount.append(String.join(",", Collections.nCopies(itemIds.size(), "?")));
                        sqlCount.append(") ");
                        params.addAll(itemIds);
                    }

                    try (PreparedStatement psCount = connection.prepareStatement(sqlCount.toString())) {
                        for (int p = 0; p < params.size(); p++) {
                            Object obj = params.get(p);
                            if (obj instanceof Date) {
                                psCount.setDate(p + 1, (Date) obj);
                            } else if (obj instanceof Integer) {
                                psCount.setInt(p + 1, (Integer) obj);
                            } else {
                                psCount.setObject(p + 1, obj);
                            }
                        }

                        try (ResultSet rsCount = psCount.executeQuery()) {
                            if (rsCount.next()) {
                                // A NULL SUM reads as 0 here too, so areas with no matching sales
                                // leave the slot at zero.
                                values[i] = rsCount.getDouble("sold");
                            }
                        }
                    }
                }
                list.add(new ModelChart(areaName, values));
            }
        }
        return list;
    }

}
