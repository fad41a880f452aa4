/*
 * Shows search suggestions as a one-column list inside a popup: setData replaces every row with
 * one Item panel per DataSearch. Each Item highlights on hover and reports clicks to the single
 * EventClick listener; history entries also get an x label that reports removal together with the
 * Item panel. getPreferredSize widens the list to the field that opened its popup.
 */
package com.raven.search;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

/**
 * The suggestions under a search field, one 35 px row each. A click on a row fires itemClick; a
 * history row (a past search) also has a remove mark that fires itemRemove with the row.
 */
public class PanelSearch extends JPanel {

    /**
     * One listener only: a second addEventClick replaces the first, and while none is set, clicks
     * do nothing.
     */
    private EventClick event;

    public PanelSearch() {
        // Zero rows in GridLayout means as many rows as needed in one column, so each item fills
        // the width.
        setLayout(new GridLayout(0, 1));
        setBackground(Color.WHITE);
    }

    public void addEventClick(EventClick event) {
        this.event = event;
    }

    public void setData(List<DataSearch> data) {
        // Old rows go first; an empty list leaves the panel empty and getItemSize at 0.
        removeAll();
        for (DataSearch d : data) {
            add(new Item(d));
        }
        revalidate();
        repaint();
    }

    public int getItemSize() {
        return getComponentCount();
    }

    public void clearSelected() {
        for (int i = 0; i < getComponentCount(); i++) {
            getComponent(i).setBackground(Color.WHITE);
        }
    }

    /**
     * As wide as the field the popup drops from.
     */
    @Override
    public Dimension getPreferredSize() {
        Dimension size = super.getPreferredSize();
        if (getParent() instanceof JPopupMenu && ((JPopupMenu) getParent()).getInvoker() != null) {
            // E.g. a 300 px field makes the panel at least 298 px wide; wider content keeps its
            // own width.
            size.width = Math.max(size.width, ((JPopupMenu) getParent()).getInvoker().getWidth() - 2);
        }
        return size;
    }

    private class Item extends JPanel {

        Item(DataSearch data) {
            super(new BorderLayout());
            setBackground(Color.WHITE);
            setPreferredSize(new Dimension(200, 35));
            setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
            setCursor(new Cursor(Cursor.HAND_CURSOR));
            JLabel lbText = new JLabel(data.getText());
            lbText.setForeground(data.isHistory() ? new Color(128, 0, 128) : new Color(38, 38, 38));
            add(lbText);
            addMouseListener(new MouseAdapter() {
                @Override
                public void mouseEntered(MouseEvent e) {
                    setBackground(new Color(230, 240, 255));
                }

                @Override
                public void mouseExited(MouseEvent e) {
                    setBackground(Color.WHITE);
                }

                @Override
                public void mouseClicked(MouseEvent e) {
                    if (event != null) {
                        event.itemClick(data);
                    }
                }
            });
            if (data.isHistory()) {
                JLabel cmdRemove = new JLabel("x");
                cmdRemove.setToolTipText("Remove");
                cmdRemove.setForeground(new Color(150, 150, 150));
                // A click on this label goes to its own listener only, not to the row's, so
                // removing an entry does not also select it.
                cmdRemove.addMouseListener(new MouseAdapter() {
                    @Override
                    public void mouseClicked(MouseEvent e) {
                        if (event != null) {
                            // Passes the row panel, not the label, so the listener gets the
                            // component to remove.
                            event.itemRemove(Item.this, data);
                        }
                    }
                });
                add(cmdRemove, BorderLayout.EAST);
            }
        }
    }
}
