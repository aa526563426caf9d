/* Stand-in for MPAndroidChart (com.github.mikephil.charting, v2.1 API): keeps what the app sets; draws nothing. */
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

/** A labelled list of entries with its colours and value text settings. */
public abstract class DataSet<T extends Entry> {
    protected final List<T> yVals;
    private final String label;
    private final List<Integer> colors = new ArrayList<>();
    private int valueTextColor;
    private float valueTextSize;
    private boolean drawValues = true;

    public DataSet(List<T> yVals, String label) {
        this.yVals = yVals == null ? new ArrayList<T>() : yVals;
        this.label = label;
    }

    public int getEntryCount() {
        return yVals.size();
    }

    public float getYMin() {
        float min = Float.MAX_VALUE;
        for (T e : yVals) {
            min = Math.min(min, e.getVal());
        }
        return min;
    }

    public float getYMax() {
        float max = -Float.MAX_VALUE;
        for (T e : yVals) {
            max = Math.max(max, e.getVal());
        }
        return max;
    }

    public void setColor(int color) {
        colors.clear();
        colors.add(color);
    }

    public void setColors(List<Integer> colors) {
        this.colors.clear();
        this.colors.addAll(colors);
    }

    public void setValueTextColor(int color) {
        this.valueTextColor = color;
    }

    /**
     * This stub keeps the size as given; the library converts it from dp to pixels.
     */
    public void setValueTextSize(float size) {
        this.valueTextSize = size;
    }

    public void setDrawValues(boolean enabled) {
        this.drawValues = enabled;
    }
}
