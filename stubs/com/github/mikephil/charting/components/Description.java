package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's chart description, which the PieChart stand-in does not draw.
 */
public class Description {
    public void setText(String text) {
    }

    public void setTextSize(float size) {
    }
}
