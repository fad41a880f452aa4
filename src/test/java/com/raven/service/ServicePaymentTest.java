/*
 * Tests ServicePayment, which lists the snapshots of live transactions that carry a payment. It
 * also checks which areas are offered, the search, and the filter by dates, customer, pos name,
 * user, area and items. Extra snapshots and a closed area are added so each rule has a row to
 * reject.
 */
package com.raven.service;

import com.raven.model.ModelComboArea;
import com.raven.model.ModelPayment;
import org.junit.jupiter.api.Test;

import java.util.List;

import static com.raven.service.TestData.LATE;
import static com.raven.service.TestData.day;
import static org.junit.jupiter.api.Assertions.*;

class ServicePaymentTest {

    private final ServicePayment service = new ServicePayment();

    /** Transaction id and payment of each row of this test's transaction. */
    private static List<List<Object>> rows(List<ModelPayment> list, TestData d) {
        // Keeps this test's transaction, taking its id and the payment in cell 7.
        return list.stream().map(ModelPayment::toTableRow).filter(r -> (int) r[0] == d.trans).map(r -> List.of(r[0], r[7])).toList();
    }

    @Test
    void listAreasSearchAndFilter() throws Exception {
        TestData d = TestData.sale(LATE);
        String snapshot = "INSERT INTO transactionsnapshots (transaction_id, payment, balance, previous_balance, isDeleted, date_created) VALUES (?, ?, 0, 0, ?, ?)";
        // A live snapshot with payment 0, which must not be listed.
        TestData.insert(snapshot, d.trans, 0, 0, LATE);
        // A deleted snapshot with payment 40, which must not be listed either.
        TestData.insert(snapshot, d.trans, 40, 1, LATE);
        // Only the sale's own snapshot, with its payment of 100, is expected.
        List<List<Object>> one = List.of(List.of(d.trans, 100f));

        assertEquals(one, rows(service.getAllPayments(), d), "only live snapshots with a payment");
        // An inactive area, which getAreas must leave out.
        int closed = TestData.insert("INSERT INTO areas (name, active, date_created) VALUES (?, 0, ?)", "x" + d.tag, LATE);
        List<Integer> areas = service.getAreas().stream().map(ModelComboArea::getKey).toList();
        assertTrue(areas.contains(d.area));
        assertFalse(areas.contains(closed));

        assertEquals(List.of("c" + d.tag), service.searchPaymentResult("c" + d.tag).stream().map(s -> s.getText()).toList());
        // The list search matches the area name.
        assertEquals(one, rows(service.getSearchPaymentList("a" + d.tag), d));

        String today = day(LATE.toLocalDate());
        assertEquals(one, rows(service.filterPayments(today, today, "c" + d.tag, "p" + d.tag, "u" + d.tag, d.area, List.of(d.item)), d),
                "Date To takes in its own day");
        // Blank dates, null names and area 0 all mean no filter.
        assertEquals(one, rows(service.filterPayments("", "", null, null, null, 0, List.of(d.item)), d), "area 0 is no area");
        // A To date of the day before LATE excludes the sale.
        assertEquals(List.of(), rows(service.filterPayments(null, day(LATE.toLocalDate().minusDays(1)), null, null, null, null, List.of(d.item)), d));
    }
}
