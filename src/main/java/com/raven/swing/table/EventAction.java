package com.raven.swing.table;

import com.raven.model.ModelStaff;

/**
 * What the Action column's buttons do with their row.
 */
public interface EventAction {

    public void delete(ModelStaff staff);

    public void update(ModelStaff staff);
}
