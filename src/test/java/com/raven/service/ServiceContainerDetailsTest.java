/*
 * Tests ServiceContainerDetails, which lists the profit rows of one container. Each row carries
 * the customer, the number of containers sold, the profit and the transaction date. The test adds
 * a soft-deleted profit beside the sale's live one, then checks the listing, the search and the
 * date filter, all of which must keep out the deleted row.
 */
package com.raven.service;

import com.raven.model.ModelContainerDetails;
import org.junit.jupiter.api.Test;

import java.util.List;

import static com.raven.service.TestData.LATE;
import static com.raven.service.TestData.day;
import static org.junit.jupiter.api.Assertions.*;

class ServiceContainerDetailsTest {

    private final ServiceContainerDetails service = new ServiceContainerDetails();

    private static List<Integer> ids(List<ModelContainerDetails> list) {
        // The ids are those of the profit rows.
        return list.stream().map(ModelContainerDetails::getId).toList();
    }

    @Test
    void profitsOfOneContainerSearchAndFilter() throws Exception {
        TestData d = TestData.sale(LATE);
        // A deleted profit row of 1 container and 50, which must not show up.
        TestData.insert("INSERT INTO transactioncontainerprofits (transactions_id, containers_id, no_container, profit, isDeleted, date_created) "
                + "VALUES (?, ?, 1, 50, 1, ?)", d.trans, d.container, LATE);

        List<ModelContainerDetails> rows = service.getContainerDetails(d.container);
        assertEquals(List.of(d.profit), ids(rows), "deleted profits stay out");
        ModelContainerDetails row = rows.get(0);
        assertEquals("c" + d.tag, row.getCustomerName());
        // The 3 containers and 150 profit come from the sale's single live profit row.
        assertEquals(3, row.getContainerSold());
        assertEquals(150f, row.getTotalProfit());
        assertEquals(LATE, row.getTransactionDate());

        // The suggestion search matches the item name.
        assertEquals(List.of("i" + d.tag), service.searchContainerDetailsResult(d.container, "i" + d.tag).stream().map(s -> s.getText()).toList());
        assertEquals(List.of(d.profit), ids(service.getSearchContainerDetailsList(d.container, "c" + d.tag)));

        String today = day(LATE.toLocalDate());
        assertEquals(List.of(d.profit), ids(service.filterContainerDetails(d.container, today, today)));
        // A From date of the next day with an empty To finds nothing, because the sale is dated
        // LATE.
        assertEquals(List.of(), ids(service.filterContainerDetails(d.container, day(LATE.toLocalDate().plusDays(1)), "")));
    }
}
