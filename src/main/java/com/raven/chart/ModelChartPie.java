package com.raven.chart;

import java.awt.Color;

/**
 * One slice of a pie chart: its name, value and colour.
 */
public class ModelChartPie {

    private String name;
    private double value;
    private Color color;

    public ModelChartPie(String name, double value, Color color) {
        this.name = name;
        this.value = value;
        this.color = color;
    }

    public String getName() {
        return name;
    }

    public double getValue() {
        return value;
    }
}
