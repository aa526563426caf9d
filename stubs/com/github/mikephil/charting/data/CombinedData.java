/* Stand-in for MPAndroidChart (com.github.mikephil.charting, v2.1 API): keeps what the app sets; draws nothing. */
package com.github.mikephil.charting.data;

import java.util.List;

/** Line and bar data over the same x labels; the line sets come first, then the bar sets. */
public class CombinedData extends ChartData<DataSet<? extends Entry>> {
    private LineData lineData;
    private BarData barData;

    public CombinedData(List<String> xVals) {
        super(xVals);
    }

    public void setData(LineData data) {
        this.lineData = data;
        collectDataSets();
    }

    public void setData(BarData data) {
        this.barData = data;
        collectDataSets();
    }

    private void collectDataSets() {
        dataSets.clear();
        if (lineData != null) {
            dataSets.addAll(lineData.dataSets);
        }
        if (barData != null) {
            dataSets.addAll(barData.dataSets);
        }
    }
}
