package com.github.mikephil.charting.data;

/**
 * Stand-in for MPAndroidChart's pie entry: one slice's value. Labels are not drawn.
 */
public class PieEntry {
    private final float value;

    public PieEntry(float value, String label) {
        this.value = value;
    }

    public float getValue() {
        return value;
    }
}
