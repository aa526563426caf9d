/*
 * Static helpers that build views for event instances: the edition dialog for an instance, chosen
 * by type, a small calendar-day view per instance, tinted habit status icons, the two RecyclerView
 * adapters, and charts. createChart turns a list of instances into a chart chosen by a type
 * string: a line chart of values, a pie of habit statuses, monthly or daily bar counts of
 * occurrences or habit results, or bars of running sums. The line chart is built by three private
 * steps that must run in order, because configureLineChart reads the data that setLineChartData
 * stores. Habit status colors come from the same theme attributes in the icons and in the charts.
 */
package com.melritia.calendartracker;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.melritia.calendartracker.model.Event;
import com.melritia.calendartracker.model.EventInstance;
import com.melritia.calendartracker.model.HabitEventInstance;
import com.melritia.calendartracker.model.OccurrenceEventInstance;
import com.melritia.calendartracker.model.ValueEventInstance;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class EventInstanceViewHandler {

    public static CancelableDialogFragment createEditionDialog(EventInstance instance) {
        CancelableDialogFragment dialog = null;
        // The switch matches the type string exactly and is case-sensitive, unlike the card
        // adapter's equalsIgnoreCase checks; any other type returns null, and callers check for
        // null before showing.
        switch (instance.getType()) {
            case Event.HABIT:
                // Each cast relies on the instance's class matching its type string.
                dialog = EventInstanceHabitTypeEditionDialog.newInstance((HabitEventInstance) instance);
                break;
            case Event.OCCURRENCE:
                dialog = EventInstanceOccurrenceTypeEditionDialog.newInstance((OccurrenceEventInstance) instance);
                break;
            case Event.VALUE:
                dialog = EventInstanceValueTypeEditionDialog.newInstance((ValueEventInstance) instance);
                break;
        }
        return dialog;
    }

    public static View inflateInstanceView(Context context, EventInstance instance) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Stays null, and is returned as null, for a type other than habit, value or occurrence.
        View v = null;
        switch (instance.getType()) {
            case Event.HABIT:
                HabitEventInstance habitInstance = (HabitEventInstance) instance;
                // Inflated with a null parent, so the root's layout params from the XML are not
                // applied; the caller adds the view where it needs it.
                v = inflater.inflate(R.layout.calendar_day_item_habit, null);
                ImageView habitIcon = (ImageView) v.findViewById(R.id.icon);
                TextView habitText = (TextView) v.findViewById(R.id.text);
                habitText.setText(habitInstance.getEvent().getName());
                // The event's own icon is only shown when the habit was done
                if (habitInstance.getEvent().hasIcon() && habitInstance.getStatus() == HabitEventInstance.DONE) {
                    habitIcon.setImageDrawable(habitInstance.getEvent().getIcon());
                } else {
                    habitIcon.setImageDrawable(statusIcon(context, habitInstance.getStatus()));
                }
                break;
            case Event.VALUE:
                ValueEventInstance valueInstance = (ValueEventInstance) instance;
                // With an icon, the row shows the icon and the value. Without one, it shows the
                // event name and the value in separate texts.
                if (valueInstance.getEvent().hasIcon()) {
                    v = inflater.inflate(R.layout.calendar_day_item_icon_and_text, null);
                    ImageView valueIcon = (ImageView) v.findViewById(R.id.icon);
                    valueIcon.setImageDrawable(valueInstance.getEvent().getIcon());
                    TextView valueText = (TextView) v.findViewById(R.id.text);
                    valueText.setText(valueInstance.getFormattedValue());
                } else {
                    v = inflater.inflate(R.layout.calendar_day_item_value_without_icon, null);
                    TextView valueText = (TextView) v.findViewById(R.id.text);
                    valueText.setText(valueInstance.getEvent().getName());
                    TextView valueValue = (TextView) v.findViewById(R.id.value);
                    valueValue.setText(valueInstance.getFormattedValue());
                }
                break;
            case Event.OCCURRENCE:
                OccurrenceEventInstance occurrenceInstance = (OccurrenceEventInstance) instance;
                v = inflater.inflate(R.layout.calendar_day_item_icon_and_text, null);
                ImageView occurrenceIcon = (ImageView) v.findViewById(R.id.icon);
                TextView occurrenceText = (TextView) v.findViewById(R.id.text);
                occurrenceText.setText(instance.getEvent().getName());
                // Occurrence rows always show the name, and the icon view is hidden when the event
                // has none.
                if (occurrenceInstance.getEvent().hasIcon()) {
                    occurrenceIcon.setImageDrawable(occurrenceInstance.getEvent().getIcon());
                    occurrenceIcon.setVisibility(View.VISIBLE);
                } else {
                    occurrenceIcon.setVisibility(View.GONE);
                }
                break;
        }

        return v;
    }

    // Tinted icon for a habit status: done, skipped, anything else unknown
    static Drawable statusIcon(Context context, int status) {
        Drawable icon;
        if (status == HabitEventInstance.DONE) {
            // Each branch loads a fresh drawable, wraps it and mutates it before tinting, so the
            // tint stays on this copy and does not reach other users of the same resource.
            icon = DrawableCompat.wrap(ContextCompat.getDrawable(context, R.drawable.ic_check_black_24dp));
            DrawableCompat.setTint(icon.mutate(), ThemeUtils.resolveThemeAttribute(context, R.attr.habit_done));
        } else if (status == HabitEventInstance.SKIPPED) {
            icon = DrawableCompat.wrap(ContextCompat.getDrawable(context, R.drawable.ic_clear_black_24dp));
            DrawableCompat.setTint(icon.mutate(), ThemeUtils.resolveThemeAttribute(context, R.attr.habit_skipped));
        } else {
            icon = DrawableCompat.wrap(ContextCompat.getDrawable(context, R.drawable.ic_help_outline_black_24dp));
            DrawableCompat.setTint(icon.mutate(), ThemeUtils.resolveThemeAttribute(context, R.attr.habit_unknown));
        }
        return icon;
    }

    public static EventInstanceViewHandler$CardAdapter createCardAdapter(ThemedActivity themedActivity) {
        return new EventInstanceViewHandler$CardAdapter(themedActivity);
    }

    public static EventInstanceViewHandler$EventInstancesAdapter createInstancesAdapter(FragmentActivity eventInstanceActivity) {
        return new EventInstanceViewHandler$EventInstancesAdapter(eventInstanceActivity);
    }

    public static View createChart(Activity activity, List<EventInstance> instances, String type) {
        // A null list becomes an empty one so every branch can loop without a null check. An empty
        // list leaves every counter at zero and every entry list empty.
        if (instances == null || instances.size() == 0) {
            instances = new ArrayList<>();
        }

        int lastMonthIndex;
        View v;

        // Chart types are matched as literal strings here, not through the Event constants.
        switch (type) {
            case "VALUE":
                LineChart lineChart = new LineChart(activity);

                List<BigDecimal> values = new ArrayList<>();
                for (EventInstance instance : instances) {
                    // Only ValueEventInstance entries contribute a point, and other entries are
                    // skipped.
                    if (instance instanceof ValueEventInstance) {
                        values.add(((ValueEventInstance) instance).getValue());
                    }
                }
                // Style, then data, then configure. configureLineChart reads the LineData that
                // setLineChartData stored on the chart.
                styleLineChart(lineChart);
                setLineChartData(activity, lineChart, values);
                configureLineChart(lineChart);
                v = lineChart;
                break;
            case "HABIT":
                // Other status values fall into no counter and get no slice.
                int skipped = 0;
                int done = 0;
                int unknown = 0;
                for (EventInstance instance : instances) {
                    if (instance instanceof HabitEventInstance) {
                        switch (((HabitEventInstance) instance).getStatus()) {
                            case HabitEventInstance.DONE:
                                done++;
                                break;
                            case HabitEventInstance.SKIPPED:
                                skipped++;
                                break;
                            case HabitEventInstance.UNKNOWN:
                                unknown++;
                                break;
                        }
                    }
                }

                PieChart pieChart = new PieChart(activity);
                v = pieChart;
                // Percent mode shows each slice as its share of all slices. Three done and one
                // skipped out of four show as 75 % and 25 %.
                pieChart.setUsePercentValues(true);
                pieChart.setDescription("");
                pieChart.setHoleRadius(0f);
                // Zero hole and transparent-circle radii draw a full pie with no center cut-out.
                pieChart.setTransparentCircleRadius(0f);

                ArrayList<Integer> piecolors = new ArrayList<>();
                ArrayList<Entry> pieentries = new ArrayList<>();
                ArrayList<String> piexVals = new ArrayList<>();

                // A zero count adds no label, entry or color, so the three lists stay the same
                // length and in the same order.
                if (skipped != 0) {
                    piexVals.add(CalendarApp.getAppContext().getString(R.string.habit_chart_skipped_label));
                    // Each entry is that status's share of the whole list; one skipped out of four
                    // gives 0.25.
                    pieentries.add(new Entry((float) skipped / instances.size(), 0));
                    piecolors.add(ThemeUtils.resolveThemeAttribute(activity, R.attr.habit_skipped));
                }
                if (done != 0) {
                    piexVals.add(CalendarApp.getAppContext().getString(R.string.habit_chart_done_label));
                    pieentries.add(new Entry((float) done / instances.size(), 1));
                    piecolors.add(ThemeUtils.resolveThemeAttribute(activity, R.attr.habit_done));
                }
                if (unknown != 0) {
                    piexVals.add(CalendarApp.getAppContext().getString(R.string.habit_chart_unknown_label));
                    pieentries.add(new Entry((float) unknown / instances.size(), 2));
                    piecolors.add(ThemeUtils.resolveThemeAttribute(activity, R.attr.habit_unknown));
                }


                PieDataSet pieDataSet = new PieDataSet(pieentries, "");
                pieDataSet.setColors(piecolors);

                PieData data = new PieData(piexVals, pieDataSet);
                data.setValueFormatter(new PercentFormatter());
                data.setValueTextSize(activity.getResources().getInteger(R.integer.chart_value_text_size));
                data.setValueTextColor(Color.WHITE);

                pieChart.setData(data);
                pieChart.animateY(750, Easing.EasingOption.EaseInOutQuad);
                pieChart.getLegend().setPosition(Legend.LegendPosition.RIGHT_OF_CHART);
                pieChart.getLegend().setTextColor(Color.WHITE);

                break;
            case "OCCURRENCE":
                // Stays -1 when there are no instances, so the chart neither scrolls nor animates.
                lastMonthIndex = -1;
                ArrayList<String> xVals = new ArrayList<String>();
                ArrayList<BarEntry> entries = new ArrayList<BarEntry>();
                if (instances.size() > 0) {
                    // The axis starts at the first instance's date. When monthsBetween from the
                    // first to the last instance is above 0, there is one bar per month; otherwise
                    // there is one bar per day of the first instance's month.
                    Calendar cal = instances.get(0).getDate();
                    int monthsBetween = ThemeUtils.monthsBetween(instances.get(instances.size() - 1).getDate(), cal);
                    if (monthsBetween > 0) {
                        // monthsBetween + 1 bars cover both end months, so a monthsBetween of 3
                        // gives four bars at x 0 to 3, each labelled with month and year.
                        for (int i = 0; i < monthsBetween + 1; i++) {
                            SimpleDateFormat currentFormat = new SimpleDateFormat("MMM - yyyy", Locale.getDefault());
                            // The label format uses the Calendar's own zone, so the month shown
                            // matches the Calendar's fields.
                            currentFormat.setTimeZone(cal.getTimeZone());
                            xVals.add(currentFormat.format(cal.getTime()));
                            entries.add(new BarEntry(0, i));
                            cal.add(Calendar.MONTH, 1);
                        }
                        for (EventInstance instance : instances) {
                            // Each instance adds 1 to the bar at its month offset from the first
                            // instance, so offset 2 counts toward the third bar.
                            int monthsDiff = ThemeUtils.monthsBetween(instance.getDate(), instances.get(0).getDate());
                            entries.get(monthsDiff).setVal(entries.get(monthsDiff).getVal() + 1);
                        }
                        lastMonthIndex = monthsBetween;
                    } else {
                        // Day mode rewinds to the first of the month and adds one bar per day, so
                        // a 30-day month gives bars labelled "01" to "30".
                        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMinimum(Calendar.DAY_OF_MONTH));
                        int days = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
                        for (int i = 0; i < days; i++) {
                            SimpleDateFormat currentFormat = new SimpleDateFormat("dd", Locale.getDefault());
                            currentFormat.setTimeZone(cal.getTimeZone());
                            xVals.add(currentFormat.format(cal.getTime()));
                            entries.add(new BarEntry(0, i));
                            cal.add(Calendar.DAY_OF_MONTH, 1);
                        }
                        for (EventInstance instance : instances) {
                            // Day of month minus one is the bar index, so the 1st maps to bar 0
                            // and the 30th to bar 29.
                            int dayOfMonth = instance.getDate().get(Calendar.DAY_OF_MONTH) - 1;
                            entries.get(dayOfMonth).setVal(entries.get(dayOfMonth).getVal() + 1);
                            // The view ends on the day of the last instance
                            lastMonthIndex = dayOfMonth;
                        }
                    }
                }
                BarChart barChart = new BarChart(activity);
                barChart.setDescription(null);
                barChart.getLegend().setTextColor(Color.WHITE);
                barChart.setDrawBarShadow(false);
                barChart.setDrawValueAboveBar(false);
                barChart.setPinchZoom(false);
                barChart.setHighlightEnabled(false);
                barChart.setHighlightPerDragEnabled(false);
                barChart.setDoubleTapToZoomEnabled(false);
                barChart.setDrawGridBackground(false);

                barChart.getAxisRight().setEnabled(false);
                barChart.getAxisLeft().setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
                barChart.getAxisLeft().setTextColor(Color.WHITE);

                barChart.getXAxis().setTextColor(Color.WHITE);
                barChart.getXAxis().setTextSize(8f);
                barChart.getXAxis().setDrawGridLines(false);
                barChart.getXAxis().setSpaceBetweenLabels(2);
                barChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
                BarDataSet barDataSet = new BarDataSet(entries, activity.getString(R.string.occurrence_chart_lengen));
                barDataSet.setColor(ThemeUtils.resolveThemeAttribute(activity, R.attr.barChartColor));

                BarData barData = new BarData(xVals, barDataSet);
                barData.setValueFormatter(new IntegerValueFormatter());
                barData.setValueTextSize(activity.getResources().getInteger(R.integer.chart_value_text_size));
                barData.setValueTextColor(Color.WHITE);


                barChart.setData(barData);
                barChart.setDescriptionTextSize(activity.getResources().getInteger(R.integer.chart_value_text_size));

                // At most 12 bars are visible at once, and the view then scrolls toward the last
                // month or day.
                barChart.setVisibleXRangeMaximum(12);
                // With no instances, or a last index of 0, the chart stays at its start and is not
                // animated.
                if (lastMonthIndex > 0) {
                    barChart.moveViewToX(lastMonthIndex);
                    barChart.animateY(750, Easing.EasingOption.EaseInExpo);
                }

                v = barChart;

                break;
            // Uses the same month or day layout as OCCURRENCE, but with two data sets. The done
            // status counts as done and any other status counts as skipped.
            case "HABIT_OCCURRENCE":
                lastMonthIndex = -1;
                xVals = new ArrayList<String>();
                entries = new ArrayList<BarEntry>();
                // A second entry list of the same length holds the non-done counts, so both data
                // sets share every x position.
                ArrayList<BarEntry> skippedEntries = new ArrayList<BarEntry>();
                if (instances.size() > 0) {
                    Calendar cal = instances.get(0).getDate();
                    int monthsBetween = ThemeUtils.monthsBetween(instances.get(instances.size() - 1).getDate(), cal);
                    if (monthsBetween > 0) {
                        for (int i = 0; i < monthsBetween + 1; i++) {
                            SimpleDateFormat currentFormat = new SimpleDateFormat("MMM - yyyy", Locale.getDefault());
                            currentFormat.setTimeZone(cal.getTimeZone());
                            xVals.add(currentFormat.format(cal.getTime()));
                            entries.add(new BarEntry(0, i));
                            skippedEntries.add(new BarEntry(0, i));
                            cal.add(Calendar.MONTH, 1);
                        }
                        for (EventInstance instance : instances) {
                            int monthsDiff = ThemeUtils.monthsBetween(instance.getDate(), instances.get(0).getDate());
                            // In month mode, only HabitEventInstance entries are counted and other
                            // entries are skipped.
                            if (instance instanceof HabitEventInstance) {
                                if (((HabitEventInstance) instance).getStatus() == HabitEventInstance.DONE) {
                                    entries.get(monthsDiff).setVal(entries.get(monthsDiff).getVal() + 1);
                                } else {
                                    skippedEntries.get(monthsDiff).setVal(skippedEntries.get(monthsDiff).getVal() + 1);
                                }
                            }
                        }
                        lastMonthIndex = monthsBetween;
                    } else {
                        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMinimum(Calendar.DAY_OF_MONTH));
                        int days = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
                        for (int i = 0; i < days; i++) {
                            SimpleDateFormat currentFormat = new SimpleDateFormat("dd", Locale.getDefault());
                            currentFormat.setTimeZone(cal.getTimeZone());
                            xVals.add(currentFormat.format(cal.getTime()));
                            entries.add(new BarEntry(0, i));
                            skippedEntries.add(new BarEntry(0, i));
                            cal.add(Calendar.DAY_OF_MONTH, 1);
                        }
                        for (EventInstance instance : instances) {
                            int dayOfMonth = instance.getDate().get(Calendar.DAY_OF_MONTH) - 1;
                            if (((HabitEventInstance) instance).getStatus() == HabitEventInstance.DONE) {
                                entries.get(dayOfMonth).setVal(entries.get(dayOfMonth).getVal() + 1);
                            } else {
                                skippedEntries.get(dayOfMonth).setVal(skippedEntries.get(dayOfMonth).getVal() + 1);
                            }
                            // The view ends on the day of the last instance
                            lastMonthIndex = dayOfMonth;
                        }
                    }
                }
                barChart = new BarChart(activity);
                barChart.setDescription(null);
                barChart.getLegend().setTextColor(Color.WHITE);
                barChart.setDrawBarShadow(false);
                barChart.setDrawValueAboveBar(false);
                barChart.setPinchZoom(false);
                barChart.setHighlightEnabled(false);
                barChart.setHighlightPerDragEnabled(false);
                barChart.setDoubleTapToZoomEnabled(false);
                barChart.setDrawGridBackground(false);

                barChart.getAxisRight().setEnabled(false);
                barChart.getAxisLeft().setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
                barChart.getAxisLeft().setTextColor(Color.WHITE);

                barChart.getXAxis().setTextColor(Color.WHITE);
                barChart.getXAxis().setTextSize(8f);
                barChart.getXAxis().setDrawGridLines(false);
                barChart.getXAxis().setSpaceBetweenLabels(2);
                barChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);

                // The done data set goes first and the skipped one second. Their colors use the
                // same theme attributes as the pie chart and the status icons.
                barDataSet = new BarDataSet(entries, activity.getString(R.string.habit_chart_done_label));
                barDataSet.setColor(ThemeUtils.resolveThemeAttribute(activity, R.attr.habit_done));
                BarDataSet barDataSet2 = new BarDataSet(skippedEntries, activity.getString(R.string.habit_chart_skipped_label));
                barDataSet2.setColor(ThemeUtils.resolveThemeAttribute(activity, R.attr.habit_skipped));

                List<BarDataSet> datasets = new ArrayList<>();
                datasets.add(barDataSet);
                datasets.add(barDataSet2);

                barData = new BarData(xVals, datasets);
                barData.setValueFormatter(new IntegerValueFormatter());
                barData.setValueTextSize(activity.getResources().getInteger(R.integer.chart_value_text_size));
                barData.setValueTextColor(Color.WHITE);


                barChart.setData(barData);
                barChart.setDescriptionTextSize(activity.getResources().getInteger(R.integer.chart_value_text_size));

                barChart.setVisibleXRangeMaximum(12);
                if (lastMonthIndex > 0) {
                    barChart.moveViewToX(lastMonthIndex);
                    barChart.animateY(750, Easing.EasingOption.EaseInExpo);
                }

                v = barChart;
                break;
            case "VALUE_SUM":
                xVals = new ArrayList<String>();
                entries = new ArrayList<BarEntry>();
                // Running total. Each bar is the sum of all values up to and including it, so
                // values 2, 3 and 1 give bars of 2, 5 and 6.
                float sumVal = 0.0f;
                int countValues = 0;
                if (instances.size() > 0) {
                    for (int i = 0; i < instances.size(); i++) {
                        EventInstance instance = instances.get(i);
                        if (instance instanceof ValueEventInstance) {
                            sumVal += ((ValueEventInstance) instance).getValue().floatValue();
                            // The label and the bar's x index are both the position i in the
                            // instance list.
                            xVals.add(Integer.toString(i));
                            entries.add(new BarEntry(sumVal, i));
                            countValues++;
                        }
                    }
                }

                barChart = new BarChart(activity);
                v = barChart;
                barChart.setDescription(null);
                barChart.getLegend().setTextColor(Color.WHITE);
                barChart.setDrawBarShadow(false);
                barChart.setDrawValueAboveBar(false);
                barChart.setPinchZoom(false);
                barChart.setHighlightEnabled(false);
                barChart.setHighlightPerDragEnabled(false);
                barChart.setDoubleTapToZoomEnabled(false);
                barChart.setDrawGridBackground(false);

                barChart.getAxisRight().setEnabled(false);
                barChart.getAxisLeft().setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
                barChart.getAxisLeft().setTextColor(Color.WHITE);

                barChart.getXAxis().setTextColor(Color.WHITE);
                barChart.getXAxis().setTextSize(8f);
                barChart.getXAxis().setDrawGridLines(false);
                barChart.getXAxis().setSpaceBetweenLabels(2);
                barChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
                barDataSet = new BarDataSet(entries, "");
                barDataSet.setColor(ThemeUtils.resolveThemeAttribute(activity, R.attr.barChartColor));

                barData = new BarData(xVals, barDataSet);
                barData.setValueFormatter(new IntegerValueFormatter());
                // This chart uses its own text size resource instead of the one the other charts
                // share.
                barData.setValueTextSize(activity.getResources().getInteger(R.integer.chart_sum_value_text_size));
                barData.setValueTextColor(Color.WHITE);


                barChart.setData(barData);
                barChart.setDescriptionTextSize(activity.getResources().getInteger(R.integer.chart_sum_value_text_size));

                // Six bars are visible at once, and the view moves to x equal to the number of
                // values, which is the end of the data.
                barChart.setVisibleXRangeMaximum(6);
                if (countValues > 0) {
                    barChart.moveViewToX(countValues);
                    barChart.animateY(750, Easing.EasingOption.EaseInExpo);
                }

                break;
            // An unknown chart type returns null.
            default:
                v = null;
                break;
        }

        return v;
    }

    private static void styleLineChart(LineChart lineChart) {
        // Sets appearance and interaction only: dragging is on, zoom and highlight are off, only
        // the left axis is shown, the x axis is hidden, and text is white.
        lineChart.setDescription("");
        lineChart.setDrawGridBackground(false);
        lineChart.setPinchZoom(false);
        lineChart.setHighlightEnabled(false);
        lineChart.setDoubleTapToZoomEnabled(false);
        lineChart.setDragEnabled(true);
        lineChart.setHighlightPerDragEnabled(false);

        lineChart.getAxisLeft().setEnabled(true);
        lineChart.getAxisRight().setEnabled(false);

        lineChart.getXAxis().setEnabled(false);
        lineChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);

        lineChart.getAxisLeft().setTextColor(Color.WHITE);
        // The info paint draws the no-data message, so that message also appears in white.
        lineChart.getPaint(Chart.PAINT_INFO).setColor(Color.WHITE);
    }

    private static LineData setLineChartData(Activity activity, LineChart lineChart, List<BigDecimal> values) {
        ArrayList<String> xVals;
        ArrayList<Entry> yVals;
        LineData data;
        // Fewer than two values give a LineData with no x values and no data set, so no line is
        // drawn. Two or more values give one white data set labelled 0 to n-1.
        if (values == null || values.size() < 2) {
            xVals = new ArrayList<>();
            yVals = new ArrayList<>();
            data = new LineData(xVals);
            lineChart.setData(data);
        } else {
            xVals = new ArrayList<>();
            yVals = new ArrayList<>();

            for (int i = 0; i < values.size(); i++) {
                xVals.add(Integer.toString(i));
                // Each point's y is the BigDecimal converted to float, and its x is its index in
                // the list.
                yVals.add(new Entry(values.get(i).floatValue(),i));
            }

            LineDataSet set1 = new LineDataSet(yVals, "");

            set1.setLineWidth(1.0f);
            set1.setCircleSize(5.0f);
            set1.setColor(Color.WHITE);
            set1.setCircleColor(Color.WHITE);
            set1.setHighLightColor(Color.WHITE);
            set1.setValueTextColor(Color.BLACK);
            set1.setDrawValues(false);

            List<LineDataSet> datasets = new ArrayList<>();
            datasets.add(set1);

            data = new LineData(xVals, datasets);
            lineChart.setData(data);

            // The marker view receives the original list of BigDecimal values.
            ChartMarkerView markerView = new ChartMarkerView(activity, R.layout.chart_marker, values);
            lineChart.setMarkerView(markerView);
        }
        return data;
    }

    private static void configureLineChart(LineChart chart) {
        chart.getLegend().setEnabled(false);
        // At most 10 points are visible at once.
        chart.setVisibleXRangeMaximum(10);
        // The left axis bounds are then pinned to the smallest and largest value in the data.
        chart.getAxisLeft().setSpaceTop(100);
        chart.getAxisLeft().setSpaceBottom(100);
        chart.getAxisLeft().setStartAtZero(false);
        chart.setNoDataText(CalendarApp.getAppContext().getResources().getString(R.string.no_values_for_chart_text));
        LineData data = chart.getData();
        chart.getAxisLeft().setAxisMinValue(data.getYMin());
        chart.getAxisLeft().setAxisMaxValue(data.getYMax());
        LineDataSet dataSet = data.getDataSetByIndex(0);
        // With fewer than two values there is no data set, so text size, scrolling and animation
        // are skipped and the no-data text remains.
        if (dataSet != null) {
            dataSet.setValueTextSize(CalendarApp.getAppContext().getResources().getInteger(R.integer.value_chart_value_text_size));
            dataSet.setValueTextColor(Color.WHITE);
            // Scrolls to the last entry, so with more than 10 values the newest ones are in view,
            // then animates along x over 1500 ms.
            chart.moveViewToX(dataSet.getEntryCount());
            chart.animateX(1500);
        }
    }




}
