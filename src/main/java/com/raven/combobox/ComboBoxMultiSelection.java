/*
 * A combo box that keeps its own list of ticked items, apart from JComboBox's single selection. A
 * left press on a popup row ticks or unticks that item and sets keepOpen, so setPopupVisible
 * ignores the one close request that follows and the popup stays open. CheckRenderer draws each
 * popup row as a check box that mirrors the ticked list, and draws the closed box as the ticked
 * items joined by ", ". Callers read a copy of the ticked list and can clear it.
 */
package com.raven.combobox;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.SwingUtilities;
import javax.swing.plaf.basic.ComboPopup;

/**
 * Combo box whose items are ticked and unticked with the mouse while the popup stays open. The
 * box shows the ticked items joined by commas.
 */
public class ComboBoxMultiSelection<E> extends JComboBox<E> {

    /**
     * Items are kept in the order they were ticked, matched by equals, and the box text follows
     * that order.
     */
    private final List<Object> selectedItems = new ArrayList<>();
    private boolean keepOpen;

    public ComboBoxMultiSelection() {
        setRenderer(new CheckRenderer());
    }

    public List<Object> getSelectedItems() {
        // A copy is returned, so callers cannot change the ticked list behind the renderer's back.
        return new ArrayList<>(selectedItems);
    }

    public void clearSelectedItems() {
        // The repaint empties the box text straight away.
        selectedItems.clear();
        repaint();
    }

    /**
     * A press on a row ticks or unticks it; the popup list's own release handler then closes the
     * popup, and that one close is skipped.
     */
    @Override
    public void updateUI() {
        // This also runs on a look-and-feel change, where the new UI brings a new popup list, so
        // the listener is attached to each new list.
        super.updateUI();
        Object popup = getUI().getAccessibleChild(this, 0);
        // The instanceof check skips any UI whose first accessible child is not a ComboPopup; such
        // a popup then closes on each click.
        if (popup instanceof ComboPopup) {
            JList<?> list = ((ComboPopup) popup).getList();
            list.addMouseListener(new MouseAdapter() {
                @Override
                public void mousePressed(MouseEvent e) {
                    int index = list.locationToIndex(e.getPoint());
                    // locationToIndex returns the nearest row even for a press in the empty space
                    // below the last row, so the bounds test rejects that press.
                    if (SwingUtilities.isLeftMouseButton(e) && index >= 0
                            && list.getCellBounds(index, index).contains(e.getPoint())) {
                        Object item = list.getModel().getElementAt(index);
                        // remove returns false only when the item was not ticked, so one press
                        // toggles it: with [A] ticked, pressing A gives [] and pressing B gives
                        // [A, B].
                        if (!selectedItems.remove(item)) {
                            selectedItems.add(item);
                        }
                        // This marks the close request that the list's own release handling sends,
                        // so that one request is ignored.
                        keepOpen = true;
                        list.repaint();
                        repaint();
                    }
                }

                @Override
                public void mouseReleased(MouseEvent e) {
                    // If the release led to no close request, this clears the flag so a later real
                    // close is not ignored.
                    keepOpen = false;
                }
            });
        }
    }

    @Override
    public void setPopupVisible(boolean visible) {
        // Only one hide request is swallowed, and the flag is cleared, so the next click outside
        // or Escape closes the popup.
        if (!visible && keepOpen) {
            keepOpen = false;
            return;
        }
        super.setPopupVisible(visible);
    }

    private class CheckRenderer extends DefaultListCellRenderer {

        /**
         * A single check box is reused to draw every row.
         */
        private final JCheckBox check = new JCheckBox();

        @Override
        public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
            // Index -1 is the closed box, not a popup row; with A and B ticked it shows "A, B",
            // and with nothing ticked an empty string.
            if (index < 0) {
                String text = selectedItems.stream().map(String::valueOf).collect(Collectors.joining(", "));
                return super.getListCellRendererComponent(list, text, index, isSelected, cellHasFocus);
            }
            check.setText(String.valueOf(value));
            // The tick comes from the ticked list; the list's own isSelected only chooses the
            // highlight colours for the row under the mouse.
            check.setSelected(selectedItems.contains(value));
            check.setBackground(isSelected ? list.getSelectionBackground() : list.getBackground());
            check.setForeground(isSelected ? list.getSelectionForeground() : list.getForeground());
            return check;
        }
    }
}
