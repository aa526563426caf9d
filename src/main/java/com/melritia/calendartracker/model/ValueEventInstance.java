/*
 * Extends EventInstance with a decimal value and a list of statistics. getValues and addValues add
 * the value columns to the parent's cursor reading and ContentValues writing. loadStatistics runs
 * the parent's loading and then appends one Stat per chosen statistic. parseValue turns typed text
 * into a BigDecimal or an error message.
 */
package com.melritia.calendartracker.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Pair;

import com.melritia.calendartracker.CalendarApp;
import com.melritia.calendartracker.CalendarUtils;
import com.melritia.calendartracker.R;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

/**
 * Value instances keep a decimal value, stored as its unscaled digits (value) and its scale
 * (value_scale), and the event's chosen statistics, set by loadStatistics.
 */
@Parcel
public class ValueEventInstance extends EventInstance {
    BigDecimal mValue;
    /**
     * Starts empty, and loadStatistics only appends to it; it is never cleared here.
     */
    List<Stat> mStats = new ArrayList<>();

    @ParcelConstructor
    public ValueEventInstance(Event event, Calendar date) {
        super(event, date);
    }

    protected ValueEventInstance(Cursor cursor) {
        super(cursor);
    }

    @Override
    void getValues(Cursor cursor) {
        super.getValues(cursor);
        // Columns 5 and 6 of EventInstance.mFields: the unscaled value and its scale
        mValue = new BigDecimal(BigInteger.valueOf(cursor.getLong(5)), cursor.getInt(6));
    }

    @Override
    void addValues(ContentValues values) {
        super.addValues(values);
        // longValue keeps only the low 64 bits, so an unscaled value outside the long range is not
        // stored intact. A null mValue throws here.
        values.put("value", mValue.unscaledValue().longValue());
        values.put("value_scale", mValue.scale());
    }

    /**
     * One Stat for each statistic slot of the event that is set.
     */
    @Override
    public void loadStatistics() {
        super.loadStatistics();
        // Stats keep the order of the event's slots, and each value is computed from this
        // instance's date and creation time.
        for (int stat : mEvent.getValueTypeStats()) {
            if (stat != Event.NONE) {
                mStats.add(new Stat(mEvent.getStatDescription(stat), mEvent.getStatValue(stat, mDate, mCreatedOn)));
            }
        }
    }

    public BigDecimal getValue() {
        return mValue;
    }

    public void setValue(BigDecimal value) {
        mValue = value;
    }

    public String getFormattedValue() {
        return CalendarUtils.formatDecimal(mValue);
    }

    public List<Stat> getStats() {
        return mStats;
    }

    /**
     * Reads a typed value. On success first holds it and second is null; otherwise first is null
     * and second holds the message to show.
     */
    public static Pair<BigDecimal, String> parseValue(String text) {
        try {
            // Example: "  3.50 " gives 3.50 with scale 2. "abc" or a blank string throws
            // NumberFormatException and so yields the error message.
            return new Pair<>(new BigDecimal(text.trim()), null);
        } catch (NumberFormatException e) {
            return new Pair<>(null, CalendarApp.getAppContext().getString(R.string.value_instance_parse_error));
        }
    }

    @Parcel
    public static class Stat {
        String mName;
        BigDecimal mValue;

        @ParcelConstructor
        public Stat(String name, BigDecimal value) {
            mName = name;
            mValue = value;
        }

        public String getName() {
            return mName;
        }

        public BigDecimal getValue() {
            return mValue;
        }
    }
}
