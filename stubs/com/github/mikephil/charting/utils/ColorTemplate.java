package com.github.mikephil.charting.utils;

/**
 * Stand-in for MPAndroidChart's colour sets; SubjectDetails takes the first for presents and the
 * second for absents.
 */
public class ColorTemplate {
    public static final int[] MATERIAL_COLORS = {0xFF43A047, 0xFFE53935, 0xFF1E88E5, 0xFFFDD835};
}
