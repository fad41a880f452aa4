/*
 * White panel that lays out its children left-aligned through a WrapLayout, with gap arguments of
 * 10 and 10.
 */
package com.raven.swing;

import java.awt.Color;
import java.awt.FlowLayout;

import javax.swing.JPanel;

public class PanelItem extends JPanel {

    public PanelItem() {
        setBackground(Color.WHITE);
        setLayout(new WrapLayout(FlowLayout.LEFT, 10, 10));
    }
}
