package com.github.mikephil.charting.data;

/**
 * Stand-in for MPAndroidChart's pie data: the one data set a pie chart draws.
 */
public class PieData {
    private final PieDataSet dataSet;

    public PieData(PieDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public PieDataSet getDataSet() {
        return dataSet;
    }
}
