/*
 * Tests ServiceItem's add, list, rename, search and delete. It checks the rules for when an item
 * may be deleted: stock left or an unpaid live transaction blocks it. It also checks that deleting
 * an item together with its transactions removes its transactions and containers. The rule checks
 * change one database row at a time and recheck after each change.
 */
package com.raven.service;

import com.raven.model.ModelItem;
import org.junit.jupiter.api.Test;

import java.time.LocalDateTime;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class ServiceItemTest {

    private final ServiceItem service = new ServiceItem();

    /**
     * True when any item's first table cell equals the id.
     */
    private static boolean has(List<ModelItem> items, int id) {
        return items.stream().anyMatch(i -> (int) i.toTableRow()[0] == id);
    }

    @Test
    void addListRenameSearchDelete() throws Exception {
        String name = "item-" + new TestData().tag;
        // A fixed date, so the search below can match its text.
        ModelItem item = new ModelItem(0, name, LocalDateTime.of(2021, 3, 4, 5, 6));
        service.insertItem(item);
        int id = (int) item.toTableRow()[0];
        assertTrue(id > 0);
        assertTrue(has(service.getItems(), id));

        service.updateItemName(id, name + "-new");
        assertEquals(List.of(name + "-new"), service.searchItemResult(name).stream().map(d -> d.getText()).toList());
        assertTrue(has(service.getSearchItemList(name + "-n"), id));
        // The search also matches the creation date written as year-month-day hour:minute.
        assertTrue(has(service.getSearchItemList("2021-03-04 05:06"), id));

        service.deleteItem(id);
        assertFalse(has(service.getItems(), id));
    }

    @Test
    void itemCanBeDeletedOnlyWithoutStockOrLiveBalance() throws Exception {
        TestData d = TestData.sale(LocalDateTime.now());
        // Clears the sale's balance, so only the 7 containers left can block deletion.
        TestData.insert("UPDATE transactions SET balance = 0 WHERE id = ?", d.trans);
        assertFalse(service.canDeleteItem(d.item), "stock left");
        TestData.insert("UPDATE containers SET containers_remaining = 0 WHERE id = ?", d.container);
        assertTrue(service.canDeleteItem(d.item));
        // A live transaction still owing 50 blocks deletion again.
        int unpaid = d.transaction(LocalDateTime.now(), 50, 0);
        assertFalse(service.canDeleteItem(d.item), "unpaid transaction");
        TestData.insert("UPDATE transactions SET isDeleted = 1 WHERE id = ?", unpaid);
        assertTrue(service.canDeleteItem(d.item));
    }

    @Test
    void deleteWithTransactionsRemovesTransactionsAndContainers() throws Exception {
        TestData d = TestData.sale(LocalDateTime.now());
        service.deleteItemWithTransactions(d.item);
        // COUNT(*) comes back as a Long, hence 0L.
        assertEquals(0L, TestData.value("SELECT COUNT(*) FROM transactions WHERE item_id = ?", d.item));
        assertEquals(0L, TestData.value("SELECT COUNT(*) FROM containers WHERE item_id = ?", d.item));
        assertFalse(has(service.getItems(), d.item));
    }
}
