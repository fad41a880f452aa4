/*
 * Tests ServiceTransactionDeleted on transactions soft-deleted through ServiceTransaction. It
 * checks the listing, the search, the filter, restoring and permanent deletion. The steps share
 * the two deleted transactions, so the restore and the hard delete must come after the reads. One
 * check compares the server's connected-thread count before and after a filter call, to prove that
 * the filter releases its connection.
 */
package com.raven.service;

import com.raven.model.ModelTransaction;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.Set;

import static com.raven.service.TestData.LATE;
import static com.raven.service.TestData.day;
import static org.junit.jupiter.api.Assertions.*;

class ServiceTransactionDeletedTest {

    private final ServiceTransactionDeleted service = new ServiceTransactionDeleted();

    private static List<Integer> ids(List<ModelTransaction> list) {
        return list.stream().map(ModelTransaction::getId).toList();
    }

    @Test
    void listSearchFilterRestoreAndDeleteForGood() throws Exception {
        TestData d = TestData.sale(LATE);
        // A second transaction with balance 0, so the ongoing-only filter has one row to drop.
        int paid = d.transaction(LATE, 0, 0);
        // The reason given on delete is stored as the transaction's notes.
        new ServiceTransaction().deleteTransaction(d.trans, "typo");
        new ServiceTransaction().deleteTransaction(paid, "typo");

        ModelTransaction t = service.getDeletedTransactions().stream().filter(x -> x.getId() == d.trans).findFirst().orElseThrow();
        assertEquals("typo", t.getNotes());
        assertEquals(List.of("c" + d.tag), service.searchDeletedTransactionResult("c" + d.tag).stream().map(s -> s.getText()).toList());
        // Both deleted transactions share the pos name, so both match.
        assertEquals(Set.of(paid, d.trans), Set.copyOf(ids(service.getSearchDeletedTransactionList("p" + d.tag))));

        String today = day(LATE.toLocalDate());
        List<Integer> item = List.of(d.item);
        assertEquals(List.of(paid, d.trans), ids(service.filterDeletedTransactions(today, today, "c" + d.tag, "p" + d.tag, "u" + d.tag, 0, item, false)),
                "Date To takes in its own day");
        // The last argument keeps only transactions still owing, so the paid one drops out.
        assertEquals(List.of(d.trans), ids(service.filterDeletedTransactions(null, null, null, null, null, d.area, item, true)));
        assertEquals(List.of(), ids(service.filterDeletedTransactions(null, day(LATE.toLocalDate().minusDays(1)), null, null, null, null, item, false)));
        String connected = "SELECT VARIABLE_VALUE FROM information_schema.GLOBAL_STATUS WHERE VARIABLE_NAME = 'THREADS_CONNECTED'";
        // The server's count of connected threads; the filter must not raise it.
        int before = Integer.parseInt((String) TestData.value(connected));
        service.filterDeletedTransactions(null, null, null, null, null, null, item, false);
        assertTrue(Integer.parseInt((String) TestData.value(connected)) <= before, "the filter closes its connection");

        service.restoreTransaction(d.trans, "customer was right");
        assertFalse(ids(service.getDeletedTransactions()).contains(d.trans));
        // A restored transaction is back in the live listing, with the restore reason as its
        // notes.
        ModelTransaction back = new ServiceTransaction().getTransactions().stream().filter(x -> x.getId() == d.trans).findFirst().orElseThrow();
        assertEquals("customer was right", back.getNotes());

        service.hardDeleteTransaction(paid);
        // After a permanent delete the row is gone, so the lookup gives null.
        assertNull(TestData.value("SELECT id FROM transactions WHERE id = ?", paid));
    }
}
