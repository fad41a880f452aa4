package com.raven.barchart;

/**
 * One bar group of a bar chart: its label and one value per series.
 */
public class ModelChart {

    private String label;
    private double[] values;

    public ModelChart(String label, double[] values) {
        this.label = label;
        this.values = values;
    }

    public String getLabel() {
        return label;
    }

    public double[] getValues() {
        return values;
    }
}
