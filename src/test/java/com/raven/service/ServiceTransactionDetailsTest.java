/*
 * Tests ServiceTransactionDetails, which lists the snapshots of one transaction. The test checks
 * search and date filtering, then moves snapshot dates one at a time and as a list. A second
 * snapshot a day later gives the listing, the search and the date window two rows to order or tell
 * apart.
 */
package com.raven.service;

import com.raven.model.ModelTransactionDetails;
import org.junit.jupiter.api.Test;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.List;

import static com.raven.service.TestData.LATE;
import static com.raven.service.TestData.day;
import static org.junit.jupiter.api.Assertions.*;

class ServiceTransactionDetailsTest {

    private final ServiceTransactionDetails service = new ServiceTransactionDetails();

    private static List<Object> ids(List<ModelTransactionDetails> list) {
        return list.stream().map(t -> t.toTableRow()[0]).toList();
    }

    @Test
    void snapshotsSearchFilterAndNewDates() throws Exception {
        TestData d = TestData.sale(LATE);
        // A second snapshot one day after the sale, with no payment.
        int second = TestData.insert("INSERT INTO transactionsnapshots (transaction_id, payment, balance, previous_balance, date_created) "
                + "VALUES (?, 0, 200, 200, ?)", d.trans, LATE.plusDays(1));

        List<ModelTransactionDetails> rows = service.getTransactionDetails(d.trans);
        // The listing puts the oldest snapshot first.
        assertEquals(List.of(d.snap, second), ids(rows));
        // The cells CellTransEditDate reads back: 6 to 9 and 12 as BigDecimal, 14 the snapshot, 15 the transaction.
        Object[] row = rows.get(0).toTableRow();
        // BigDecimal equality counts scale, so the money cells must compare as 300.00 and not 300;
        // cell 9 is the snapshot's previous balance of 300.
        assertEquals(List.of(d.snap, LATE, "i" + d.tag, "c" + d.tag, 3, "1", new BigDecimal("300.00"), new BigDecimal("100.00"),
                new BigDecimal("200.00"), new BigDecimal("300.00"), "p" + d.tag, "u" + d.tag, new BigDecimal("100.00"), 5, d.snap, d.trans),
                List.of(row));

        assertEquals(List.of("c" + d.tag), service.searchTransactionDetailsResult("c" + d.tag).stream().map(s -> s.getText()).toList());
        // The search list puts the newest snapshot first.
        assertEquals(List.of(second, d.snap), ids(service.getSearchTransactionDetailsList("i" + d.tag)));
        // This filter takes plain year-month-day text with an end time, so only the June 15
        // snapshot falls inside.
        assertEquals(List.of(d.snap), ids(service.filterTransactionDetails("2020-06-15", "2020-06-15 23:59:59", "c" + d.tag, "p" + d.tag, "u" + d.tag)));

        LocalDate newDay = LocalDate.of(2019, 1, 2);
        service.updateTransactionDateCreated(d.snap, day(newDay));
        // The new date is stored at the start of that day.
        assertEquals(newDay.atStartOfDay(), service.getTransactionDetails(d.trans).get(0).getDateCreated());
        service.updateTransactionDateCreated(List.of(d.snap, second), day(newDay.plusDays(1)));
        assertEquals(List.of(newDay.plusDays(1).atStartOfDay(), newDay.plusDays(1).atStartOfDay()),
                service.getTransactionDetails(d.trans).stream().map(ModelTransactionDetails::getDateCreated).toList());
    }
}
