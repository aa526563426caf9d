/* Stand-in for MPAndroidChart (com.github.mikephil.charting, v2.1 API): keeps what the app sets; draws nothing. */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

/** The x labels and data sets of a chart, with the value text settings applied to every set. */
public abstract class ChartData<T extends DataSet<? extends Entry>> {
    protected final List<String> xVals;
    protected final List<T> dataSets = new ArrayList<>();
    private ValueFormatter valueFormatter;

    public ChartData(List<String> xVals) {
        this.xVals = xVals == null ? new ArrayList<String>() : xVals;
    }

    public ChartData(List<String> xVals, List<T> dataSets) {
        this(xVals);
        if (dataSets != null) {
            this.dataSets.addAll(dataSets);
        }
    }

    public void addDataSet(T dataSet) {
        dataSets.add(dataSet);
    }

    public T getDataSetByIndex(int index) {
        return index >= 0 && index < dataSets.size() ? dataSets.get(index) : null;
    }

    /** The smallest value of all sets, 0 without entries. */
    public float getYMin() {
        float min = Float.MAX_VALUE;
        for (T set : dataSets) {
            if (set.getEntryCount() > 0) {
                min = Math.min(min, set.getYMin());
            }
        }
        return min == Float.MAX_VALUE ? 0f : min;
    }

    /** The largest value of all sets, 0 without entries. */
    public float getYMax() {
        float max = -Float.MAX_VALUE;
        for (T set : dataSets) {
            if (set.getEntryCount() > 0) {
                max = Math.max(max, set.getYMax());
            }
        }
        return max == -Float.MAX_VALUE ? 0f : max;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        // This stub only keeps the formatter on the data, and nothing calls it; the library hands
        // it to each data set.
        this.valueFormatter = formatter;
    }

    public void setValueTextSize(float size) {
        for (T set : dataSets) {
            set.setValueTextSize(size);
        }
    }

    public void setValueTextColor(int color) {
        for (T set : dataSets) {
            set.setValueTextColor(color);
        }
    }

    public void setDrawValues(boolean enabled) {
        for (T set : dataSets) {
            set.setDrawValues(enabled);
        }
    }
}
