/*
 * Static helpers that dialogs, settings and reports call: themed time pickers, the power-user pack
 * flag in the default shared preferences, theme colour lookups, restore steps passed on to
 * SettingsFragment, and date arithmetic for report ranges. Because it extends CalendarUtils,
 * callers can also reach its static helpers through this name. ValueLabelFormatter formats chart
 * values with CalendarUtils.formatDecimal.
 */
package com.melritia.calendartracker;

/** The dialog helpers under the name some callers use; the shared ones live in CalendarUtils. */
public class DialogUtils extends CalendarUtils
{
    /** A time picker in the app's alert dialog theme, as TimeFieldListener opens one. */
    public static android.app.TimePickerDialog createTimePickerDialog(android.content.Context context, android.app.TimePickerDialog.OnTimeSetListener listener, int hourOfDay, int minute, boolean is24HourView) {
        return new android.app.TimePickerDialog(context, CalendarUtils.getAlertDialogTheme(), listener, hourOfDay, minute, is24HourView);
    }

    /** The power-user pack, kept like the theme pack's flag; set only after a verified purchase. */
    public static boolean isPowerUserPackUnlocked() {
        // Read from preferences on every call. It is false until setPowerUserPackUnlocked stores
        // true.
        return android.preference.PreferenceManager.getDefaultSharedPreferences(CalendarApp.getAppContext()).getBoolean("power_user_pack", false);
    }

    public static void setPowerUserPackUnlocked(boolean unlocked) {
        // apply writes to disk in the background, but later reads in this process already see the
        // new value.
        android.preference.PreferenceManager.getDefaultSharedPreferences(CalendarApp.getAppContext()).edit().putBoolean("power_user_pack", unlocked).apply();
    }

    /** The information screen's third tab is titled after recurrences once the power-user pack brings them. */
    public static boolean showsRecurrencesTab() {
        // Follows the pack flag directly, so the tab changes as soon as the flag does.
        return isPowerUserPackUnlocked();
    }

    public static int getThemeColor(android.content.Context context, int attr) {
        return CalendarUtils.resolveThemeAttribute(context, attr);
    }

    /** Tints the view's background with the theme colour of attr. */
    public static void setBackgroundTint(android.content.Context context, android.view.View view, int attr) {
        // valueOf gives one colour for every state, so pressed or disabled views keep the same
        // tint.
        android.support.v4.view.ViewCompat.setBackgroundTintList(view, android.content.res.ColorStateList.valueOf(getThemeColor(context, attr)));
    }

    public static android.graphics.drawable.Drawable getDrawable(android.content.Context context, int id) {
        return android.support.v4.content.ContextCompat.getDrawable(context, id);
    }

    /** The restore steps of SettingsFragment, under the names the restore service and backup agent use. */
    public static boolean restoreFromStream(java.io.InputStream is) {
        try {
            // An IOException is logged with its stack trace and becomes false, so callers only see
            // success or failure.
            return SettingsFragment.restoreFromStream(is);
        } catch (java.io.IOException e) {
            AppLogger.error("Can't restore: " + e.toString() + CalendarUtils.stackTraceToString(e));
            return false;
        }
    }

    public static void reloadAfterRestore(android.content.Context context) {
        SettingsFragment.reloadAfterRestore(context);
    }

    public static void reload(android.content.Context context) {
        // Runs the same steps as reloadAfterRestore.
        SettingsFragment.reloadAfterRestore(context);
    }

    public static void onRestoreFinished() {
        SettingsFragment.onRestoreFinished(CalendarApp.getContext());
    }

    /**
     * Unit Report.DAYS means days, Report.WEEKS means weeks and anything else means months. For
     * example, value 3 with unit Report.WEEKS gives the date three weeks before today.
     */
    public static org.joda.time.LocalDate getDateAgo(int value, int unit) {
        org.joda.time.Period ago;
        switch (unit) {
            case com.melritia.calendartracker.model.Report.DAYS:
                // For example, value 10 with Report.DAYS gives ten days before today.
                ago = org.joda.time.Period.days(value);
                break;
            case com.melritia.calendartracker.model.Report.WEEKS:
                ago = org.joda.time.Period.weeks(value);
                break;
            default:
                // Any other unit counts in months. Joda clamps to the month's last day, so 1 month
                // before 31 March gives the end of February.
                ago = org.joda.time.Period.months(value);
        }

        // now uses the default time zone. A negative value gives a date after today.
        return org.joda.time.LocalDate.now().minus(ago);
    }

    public static int getDialogThemeId() {
        return getDialogTheme();
    }

    public static void adjustDialog(android.app.Activity activity, android.app.Dialog dialog) {
        resizeDialog(activity, dialog);
    }

    /** The event edition screen's archiving, recurrence action and category parts are on. */
    public static boolean isArchivingEnabled() {
        return true;
    }

    public static boolean isRecurrenceActionEnabled() {
        return true;
    }

    public static boolean isCategoriesEnabled() {
        return true;
    }

    /** Chart value labels in the app's decimal format, e.g. 3.5 as "3.5". */
    public static class ValueLabelFormatter implements com.github.mikephil.charting.formatter.ValueFormatter {
        @Override
        public String getFormattedValue(float value, com.github.mikephil.charting.data.Entry entry, int dataSetIndex, com.github.mikephil.charting.utils.ViewPortHandler viewPortHandler) {
            // Going through Float.toString avoids the long binary expansion of the float, so 0.1f
            // becomes 0.1 and not 0.100000001490116…
            return CalendarUtils.formatDecimal(new java.math.BigDecimal(Float.toString(value)));
        }
    }
}
