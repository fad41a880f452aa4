/*
 * Tests ServiceCollection, which totals the payments received per user and item. The test checks
 * the listing, name search, and date and item filters. It also runs the filter under MySQL's
 * ONLY_FULL_GROUP_BY mode to prove that its grouped query is accepted there.
 */
package com.raven.service;

import com.raven.model.ModelCollection;
import org.junit.jupiter.api.Test;

import java.util.List;

import static com.raven.service.TestData.LATE;
import static com.raven.service.TestData.day;
import static org.junit.jupiter.api.Assertions.*;

class ServiceCollectionTest {

    private final ServiceCollection service = new ServiceCollection();

    /** Username, item name(s) and payments received of this test's user. */
    private static List<List<Object>> rows(List<ModelCollection> list, TestData d) {
        // Keeps only rows whose first cell is this test's user id, then takes the username, the
        // item name and the summed payment.
        return list.stream().map(ModelCollection::toTableRow).filter(r -> (int) r[0] == d.user).map(r -> List.of(r[1], r[2], r[3])).toList();
    }

    @Test
    void totalsPerUserAndItemSearchAndFilter() throws Exception {
        TestData d = TestData.sale(LATE);
        // A second snapshot on the same sale adds 50 to its 100.
        TestData.insert("INSERT INTO transactionsnapshots (transaction_id, payment, balance, previous_balance, date_created) "
                + "VALUES (?, 50, 150, 200, ?)", d.trans, LATE);
        // A soft-deleted transaction with a 999 payment, which must not add to the total.
        int deleted = d.transaction(LATE, 0, 1);
        TestData.insert("INSERT INTO transactionsnapshots (transaction_id, payment, balance, previous_balance, date_created) "
                + "VALUES (?, 999, 0, 0, ?)", deleted, LATE);
        // 100 + 50 = 150; the 999 of the deleted transaction is left out.
        List<List<Object>> total = List.of(List.of("u" + d.tag, "i" + d.tag, 150f));

        assertEquals(total, rows(service.getCollections(), d), "deleted transactions are not collected");
        assertEquals(total, rows(service.getSearchCollectionList("u" + d.tag), d));
        // The tag matches both the item name and the username, and the item name comes back first.
        assertEquals(List.of("i" + d.tag, "u" + d.tag), service.searchCollectionResult(d.tag).stream().map(s -> s.getText()).toList());

        String today = day(LATE.toLocalDate());
        assertEquals(total, rows(service.filterCollections("u" + d.tag, today, today, List.of(d.item)), d));
        // Saves the global mode so the finally block can put it back even if the assertion fails.
        Object mode = TestData.value("SELECT @@GLOBAL.sql_mode");
        TestData.insert("SET GLOBAL sql_mode = CONCAT(@@GLOBAL.sql_mode, ',ONLY_FULL_GROUP_BY')");
        try {
            assertEquals(total, rows(service.filterCollections("u" + d.tag, null, null, null), d), "strict grouping takes the query");
        } finally {
            TestData.insert("SET GLOBAL sql_mode = ?", mode);
        }
        // A From date of the next day with a blank To leaves no rows.
        assertEquals(List.of(), rows(service.filterCollections("u" + d.tag, day(LATE.toLocalDate().plusDays(1)), "", null), d));
    }
}
