/*
 * Tests ServiceTransaction against a live database. It covers the listing and search, the filter's
 * rules on blanks, area 0, the ongoing flag and the Date To bound, and soft deletion. The delete
 * test checks that stock goes back and that profits and snapshots are flagged. The failed-delete
 * test checks that an error part way through leaves all four tables as they were.
 */
package com.raven.service;

import com.raven.model.ModelTransaction;
import org.junit.jupiter.api.Test;

import java.util.List;

import static com.raven.service.TestData.LATE;
import static com.raven.service.TestData.day;
import static org.junit.jupiter.api.Assertions.*;

class ServiceTransactionTest {

    private final ServiceTransaction service = new ServiceTransaction();

    private static List<Integer> ids(List<ModelTransaction> list) {
        return list.stream().map(ModelTransaction::getId).toList();
    }

    @Test
    void listSearchAndFilter() throws Exception {
        TestData d = TestData.sale(LATE);
        ModelTransaction t = service.getTransactions().stream().filter(x -> x.getId() == d.trans).findFirst().orElseThrow();
        assertEquals("a" + d.tag, t.getArea());
        assertEquals("u" + d.tag, t.getEmployeeName());
        // The sale's balance of 200 is the one set in TestData.
        assertEquals(200f, t.getBalance());

        assertEquals(List.of("u" + d.tag), service.searchTransactionResult("u" + d.tag).stream().map(s -> s.getText()).toList());
        assertEquals(List.of(d.trans), ids(service.getSearchTransactionList("p" + d.tag)));
        assertEquals(List.of(d.trans), ids(service.filterTransactions(null, null, "c" + d.tag, "p" + d.tag, "u" + d.tag, d.area, List.of(d.item), false)));
    }

    @Test
    void filterRules() throws Exception {
        TestData d = TestData.sale(LATE);
        int paid = d.transaction(LATE, 0, 0);
        // A deleted transaction owing 50, which no filter may return.
        d.transaction(LATE, 50, 1);
        List<Integer> item = List.of(d.item);
        String today = day(LATE.toLocalDate());

        // Blank and null arguments filter nothing, so both live transactions come back, the paid
        // one first.
        assertEquals(List.of(paid, d.trans), ids(service.filterTransactions("", "", null, null, null, null, item, false)));
        // The last argument keeps only transactions with a balance above 0.
        assertEquals(List.of(d.trans), ids(service.filterTransactions(null, null, null, null, null, null, item, true)), "ongoing only");
        assertEquals(List.of(paid, d.trans), ids(service.filterTransactions(today, today, null, null, null, 0, item, false)),
                "Date To takes in its own day; area 0 is no area");
        assertEquals(List.of(), ids(service.filterTransactions(null, day(LATE.toLocalDate().minusDays(1)), null, null, null, null, item, false)));
        // An area id far past the test's own matches nothing.
        assertEquals(List.of(), ids(service.filterTransactions(null, null, null, null, null, d.area + 1000000, item, false)));
    }

    @Test
    void deleteReturnsStockAndMarksEverythingDeleted() throws Exception {
        TestData d = TestData.sale(LATE);
        service.deleteTransaction(d.trans, "wrong customer");

        // The 3 containers sold go back: 7 + 3 = 10.
        assertEquals(10, TestData.value("SELECT containers_remaining FROM containers WHERE id = ?", d.container));
        assertEquals(1, ((Number) TestData.value("SELECT isDeleted FROM transactioncontainerprofits WHERE id = ?", d.profit)).intValue());
        assertEquals(1, ((Number) TestData.value("SELECT isDeleted FROM transactionsnapshots WHERE id = ?", d.snap)).intValue());
        // The reason is written to notes on the now-deleted row.
        assertEquals("wrong customer", TestData.value("SELECT notes FROM transactions WHERE id = ? AND isDeleted = 1", d.trans));
        assertFalse(ids(service.getTransactions()).contains(d.trans));
    }

    @Test
    void failedDeleteChangesNothing() throws Exception {
        TestData d = TestData.sale(LATE);
        // The reason is too long for notes, so the last of the four updates fails.
        assertThrows(Exception.class, () -> service.deleteTransaction(d.trans, "x".repeat(70000)));

        // Stock is still 7 and nothing is flagged, so the earlier updates did not stay once the
        // last one failed.
        assertEquals(7, TestData.value("SELECT containers_remaining FROM containers WHERE id = ?", d.container));
        assertEquals(0, ((Number) TestData.value("SELECT isDeleted FROM transactioncontainerprofits WHERE id = ?", d.profit)).intValue());
        assertEquals(0, ((Number) TestData.value("SELECT isDeleted FROM transactionsnapshots WHERE id = ?", d.snap)).intValue());
        assertTrue(ids(service.getTransactions()).contains(d.trans));
    }
}
