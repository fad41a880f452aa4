/*
 * Tests ServiceArea against a live database through one insert, list, toggle, rename, search and
 * delete sequence, and checks that a balance still owed in an area blocks its deletion. Each step
 * reads the area back by its id, so the steps must run in this order.
 */
package com.raven.service;

import com.raven.model.ModelArea;
import org.junit.jupiter.api.Test;

import java.time.LocalDateTime;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class ServiceAreaTest {

    private final ServiceArea service = new ServiceArea();

    /**
     * Turns each area into its table row and returns the row whose first cell is the id, or null
     * when the id is missing, which is how deletion is checked.
     */
    private static Object[] find(List<ModelArea> areas, int id) {
        return areas.stream().map(ModelArea::toTableRow).filter(r -> (int) r[0] == id).findFirst().orElse(null);
    }

    @Test
    void addListToggleRenameSearchDelete() throws Exception {
        // The random tag keeps the name unique, so searching by name finds this area and no other.
        String name = "area-" + new TestData().tag;
        ModelArea area = new ModelArea(0, name, true, LocalDateTime.now());
        service.insertArea(area);
        // insertArea writes the new key back into the model; the placeholder id was 0.
        int id = (int) area.toTableRow()[0];
        assertTrue(id > 0);
        // Cell 2 of the table row holds the active flag.
        assertEquals(true, find(service.getAreas(), id)[2]);

        service.updateActive(id, false);
        assertEquals(false, find(service.getAreas(), id)[2]);

        service.updateAreaName(id, name + "-new");
        // The old name is a prefix of the new one, so the search still matches and returns only
        // the renamed area.
        assertEquals(List.of(name + "-new"), service.searchAreaResult(name).stream().map(d -> d.getText()).toList());
        assertNotNull(find(service.getSearchAreaList(name + "-n"), id));

        service.deleteArea(id);
        assertNull(find(service.getAreas(), id));
    }

    @Test
    void areaCanBeDeletedOnlyWithoutLiveBalance() throws Exception {
        TestData d = TestData.sale(LocalDateTime.now());
        assertFalse(service.canDeleteArea(d.area));
        TestData.insert("UPDATE transactions SET isDeleted = 1 WHERE id = ?", d.trans);
        assertTrue(service.canDeleteArea(d.area));
        // A live transaction with balance 0 does not block deletion; only the unpaid balance does.
        d.transaction(LocalDateTime.now(), 0, 0);
        assertTrue(service.canDeleteArea(d.area));
    }
}
