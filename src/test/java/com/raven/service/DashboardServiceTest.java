/*
 * Checks DashboardService's cards, pie and bars against rows TestData inserts at the time LATE.
 * The rows are a sale, a settled transaction and a deleted one that has its own deleted profit
 * row. cardsPieAndBars compares card values from before and after the inserts, so data already in
 * the database cancels out. filters narrows to this test's item and checks the date bounds, area 0
 * or null, and that deleted rows are left out.
 */
package com.raven.service;

import com.raven.barchart.ModelChart;
import com.raven.chart.ModelChartPie;
import com.raven.model.ModelCard;
import org.junit.jupiter.api.Test;

import java.util.List;

import static com.raven.service.TestData.LATE;
import static com.raven.service.TestData.day;
import static org.junit.jupiter.api.Assertions.*;

class DashboardServiceTest {

    private static double[] values(List<ModelCard> cards) {
        return cards.stream().mapToDouble(ModelCard::getValue).toArray();
    }

    private static List<Object> slices(List<ModelChartPie> pie) {
        return pie.stream().map(s -> List.of(s.getName(), s.getValue())).map(Object.class::cast).toList();
    }

    /** The bar of this test's area at this test's item. */
    private static double sold(DashboardService service, List<ModelChart> bars, TestData d) {
        // An item's position in getItemNames is its index in every bar's values array. The bar is
        // the one labelled with this test's area.
        int index = service.getItemNames().indexOf("i" + d.tag);
        return bars.stream().filter(b -> b.getLabel().equals("a" + d.tag)).findFirst().orElseThrow().getValues()[index];
    }

    @Test
    void cardsPieAndBars() throws Exception {
        DashboardService service = new DashboardService();
        double[] before = values(service.getCardData());
        TestData d = TestData.sale(LATE);
        d.transaction(LATE, 0, 0);
        int deleted = d.transaction(LATE, 90, 1);
        TestData.insert("INSERT INTO transactioncontainerprofits (transactions_id, containers_id, no_container, profit, isDeleted, date_created) "
                + "VALUES (?, ?, 3, 70, 1, ?)", deleted, d.container, LATE);
        double[] after = values(service.getCardData());
        // Subtracting before from after leaves only what this test's rows add.
        for (int i = 0; i < after.length; i++) {
            after[i] -= before[i];
        }
        // Sales, Payments, Profits, Prev Balance, Containers Sold, Ongoing, Completed
        assertArrayEquals(new double[]{600, 200, 150, 40, 6, 1, 1}, after, 0.001);

        // 150 is the live profit row alone; the deleted row's 70 is left out.
        assertTrue(slices(service.getPieChartData()).contains(List.of("i" + d.tag, 150.0)), "deleted profits are not counted");
        assertEquals(6, sold(service, service.getSoldItemsByArea(), d));
    }

    @Test
    void filters() throws Exception {
        DashboardService service = new DashboardService();
        TestData d = TestData.sale(LATE);
        d.transaction(LATE, 0, 0);
        int deleted = d.transaction(LATE, 90, 1);
        TestData.insert("INSERT INTO transactioncontainerprofits (transactions_id, containers_id, no_container, profit, isDeleted, date_created) "
                + "VALUES (?, ?, 3, 70, 1, ?)", deleted, d.container, LATE);
        List<Integer> item = List.of(d.item);
        String today = day(LATE.toLocalDate());
        String dayBefore = day(LATE.toLocalDate().minusDays(1));

        double[] all = {600, 200, 150, 40, 6, 1, 1};
        // With the same day as both bounds, the sale is still counted.
        assertArrayEquals(all, values(service.getCardDataFilter(today, today, d.area, item)), 0.001, "Date To takes in its own day");
        assertArrayEquals(all, values(service.getCardDataFilter(null, "", 0, item)), 0.001, "area 0 is no area");
        // A Date To of the day before excludes every row, so all seven cards are 0.
        assertArrayEquals(new double[7], values(service.getCardDataFilter(null, dayBefore, null, item)), 0.001);

        assertEquals(List.of(List.of("i" + d.tag, 150.0)), slices(service.getPieChartDataFilter(today, today, 0, item)));
        // The item keeps its slice with profit 0.0 rather than being dropped.
        assertEquals(List.of(List.of("i" + d.tag, 0.0)), slices(service.getPieChartDataFilter(null, dayBefore, null, item)));
        assertEquals(List.of(List.of("i" + d.tag, 150.0)), slices(service.getPieChartDataFilter(null, "", 0, item)), "deleted profits are not counted");

        assertEquals(6, sold(service, service.getSoldItemsByAreafilteCharts(today, today, 0, item), d));
        assertEquals(0, sold(service, service.getSoldItemsByAreafilteCharts(null, dayBefore, 0, item), d));
    }
}
