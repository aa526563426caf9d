/* Stand-in for MPAndroidChart (com.github.mikephil.charting, v2.1 API): keeps what the app sets; draws nothing. */
package com.github.mikephil.charting.utils;

/** The drawing area of a chart; passed to value formatters. */
public class ViewPortHandler {
}
