/*
 * setDate builds one cell per day of the month, and layoutMonth arranges those cells into week
 * rows shifted by the first-day preference, padding with blank views. layoutMonth reruns on every
 * date or first-day change and reuses the existing cells. Views added to days therefore survive a
 * change of first day but not a change of month. updateMarks recolours cells for today and the
 * selection, and dispatchDraw paints overflow bars over the finished grid. Every cell keeps the
 * number as child 0 and the content column as child 1, and removeAllContent, addViewToDay,
 * updateMarks and dispatchDraw all rely on those positions.
 */
package com.melritia.calendarview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.graphics.ColorUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

/**
 * A month grid: a row of weekday names, then one row per week with a cell for each day. A cell
 * holds the day number and a column of views added to that day. A tap on a cell selects its day
 * (onDayClicked), a long press opens it (onDayLongClicked).
 */
public class MonthCalendarView extends LinearLayout {
    private int month; // 1-12
    private int year;
    private int firstDayOfTheWeek;
    /**
     * -1 means no cell shows today's mark.
     */
    private int currentDay = -1;
    private int selectedDay = -1;
    private boolean showOverflow;
    private MonthCalendarListener listener;
    /**
     * Empty until setDate, so before that layoutMonth draws only the weekday header and the loops
     * over cells do nothing.
     */
    private LinearLayout[] cells = new LinearLayout[0];

    private final int accentColor;
    private final int backgroundColor;
    private final Paint overflowPaint = new Paint();
    private ColorStateList numberColors;

