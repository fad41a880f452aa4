/*
 * Tests ServiceCollectionDetails, which lists the payment snapshots of one user. The results can
 * be narrowed by an optional date range and by one item, a list of items, or no items. Two
 * transactions of the same user, one for each item, give one snapshot each, on different days, so
 * each filter can be told apart by which snapshot ids come back.
 */
package com.raven.service;

import com.raven.model.ModelCollectionDetails;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.Set;

import static com.raven.service.TestData.LATE;
import static org.junit.jupiter.api.Assertions.*;

class ServiceCollectionDetailsTest {

    private final ServiceCollectionDetails service = new ServiceCollectionDetails();

    /**
     * The first table cell is the snapshot id.
     */
    private static List<Object> ids(List<ModelCollectionDetails> list) {
        return list.stream().map(r -> r.toTableRow()[0]).toList();
    }

    @Test
    void snapshotsOfOneUserForOneOrManyItemsWithinDates() throws Exception {
        TestData d = TestData.sale(LATE);
        // A second item, so the one-item and many-item filters return different rows.
        int other = TestData.insert("INSERT INTO item (item_name, date_created) VALUES (?, ?)", "j" + d.tag, LATE);
        int trans = TestData.insert("INSERT INTO transactions (user_id, area_id, item_id, date_created, date_updated) VALUES (?, ?, ?, ?, ?)",
                d.user, d.area, other, LATE, LATE);
        // This snapshot is dated two days after LATE, outside the one-day window used below.
        int snap = TestData.insert("INSERT INTO transactionsnapshots (transaction_id, payment, date_created) VALUES (?, 20, ?)", trans, LATE.plusDays(2));

        List<ModelCollectionDetails> rows = service.getCollectionDetails(null, null, d.user, d.item);
        assertEquals(List.of(d.snap), ids(rows));
        Object[] row = rows.get(0).toTableRow();
        // Cell 7 holds the payment of 100, cell 13 the area name and cell 14 the username.
        assertEquals(List.of(100f, "a" + d.tag, "u" + d.tag), List.of(row[7], row[13], row[14]));

        assertEquals(Set.of(d.snap, snap), Set.copyOf(ids(service.getCollectionDetails(null, null, d.user, List.of(d.item, other)))));
        // An empty item list filters by no item, so snapshots of both items come back.
        assertEquals(Set.of(d.snap, snap), Set.copyOf(ids(service.getCollectionDetails(null, null, d.user, List.of()))));
        // The window from an hour before LATE to a day after keeps the LATE snapshot and drops the
        // later one.
        assertEquals(List.of(d.snap), ids(service.getCollectionDetails(LATE.minusHours(1), LATE.plusDays(1), d.user, List.of(d.item, other))));
        // The cast makes the call use the list form, since a plain null would not pick between it
        // and the int form used above.
        assertEquals(List.of(snap), ids(service.getCollectionDetails(LATE.plusDays(1), null, d.user, (List<Integer>) null)));
    }
}
