/*
 * Holds per-recurrence settings for showing a reminder and for auto-logging a value. The value is
 * kept as an unscaled int plus a decimal scale, so a BigDecimal can be rebuilt without floating
 * point. RecurrenceAction$$Parcelable reads and writes these package-private fields directly.
 */
package com.melritia.calendartracker.model;

import java.math.BigDecimal;
import java.math.BigInteger;

import org.parceler.Parcel;

@Parcel
public class RecurrenceAction {
    boolean mShowReminder;
    boolean mAutoLog;
    /**
     * Together with mAutoLogValueScale this encodes value × 10^-scale; for example, 125 with scale
     * 2 means 1.25.
     */
    int mAutoLogValue;
    int mAutoLogValueScale;

    /**
     * This package-private constructor is used by the parcel wrapper. Its defaults are reminder
     * on, auto-log off, and the value 2 at scale 0.
     */
    RecurrenceAction() {
        this(true, false, 2, 0);
    }

    public RecurrenceAction(boolean showReminder,
                          boolean autolog, int autologValue, int autologValueScale) {
        mShowReminder = showReminder;
        mAutoLog = autolog;
        mAutoLogValue = autologValue;
        mAutoLogValueScale = autologValueScale;
    }

    public boolean showsReminder() {
        return mShowReminder;
    }

    public void setShowReminder(boolean showReminder) {
        mShowReminder = showReminder;
    }

    public boolean hasAutoLog() {
        return mAutoLog;
    }

    public void setAutoLog(boolean autoLog) {
        mAutoLog = autoLog;
    }

    public int getAutoLogValue() {
        return mAutoLogValue;
    }

    public void setAutoLogValue(int autoLogValue) {
        mAutoLogValue = autoLogValue;
    }

    public int getAutoLogValueScale() {
        return mAutoLogValueScale;
    }

    /**
     * Splits the decimal into an unscaled value and a scale; for example, 1.25 gives 125 and 2.
     */
    public void setAutoLogValue(BigDecimal value) {
        int scale = value.scale();
        long unscaledValue = value.unscaledValue().longValue();
        mAutoLogValue = (int) unscaledValue;
        mAutoLogValueScale = scale;
    }

    public BigDecimal getAutologBigDecimal() {
        // Rebuilds the decimal from the stored pair, so 125 with scale 2 gives 1.25.
        return new BigDecimal(new BigInteger(Integer.toString(mAutoLogValue)), mAutoLogValueScale);
    }

    /**
     * Returns a new default instance on each call, so callers can change it freely.
     */
    public static RecurrenceAction getTemplate() {
        return new RecurrenceAction();
    }
}