    public MonthCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setWillNotDraw(false);
        // Both colours are resolved once here and reused for every cell and mark.
        accentColor = themeColor(android.R.attr.colorAccent);
        backgroundColor = themeColor(android.R.attr.colorBackground);
        // The grid lines are the view's own background showing between the cells.
        setBackgroundColor(Color.GRAY);
        overflowPaint.setColor(accentColor);
    }

    private int themeColor(int attr) {
        TypedValue value = new TypedValue();
        getContext().getTheme().resolveAttribute(attr, value, true);
        return value.data;
    }

    /**
     * Shows the month (1-12) of the year, with empty days.
     */
    public void setDate(int month, int year) {
        this.month = month;
        this.year = year;
        Calendar calendar = Calendar.getInstance();
        // clear() drops today's time fields, so the month length depends only on the year and
        // month set next. For example, February 2024 gives 29 cells.
        calendar.clear();
        calendar.set(year, month - 1, 1);
        // The new cells replace the old ones, dropping any views added to days. currentDay and
        // selectedDay are not recomputed, so the same day numbers stay marked until they are set
        // again.
        cells = new LinearLayout[calendar.getActualMaximum(Calendar.DAY_OF_MONTH)];
        for (int i = 0; i < cells.length; i++) {
            cells[i] = createCell(i + 1);
        }
        layoutMonth();
    }

    /**
     * The raw preference: the column of a day is (Sunday-based day of week + value) % 7, so 0
     * starts the week on Sunday and 6 on Monday.
     */
    public void setFirstDayOfTheWeek(int firstDayOfTheWeek) {
        this.firstDayOfTheWeek = firstDayOfTheWeek;
        layoutMonth();
    }

    public void setCurrentDay(Calendar calendar) {
        // A date outside the shown month gives -1, which removes the mark.
        currentDay = dayInShownMonth(calendar);
        updateMarks();
    }

    public void setSelectedDay(Calendar calendar) {
        setSelectedDay(dayInShownMonth(calendar));
    }

    /**
     * Any int is accepted; a value outside 1 to the month's length marks no cell.
     */
    public void setSelectedDay(int day) {
        selectedDay = day;
        updateMarks();
    }

    /**
     * The selected day of the shown month, or -1 when none is.
     */
    public int getSelectedDay() {
        return selectedDay;
    }

    public void setShowOverflow(boolean showOverflow) {
        this.showOverflow = showOverflow;
        // The bars are drawn only in dispatchDraw, so a redraw is needed for the change to show.
        invalidate();
    }

    public void setDaySelectedListener(MonthCalendarListener listener) {
        this.listener = listener;
    }

    /**
     * Empties every day; the numbers and the marks stay.
     */
    public void removeAllContent() {
        // Only the content column is emptied; the number view at child 0 stays.
        for (LinearLayout cell : cells) {
            ((LinearLayout) cell.getChildAt(1)).removeAllViews();
        }
    }

    /**
     * Appends the view under the day (1-based) of the shown month.
     */
    public void addViewToDay(int day, View view) {
        // day must be between 1 and the month's length after setDate; otherwise the array access
        // throws ArrayIndexOutOfBoundsException.
        if (view == null) {
            return;
        }
        ((LinearLayout) cells[day - 1].getChildAt(1)).addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    // The calendar's own date fields are read, never its millis.
    private int dayInShownMonth(Calendar calendar) {
        // Calendar months are 0-based, hence the +1 to compare with the 1-12 month field.
        if (calendar != null && calendar.get(Calendar.YEAR) == year && calendar.get(Calendar.MONTH) + 1 == month) {
            return calendar.get(Calendar.DAY_OF_MONTH);
        }
        return -1;
    }

    private LinearLayout createCell(final int day) {
        LinearLayout cell = new LinearLayout(getContext());
        cell.setOrientation(VERTICAL);
        cell.setBackgroundColor(backgroundColor);
        TextView number = new TextView(getContext());
        number.setText(String.valueOf(day));
        number.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        number.setGravity(Gravity.CENTER);
        // Every new cell overwrites this with the default text colours of its number. updateMarks
        // uses them to restore days that are no longer today.
        numberColors = number.getTextColors();
        cell.addView(number, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(VERTICAL);
        // Zero height with weight 1 gives the content column all the height left under the number.
        // dispatchDraw compares its children against that height.
        cell.addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        cell.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so one set after the cells were built still
                // receives the events.
                if (listener != null) listener.onDayClicked(MonthCalendarView.this, day);
            }
        });
        cell.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) listener.onDayLongClicked(MonthCalendarView.this, day);
                // Without a listener the long press is not consumed.
                return listener != null;
            }
        });
        return cell;
    }

    /**
     * Rebuilds the rows (weekday names, then 4 to 6 weeks) around the existing day cells.
     */
    private void layoutMonth() {
        // removeAllViews removes the old rows, but the cells still belong to those rows. They must
        // be detached before they can be added again, since adding a view that has a parent throws
        // IllegalStateException.
        removeAllViews();
        for (LinearLayout cell : cells) {
            if (cell.getParent() != null) ((LinearLayout) cell.getParent()).removeView(cell);
        }
        Calendar calendar = Calendar.getInstance();
        LinearLayout header = new LinearLayout(getContext());
        for (int column = 0; column < 7; column++) {
            // Only the weekday is set, to obtain its name. Example: with firstDayOfTheWeek 6,
            // column 0 gets (0 - 6 + 7) % 7 + 1 = 2, Monday.
            calendar.set(Calendar.DAY_OF_WEEK, (column - firstDayOfTheWeek % 7 + 7) % 7 + 1);
            TextView name = new TextView(getContext());
            name.setText(calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault()));
            name.setGravity(Gravity.CENTER);
            name.setBackgroundColor(backgroundColor);
            header.addView(name, cellParams());
        }
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        if (cells.length == 0) {
            return;
        }
        calendar.clear();
        calendar.set(year, month - 1, 1);
        // Example: a month starting on Wednesday (DAY_OF_WEEK 4) with firstDayOfTheWeek 6 gives (3
        // + 6) % 7 = 2, the third column of a Monday-based row.
        int offset = (calendar.get(Calendar.DAY_OF_WEEK) - 1 + firstDayOfTheWeek) % 7;
        // Rounds up to whole weeks. Offset 2 with 31 days gives 39 / 7 = 5 rows; offset 0 with 28
        // days gives 4; offset 6 with 31 days gives 6.
        int weeks = (offset + cells.length + 6) / 7;
        for (int week = 0; week < weeks; week++) {
            LinearLayout row = new LinearLayout(getContext());
            for (int column = 0; column < 7; column++) {
                // A negative index falls before day 1 and an index at or past the length falls
                // after the last day; both get a blank filler.
                int index = week * 7 + column - offset;
                View cell;
                if (index >= 0 && index < cells.length) {
                    cell = cells[index];
                } else {
                    cell = new View(getContext());
                    cell.setBackgroundColor(backgroundColor);
                }
                row.addView(cell, cellParams());
            }
            // Every week row has weight 1, so all rows share the height equally.
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        }
        // Newly created cells carry no marks, so they are applied after each rebuild.
        updateMarks();
    }

    private LayoutParams cellParams() {
        LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
        // The 1-pixel right and bottom margins let the grey background show as grid lines. The
        // left and top edges of the grid get none.
        params.setMargins(0, 0, 1, 1);
        return params;
    }

    // Today gets its number on the accent colour, the selected day a tinted cell.
    private void updateMarks() {
        for (int i = 0; i < cells.length; i++) {
            int day = i + 1;
            // The tint is the accent at alpha 0x40 composited over the background, which gives an
            // opaque colour.
            cells[i].setBackgroundColor(day == selectedDay ? ColorUtils.compositeColors(ColorUtils.setAlphaComponent(accentColor, 0x40), backgroundColor) : backgroundColor);
            TextView number = (TextView) cells[i].getChildAt(0);
            if (day == currentDay) {
                number.setBackgroundColor(accentColor);
                number.setTextColor(Color.WHITE);
                number.setTypeface(null, Typeface.BOLD);
            } else {
                number.setBackgroundColor(Color.TRANSPARENT);
                // Restores the default colours captured in createCell.
                number.setTextColor(numberColors);
                number.setTypeface(null, Typeface.NORMAL);
            }
        }
    }

    /**
     * With showOverflow, a day whose views do not fit gets a bar along its bottom edge.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The bars are drawn after the children so they lie on top of the cells.
        super.dispatchDraw(canvas);
        if (!showOverflow) {
            return;
        }
        for (LinearLayout cell : cells) {
            LinearLayout content = (LinearLayout) cell.getChildAt(1);
            int count = content.getChildCount();
            // The content is a vertical column, so if its last child ends below the column's
            // height, some views are cut off.
            if (count > 0 && content.getChildAt(count - 1).getBottom() > content.getHeight()) {
                // Cell coordinates are relative to the row and row coordinates to this view, so
                // both are added to reach canvas coordinates. The bar is 3 pixels high.
                View row = (View) cell.getParent();
                float left = row.getLeft() + cell.getLeft();
                float bottom = row.getTop() + cell.getBottom();
                canvas.drawRect(left, bottom - 3, left + cell.getWidth(), bottom, overflowPaint);
            }
        }
    }
}
