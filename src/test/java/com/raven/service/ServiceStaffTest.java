/*
 * Tests ServiceStaff. It checks that inserted staff come back in the listing, that search matches
 * the full name or part of the email, and that the suggestion search returns no more than seven
 * names. Each test's random tag keeps its rows apart from other rows.
 */
package com.raven.service;

import com.raven.model.ModelName;
import com.raven.model.ModelStaff;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class ServiceStaffTest {

    private final ServiceStaff service = new ServiceStaff();

    @Test
    void addListAndSearch() throws Exception {
        String tag = new TestData().tag;
        ModelStaff staff = new ModelStaff(0, new ModelName("Ann" + tag, "Lee"), "ann" + tag, "pw", tag + "@x.org", "Manage");
        service.insertStaff(staff);
        assertTrue(staff.getId() > 0);

        ModelStaff first = service.getStaff().get(0);
        // The staff just inserted must head the listing; only the first six cells of the two rows
        // are compared, as text.
        assertEquals(List.of(staff.toTableRow()).subList(0, 6).toString(), List.of(first.toTableRow()).subList(0, 6).toString());
        // The search matches the first and last name joined by a space.
        assertEquals(List.of(staff.getId()), service.getSearList("Ann" + tag + " Lee").stream().map(ModelStaff::getId).toList());
        assertEquals(List.of(staff.getId()), service.getSearList(tag + "@x").stream().map(ModelStaff::getId).toList());
    }

    @Test
    void atMostSevenSuggestions() throws Exception {
        String tag = new TestData().tag;
        for (int i = 0; i < 9; i++) {
            // Nine staff whose usernames share the tag, two more than the suggestion limit.
            service.insertStaff(new ModelStaff(0, new ModelName("F", "L"), "s" + i + tag, "pw", "e@x.org", "Employee"));
        }
        // The first seven usernames come back in the order they were inserted.
        assertEquals(List.of("s0" + tag, "s1" + tag, "s2" + tag, "s3" + tag, "s4" + tag, "s5" + tag, "s6" + tag),
                service.search_result(tag).stream().map(s -> s.getText()).toList());
    }
}
