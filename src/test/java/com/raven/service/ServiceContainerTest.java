/*
 * Tests ServiceContainer's add, list, search, reprice and delete against a live database. It also
 * tests the container filter by date range, container count, unit price and items. The sale from
 * TestData gives a second container of the same item, so the filters must tell two rows apart.
 */
package com.raven.service;

import com.raven.model.ModelContainer;
import org.junit.jupiter.api.Test;

import java.util.List;

import static com.raven.service.TestData.LATE;
import static com.raven.service.TestData.day;
import static org.junit.jupiter.api.Assertions.*;

class ServiceContainerTest {

    private final ServiceContainer service = new ServiceContainer();

    /**
     * Returns the container with the id, or null once it has been deleted.
     */
    private static ModelContainer find(List<ModelContainer> list, int id) {
        return list.stream().filter(c -> c.getId() == id).findFirst().orElse(null);
    }

    @Test
    void addListSearchRepriceDelete() throws Exception {
        TestData d = TestData.sale(LATE);
        // 4321 containers at 2.3 make 9938.3; the id is 0 until insertContainer fills it in.
        ModelContainer c = new ModelContainer(0, d.item, null, 4321, 2.3f, 9938.3f, 4321, LATE);
        service.insertContainer(c);
        assertTrue(c.getId() > 0);
        // The listing shows the item's name, not its key.
        assertEquals("i" + d.tag, find(service.getContainers(), c.getId()).getItem());
        // getItems offers each item as a key and name pair.
        assertTrue(service.getItems().stream().anyMatch(i -> i.getKey() == d.item && i.getName().equals("i" + d.tag)));

        assertTrue(service.searchContainerResult("i" + d.tag).stream().anyMatch(s -> s.getText().equals("i" + d.tag)));
        assertNotNull(find(service.getSearchContainerList("i" + d.tag), c.getId()));

        // The new total is given by the caller: 4321 × 3.5 = 15123.5.
        service.updateUnitPrice(c.getId(), 3.5f, 15123.5f);
        ModelContainer after = find(service.getContainers(), c.getId());
        assertEquals(3.5f, after.getUnitPrice());
        assertEquals(15123.5f, after.getTotalAmount());

        service.deleteContainer(c.getId());
        assertNull(find(service.getContainers(), c.getId()));
    }

    @Test
    void filterByDatesCountPriceAndItems() throws Exception {
        TestData d = TestData.sale(LATE);
        // 4 containers at 2.3 make 9.2; the sale's container has 10 at 50, so count and price can
        // tell them apart.
        ModelContainer c = new ModelContainer(0, d.item, null, 4, 2.3f, 9.2f, 4, LATE);
        service.insertContainer(c);
        List<Integer> items = List.of(d.item);
        String today = day(LATE.toLocalDate());

        // The sale's container and this one both date from LATE, so both fall inside today.
        assertEquals(2, service.filterContainers(today, today, null, null, items).size(), "Date To takes in its own day");
        assertEquals(0, service.filterContainers(null, day(LATE.toLocalDate().minusDays(1)), null, null, items).size());
        assertEquals(0, service.filterContainers(day(LATE.toLocalDate().plusDays(1)), null, null, null, items).size());
        // Blank dates filter nothing, and the count 4 with the price 2.3 match only the new
        // container.
        assertEquals(List.of(c.getId()), service.filterContainers("", "", "4", "2.3", items).stream().map(ModelContainer::getId).toList());
        // Count 10 with a blank price matches only the sale's container.
        assertEquals(List.of(d.container), service.filterContainers(null, null, "10", "", items).stream().map(ModelContainer::getId).toList());
    }
}
