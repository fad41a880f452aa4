package com.raven.model;

import com.raven.table.model.TableRowData;

import java.time.LocalDateTime;
import java.util.List;

/**
 * Payments received by one user: either for one item, or, from a filter, for a list of items
 * within the filter's date bounds (null when a bound was not given), so the details can be read
 * with the same filter.
 */
public class ModelCollection extends TableRowData {

    private int userId;
    private String username;
    private int itemId;
    private List<Integer> itemIds;
    private String itemName;
    private float paymentsReceived;
    private LocalDateTime dateFrom;
    private LocalDateTime dateTo;

    // One user and one item
    public ModelCollection(int userId, String username, int itemId, String itemName, float paymentsReceived) {
        this.userId = userId;
        this.username = username;
        this.itemId = itemId;
        this.itemName = itemName;
        this.paymentsReceived = paymentsReceived;
    }

    // One user, the filtered items (item names joined by commas) and the filter's date bounds
    public ModelCollection(int userId, String username, List<Integer> itemIds, String itemNames,
                           float paymentsReceived, LocalDateTime dateFrom, LocalDateTime dateTo) {
        this.userId = userId;
        this.username = username;
        this.itemIds = itemIds;
        this.itemName = itemNames;
        this.paymentsReceived = paymentsReceived;
        this.dateFrom = dateFrom;
        this.dateTo = dateTo;
    }

    /**
     * Cell order is userId, username, itemName, paymentsReceived.
     */
    @Override
    public Object[] toTableRow() {
        return new Object[]{userId, username, itemName, paymentsReceived};
    }
}
