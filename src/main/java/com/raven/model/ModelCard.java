package com.raven.model;

import javax.swing.Icon;

/**
 * One dashboard card: a title, its value, a percentage and an icon (either may be left 0 or null).
 */
public class ModelCard {

    private String title;
    private double value;
    private int percentage;
    private Icon icon;

    public ModelCard(String title, double value, int percentage, Icon icon) {
        this.title = title;
        this.value = value;
        this.percentage = percentage;
        this.icon = icon;
    }

    public double getValue() {
        return value;
    }
}
