/*
 * Draws a chart marker above the highlighted point that shows the decimal value at the entry's x
 * index, on a frame whose background is tinted from the theme.
 */
package com.melritia.calendartracker;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

import java.math.BigDecimal;
import java.util.List;

class ChartMarkerView extends MarkerView
{
    private final TextView contentText;
    private final FrameLayout frame;
    /**
     * Indexed by an entry's x index, and each element must be a BigDecimal, or refreshContent
     * throws a ClassCastException.
     */
    private final List values;

    public ChartMarkerView(Activity activity, int layoutResource, List values)
    {
        super(activity, layoutResource);
        this.frame = (FrameLayout)findViewById(R.id.content_frame);
        Drawable background = this.frame.getBackground();
        // Mutating before wrapping gives this view its own drawable state, so the tint does not
        // spread to other views that share the same background resource.
        background = DrawableCompat.wrap(background.mutate());
        DrawableCompat.setTint(background, ThemeUtils.resolveThemeAttribute(activity, R.attr.chart_marker_background));
        this.frame.setBackgroundDrawable(background);
        this.contentText = ((TextView)findViewById(R.id.content));
        this.values = values;
    }

    @Override
    public void refreshContent(Entry entry, Highlight highlight)
    {
        this.contentText.setText(ThemeUtils.formatDecimal((BigDecimal)this.values.get(entry.getXIndex())));
    }

    @Override
    public int getXOffset()
    {
        // Shifting left by half the width centers the marker horizontally on the point.
        return -(getWidth() / 2);
    }

    @Override
    public int getYOffset()
    {
        // Shifting up by the full height puts the marker's bottom edge on the point, so a
        // 40-pixel-high marker is drawn 40 pixels above it.
        return -getHeight();
    }
}
