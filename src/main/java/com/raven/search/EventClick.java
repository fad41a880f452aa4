/*
 * Callbacks for choosing a search entry and for removing one together with its component.
 */
package com.raven.search;

import java.awt.Component;

public interface EventClick {
    public void itemClick(DataSearch data);
    public void itemRemove(Component com,DataSearch data);
}
