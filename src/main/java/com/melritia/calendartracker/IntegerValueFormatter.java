/*
 * MPAndroidChart value formatter that shows each value rounded to the nearest whole number.
 */
package com.melritia.calendartracker;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** Shows chart values as whole numbers (counts). */
class IntegerValueFormatter implements ValueFormatter
{
    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler)
    {
        // Math.round rounds half up: 2.5 shows as 3, and -2.5 shows as -2.
        return Integer.toString(Math.round(value));
    }
}
