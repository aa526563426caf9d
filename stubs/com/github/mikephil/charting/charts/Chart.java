/* Stand-in for MPAndroidChart (com.github.mikephil.charting, v2.1 API): keeps what the app sets; draws nothing. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

/** A plain view holding a chart's data, description, legend, marker and selection listener. */
public abstract class Chart<T extends ChartData<?>> extends View {
    public static final int PAINT_INFO = 7;

    private T data;
    private String description;
    private float descriptionTextSize;
    private String noDataText;
    private boolean highlightEnabled = true;
    private final Legend legend = new Legend();
    private final Paint infoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private MarkerView markerView;
    private OnChartValueSelectedListener selectionListener;

    public Chart(Context context) {
        super(context);
    }

    public void setData(T data) {
        this.data = data;
        invalidate();
    }

    public T getData() {
        return data;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDescriptionTextSize(float size) {
        this.descriptionTextSize = size;
    }

    public void setNoDataText(String text) {
        this.noDataText = text;
    }

    public void setHighlightEnabled(boolean enabled) {
        this.highlightEnabled = enabled;
    }

    public Legend getLegend() {
        return legend;
    }

    public Paint getPaint(int which) {
        // Any other value gives null in this stub, while the library returns its own paint for
        // each of its PAINT constants.
        return which == PAINT_INFO ? infoPaint : null;
    }

    public void setMarkerView(MarkerView markerView) {
        this.markerView = markerView;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.selectionListener = listener;
    }

    public void animateX(int durationMillis) {
        // This stub redraws at once and ignores the duration (and the easing below), where the
        // library animates over that time.
        invalidate();
    }

    public void animateY(int durationMillis, Easing.EasingOption easing) {
        invalidate();
    }
}
