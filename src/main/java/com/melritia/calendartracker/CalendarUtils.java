/*
 * Static helpers shared across the app: calendar arithmetic, date formatting and parsing through
 * per-thread DateFormat instances, decimal formatting, theme selection from shared preferences and
 * the cached LDTS flag, view expand and collapse animations, dialog sizing, and CSV export shared
 * through a FileProvider. Day values are built as UTC calendars with the time cleared, and minDate
 * and maxDate hold fixed bounds. Static initialisers run in declaration order when the class
 * loads, and the LDTS block reads preferences through CalendarApp.getAppContext() at that moment.
 * parseDate caches its results in one process-wide map keyed by the input string.
 */
package com.melritia.calendartracker;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.support.v4.app.ShareCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.view.ContextThemeWrapper;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.melritia.calendartracker.model.EventInstance;
import com.melritia.calendartracker.model.ValueEventInstance;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

import com.melritia.calendartracker.AppLogger;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class CalendarUtils {


    /**
     * Counts month steps from b to a and ignores days and times, e.g. a = March 2021 and b =
     * November 2020 gives 1*12 + 2 - 10 = 4. The result is negative when a is earlier.
     */
    public static int monthsBetween(Calendar a, Calendar b) {
        return (a.get(Calendar.YEAR) - b.get(Calendar.YEAR)) * 12 + a.get(Calendar.MONTH) - b.get(Calendar.MONTH);
    }

    /**
     * Formats only the date part, in the default locale's default style and read in UTC, using
     * this thread's own format instance.
     */
    public static String formatUtcDate(Calendar calendar) {
        return ((DateFormat) utcDateFormatHolder.get()).format(calendar.getTime());
    }

    /**
     * The zone is set on this thread's shared instance first, so the output shows the wall time in
     * that calendar's zone. The zone stays set on that instance afterwards.
     */
    public static String formatDateTime(Calendar calendar) {
        ((DateFormat) dateTimeFormatHolder.get()).setTimeZone(calendar.getTimeZone());
        return ((DateFormat) dateTimeFormatHolder.get()).format(calendar.getTime());
    }

    /**
     * Parses into a UTC calendar. On a ParseException the trace is printed and the calendar still
     * holds the current instant. A null string throws, because ConcurrentHashMap rejects null
     * keys.
     */
    public static Calendar parseDate(String date) {
        Calendar result = newUtcCalendar();
        try {
            Date parsed;
            // A hit skips parsing. Two threads can both miss and parse the same string, in which
            // case the later put overwrites the entry. Entries are never removed.
            if (parsedDateCache.containsKey(date)) {
                parsed = (Date) parsedDateCache.get(date);
            } else {
                parsed = ((DateFormat) parseDateFormatHolder.get()).parse(date);
                parsedDateCache.put(date, parsed);
            }

            result.setTime(parsed);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * A new calendar at the current instant in the UTC zone.
     */
    public static Calendar newUtcCalendar() {
        return Calendar.getInstance(TimeZone.getTimeZone("UTC"));
    }

    /**
     * Copies the device-local year, month and day into a UTC calendar at midnight. For example, at
     * 22:00 on 5 May in UTC-5, when it is already 6 May in UTC, the result is 5 May 00:00 UTC.
     */
    public static Calendar todayCalendar() {
        Calendar now = Calendar.getInstance();
        Calendar result = newUtcCalendar();
        result.set(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        clearTime(result);
        return result;
    }

    /**
     * Zeroes the time fields but keeps the zone, so the result is midnight in the calendar's own
     * zone.
     */
    public static void clearTime(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    /**
     * Moves to 23:59:59.999 of the same day in the calendar's own zone, the last millisecond
     * before the next day.
     */
    public static void setEndOfDay(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
    }

    /**
     * Truncates and never rounds (RoundingMode.DOWN). At scale 2, 2.999 shows as "2.99"
     * and -1.005 as "-1". Null gives "0", and grouping follows the default locale.
     */
    static public String formatDecimalWithScale(BigDecimal value, int scale) {
        String result = "0";
        if (value != null) {
            BigDecimal shorterFraction = value.setScale(scale, RoundingMode.DOWN);
            // A new DecimalFormat on each call, so this path shares no state with the static
            // formats below.
            DecimalFormat displayFormat = new DecimalFormat();
            displayFormat.setMaximumFractionDigits(scale);
            displayFormat.setMinimumFractionDigits(0);
            result = displayFormat.format(shorterFraction);
        }
        return result;
    }

    /**
     * Captures the printed trace, including causes, as a single string for the logger.
     */
    static public String stackTraceToString(Exception ex) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        ex.printStackTrace(pw);
        return sw.toString();
    }

    /**
     * Uses the shared format from the static block: at least one fraction digit and no upper limit
     * for BigDecimal. For example, 3 gives 3.0 and 1.2345 keeps all four digits, with the locale's
     * separator. A null value throws IllegalArgumentException.
     */
    static public String formatDecimal(BigDecimal value) {
        return decimalFormat.format(value);
    }

    /**
     * Uses the default locale's DecimalFormat pattern, so grouping applies: 12345 gives 12,345 in
     * US English.
     */
    static public String formatInt(int value) {
        return integerFormat.format(value);
    }

    /**
     * Both formats are built once when the class loads, using the locale at that moment.
     */
    static DecimalFormat decimalFormat = new DecimalFormat();
    static DecimalFormat integerFormat = new DecimalFormat();

    static {
        // setParseBigDecimal affects only parsing: numbers read back through this format come out
        // as BigDecimal.
        decimalFormat.setDecimalFormatSymbols(new DecimalFormatSymbols(Locale.getDefault()));
        decimalFormat.setMaximumFractionDigits(Integer.MAX_VALUE);
        decimalFormat.setMinimumFractionDigits(1);
        decimalFormat.setParseBigDecimal(true);
    }


    /**
     * Months are 0-based, as in Calendar and as DatePickerDialog expects.
     */
    public static DatePickerDialog createDatePickerDialog(Context context, DatePickerDialog.OnDateSetListener listener, int year, int monthOfYear, int dayOfMonth) {

        // On Samsung devices running Lollipop, use the system dialog with a Holo theme
        // instead of the app theme
        boolean hasSamsungProblems = isSamsungLollipop();

        DatePickerDialog dialog;
        if (hasSamsungProblems) {
            ContextThemeWrapper themeWrapper = new ContextThemeWrapper(context, android.R.style.Theme_Holo_Light_Dialog);
            dialog = new DatePickerDialog(themeWrapper, listener, year, monthOfYear, dayOfMonth);
        } else

        {
            // Other devices get the alert-dialog style, which follows the theme preference and the
            // LDTS flag.
            dialog = new DatePickerDialog(context, CalendarUtils.getAlertDialogTheme(), listener, year, monthOfYear, dayOfMonth);
        }

        return dialog;
    }

    /**
     * True only for Samsung builds on API 21 or 22, with both ends of the range inclusive.
     */
    private static boolean isSamsungLollipop() {
        boolean isSamsung = Build.MANUFACTURER.equalsIgnoreCase("samsung");
        return isSamsung && isSdkInRange(Build.VERSION_CODES.LOLLIPOP, Build.VERSION_CODES.LOLLIPOP_MR1);
    }

    private static boolean isSdkInRange(int from, int to) {
        return Build.VERSION.SDK_INT >= from && Build.VERSION.SDK_INT <= to;
    }

    /**
     * Null or empty text hides the view with GONE, so it takes no layout space; any other text
     * shows the view.
     */
    public static void setTextOrHide(String text, TextView textView) {
        if (text == null || text.length() == 0) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        }
    }

    /**
     * Each thread gets its own SimpleDateFormat from these holders, so formatDateTime's zone
     * change affects only the calling thread's copy.
     */
    private static final ThreadLocal dateTimeFormatHolder = new DateTimeFormatThreadLocal();

    private static final ThreadLocal utcDateFormatHolder = new UtcDateFormatThreadLocal();

    private static final ThreadLocal parseDateFormatHolder = new ParseDateFormatThreadLocal();

    /**
     * Raw map from input string to parsed Date, shared by all threads.
     */
    final static ConcurrentHashMap parsedDateCache;

    static {
        parsedDateCache = new ConcurrentHashMap();
    }

    /**
     * True only when the build type is debug (compared ignoring case) and the caller passes true.
     * The result is a boxed Boolean.
     */
    static public Boolean isDebugEnabled(boolean localDebug) {
        boolean debugEnabled = BuildConfig.BUILD_TYPE.equalsIgnoreCase("debug");
        if (debugEnabled && localDebug) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Measures the view at its parent's exact width with unbounded height to get its natural
     * height. It then sets the height to 1 px, makes the view visible and animates it up to that
     * height. The duration is the height in dp taken as milliseconds: 300 px at density 2.0 runs
     * 150 ms. The parent needs a real width, because at width 0 the measurement describes a
     * zero-wide view.
     */
    static public void expandView(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(((View) view.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int targetHeight = view.getMeasuredHeight();

        view.getLayoutParams().height = 1;
        view.setVisibility(View.VISIBLE);
        Animation a = new ExpandAnimation(view, targetHeight);
        a.setDuration((int) (targetHeight / view.getContext().getResources().getDisplayMetrics().density));
        view.startAnimation(a);
    }

    /**
     * Starts from the last measured height, so the view needs to have been laid out. The duration
     * uses the same dp-as-milliseconds rule as expandView.
     */
    static public void collapseView(View view) {
        final int initialHeight = view.getMeasuredHeight();

        Animation a = new CollapseAnimation(view, initialHeight);
        a.setDuration((int) (initialHeight / view.getContext().getResources().getDisplayMetrics().density));
        view.startAnimation(a);
    }

    /**
     * Uses the popup size from resources, but on each axis where that size exceeds the screen it
     * uses the screen size minus padding instead. For example, a 600 px wide popup on a 480 px
     * screen with 32 px padding becomes 448 px. A null activity leaves the dialog unchanged.
     */
    static public void resizeDialog(Activity activity, Dialog dialog) {
        if (activity == null) {
            return;
        }
        int popupWidth = activity.getResources().getDimensionPixelSize(R.dimen.event_popup_width);
        int popupHeight = activity.getResources().getDimensionPixelSize(R.dimen.event_popup_height);
        Point screenSize = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(screenSize);

        //If the screen is smaller than our dialog size we just need to fill the screen up to a certain margin
        if (popupWidth > screenSize.x) {
            popupWidth = screenSize.x - activity.getResources().getDimensionPixelSize(R.dimen.event_popup_nocenter_padding);
        }
        if (popupHeight > screenSize.y) {
            popupHeight = screenSize.y - activity.getResources().getDimensionPixelSize(R.dimen.event_popup_nocenter_padding);
        }
        dialog.getWindow().setLayout(popupWidth, popupHeight);

    }

    /**
     * mutate() gives the icon its own state, so the tint does not spread to other users of the
     * same drawable. colorAttr is a theme attribute resolved to a color. An item without an icon
     * fails at mutate().
     */
    static public void tintMenuIcon(Activity activity, MenuItem item, int colorAttr) {
        Drawable icon = item.getIcon();
        icon.mutate().setColorFilter(resolveThemeAttribute(activity, colorAttr), PorterDuff.Mode.SRC_IN);
        item.setIcon(icon);
    }

    /**
     * Created on the first call to getDateTimeFormatter and reused after that.
     */
    private static DateTimeFormatter jodaFormatter;

    public static DateTimeFormatter getDateTimeFormatter() {
        if (jodaFormatter == null) {
            jodaFormatter = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss");
        }
        return jodaFormatter;
    }

    /**
     * Writes a header row, then one row per event, into files/csv_export/events.csv, replacing any
     * earlier export, and hands the file to shareFile. It returns null once the chooser has
     * opened. Otherwise it returns a user-facing message for no data, an I/O failure, or no app
     * for text/csv.
     */
    public static String exportEventsToCsv(Activity activity, List<EventInstance> eventInstances) {
        String result = null;
        if (eventInstances != null && eventInstances.size() != 0) {
            File cacheDir = new File(activity.getFilesDir(), "csv_export");
            // The result of mkdirs is ignored. If the directory is missing, opening the writer
            // throws an IOException and the general error message is returned.
            cacheDir.mkdirs();
            File cacheFile = new File(cacheDir, "events.csv");

            try {
                au.com.bytecode.opencsv.CSVWriter writer = new au.com.bytecode.opencsv.CSVWriter(new FileWriter(cacheFile));
                writer.writeNext(new String[]{
                        activity.getString(R.string.csv_event_date_title),
                        activity.getString(R.string.csv_event_type_title),
                        activity.getString(R.string.csv_event_value_title),
                        activity.getString(R.string.csv_event_note_title),
                        activity.getString(R.string.csv_event_created_on_title)
                });

                for (EventInstance instance : eventInstances) {
                    // The calendar is cloned before its zone changes, so the event's own createdOn
                    // is not altered. The creation time is written in device-local time, while the
                    // event date stays in UTC.
                    Calendar userTimeZoneCreatedOn = (Calendar) instance.getCreatedOn().clone();
                    userTimeZoneCreatedOn.setTimeZone(TimeZone.getDefault());

                    // Only VALUE-type instances are cast to ValueEventInstance and get a value;
                    // other types get an empty cell.
                    writer.writeNext(new String[]{
                            CalendarUtils.formatUtcDate(instance.getDate()),
                            instance.getEvent().getName(),
                            instance.getType().equals("VALUE") ? ((ValueEventInstance) instance).getFormattedValue() : "",
                            instance.getNote(),
                            CalendarUtils.formatDateTime(userTimeZoneCreatedOn)
                    });
                }
                // Closing flushes the rows to the file before it is handed to other apps.
                writer.close();

                result = shareFile(activity, cacheFile, "text/csv");

            } catch (IOException e) {
                AppLogger.error("Can't create file: " + e.toString() + stackTraceToString(e));
                result = activity.getString(R.string.csv_general_error);
            }
        } else {
            AppLogger.error("CSV: No data to export");
            result = activity.getString(R.string.csv_no_data_error);
        }
        return result;
    }

    /**
     * Builds a content URI through the FileProvider authority, and FLAG_GRANT_READ_URI_PERMISSION
     * lets the receiver read the file through it. The file must lie under a path configured for
     * that provider, or getUriForFile throws IllegalArgumentException. Returns null once the
     * chooser has started, otherwise a message naming the MIME type.
     */
    public static String shareFile(Activity activity, File file, String mimeType) {

        Uri mediaFileUri = FileProvider.getUriForFile(activity, "com.melritia.calendartracker.files", file);

        final ShareCompat.IntentBuilder intentBuilder = ShareCompat.IntentBuilder.from(activity)
                .setType(mimeType)
                .setStream(mediaFileUri);

        final Intent shareIntent = intentBuilder.getIntent();
        shareIntent.setData(mediaFileUri);
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        String result = null;

        // The chooser opens only when at least one installed activity matches the intent;
        // otherwise the type is reported back.
        if (activity.getPackageManager().queryIntentActivities(shareIntent, 0).size() > 0) {
            activity.startActivity(Intent.createChooser(shareIntent, activity.getString(R.string.export_file_title)));
        } else {
            AppLogger.error("Can't handle file type: " + mimeType);
            result = activity.getString(R.string.no_program_to_handle_file_type) + " ( " + mimeType + " ) ";
        }
        return result;
    }

    /**
     * True when the two masks share any bit: hasFlag(6, 2) is true and hasFlag(4, 3) is false.
     */
    public static boolean hasFlag(int flag, int flagsToCompare) {
        return (flag & flagsToCompare) != 0;
    }

    /**
     * The preference is stored as a string and parsed here, and a missing key gives 0. A stored
     * value that is not a number throws NumberFormatException.
     */
    public static int getFirstDayOfWeek() {
        return Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(CalendarApp.getAppContext())
                .getString("first_day_of_week", Integer.toString(0)));
    }

    /**
     * Follows references through the theme and returns the raw data, which for a color attribute
     * is its ARGB value. If the attribute does not resolve, data stays 0.
     */
    public static int resolveThemeAttribute(Context context, int attr) {
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(attr, typedValue, true);
        return typedValue.data;
    }

    /**
     * The stored theme string defaults to the default theme. The default and default-big strings
     * always map to light styles, and any other string maps to DefaultAppTheme while LDTS is off.
     * With LDTS on, the dark string gives DarkAppTheme and any other string gives DarkAppThemeBig.
     */
    static public int getAppTheme() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(CalendarApp.getAppContext());
        Resources resources = CalendarApp.getAppContext().getResources();
        String currentTheme = preferences.getString("theme", resources.getString(R.string.default_theme_str));

        if (currentTheme.equalsIgnoreCase(resources.getString(R.string.default_theme_str)) || currentTheme.equalsIgnoreCase(resources.getString(R.string.default_theme_big)) || !isLdtsEnabled()) {
            if (currentTheme.equalsIgnoreCase(resources.getString(R.string.default_theme_big))) {
                return R.style.DefaultAppThemeBig;
            } else {
                return R.style.DefaultAppTheme;
            }
        } else {
            if (currentTheme.equalsIgnoreCase(resources.getString(R.string.dark_theme_str))) {
                return R.style.DarkAppTheme;
            } else {
                return R.style.DarkAppThemeBig;
            }
        }
    }

    /**
     * Returns the light alert-dialog style unless LDTS is on and the stored theme is neither
     * default variant. Unlike getAppTheme, there is no big variant.
     */
    static public int getAlertDialogTheme() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(CalendarApp.getAppContext());
        Resources resources = CalendarApp.getAppContext().getResources();
        String currentTheme = preferences.getString("theme", resources.getString(R.string.default_theme_str));

        if (!isLdtsEnabled() || currentTheme.equalsIgnoreCase(resources.getString(R.string.default_theme_str)) || currentTheme.equalsIgnoreCase(resources.getString(R.string.default_theme_big))) {
            return R.style.DefaultAlertDialogTheme;
        } else {
            return R.style.DarkAlertDialogTheme;
        }
    }

    /**
     * Same rule as getAlertDialogTheme, applied to general dialog styles.
     */
    static public int getDialogTheme() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(CalendarApp.getAppContext());
        Resources resources = CalendarApp.getAppContext().getResources();
        String currentTheme = preferences.getString("theme", resources.getString(R.string.default_theme_str));

        if (!isLdtsEnabled() || currentTheme.equalsIgnoreCase(resources.getString(R.string.default_theme_str)) || currentTheme.equalsIgnoreCase(resources.getString(R.string.default_theme_big))) {
            return R.style.DefaultDialogTheme;
        } else {
            return R.style.DarkDialogTheme;
        }
    }

    /**
     * Same rule again, applied to the preferences screen styles.
     */
    static public int getPreferencesTheme() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(CalendarApp.getAppContext());
        Resources resources = CalendarApp.getAppContext().getResources();
        String currentTheme = preferences.getString("theme", resources.getString(R.string.default_theme_str));

        if (!isLdtsEnabled() || currentTheme.equalsIgnoreCase(resources.getString(R.string.default_theme_str)) || currentTheme.equalsIgnoreCase(resources.getString(R.string.default_theme_big))) {
            return R.style.DefaultAppThemePreferences;
        } else {
            return R.style.DarkAppThemePreferences;
        }
    }

    /**
     * apply() persists the value asynchronously, while the in-memory copy changes at once, so
     * isLdtsEnabled and the theme getters see the new value immediately.
     */
    static public void setLdtsEnabled(boolean ldtsEnabled) {
        PreferenceManager.getDefaultSharedPreferences(CalendarApp.getAppContext()).edit().putBoolean("LDTS", ldtsEnabled).apply();
        CalendarUtils.ldtsEnabled = ldtsEnabled;
    }

    /**
     * In-memory copy of the LDTS preference, loaded when the class loads and changed only by
     * setLdtsEnabled.
     */
    static private boolean ldtsEnabled;

    public static boolean isLdtsEnabled() {
        return ldtsEnabled;
    }

    static {
        // Defaults to false when the key has never been written.
        ldtsEnabled = PreferenceManager.getDefaultSharedPreferences(CalendarApp.getAppContext()).getBoolean("LDTS", false);
    }

    /**
     * Lower date bound: 1 February 1900 at UTC midnight, set by the block below. Code that changes
     * this Calendar changes it for every user.
     */
    public static final Calendar minDate = CalendarUtils.newUtcCalendar();

    static {
        minDate.set(Calendar.YEAR, 1900);
        minDate.set(Calendar.MONTH, Calendar.FEBRUARY);
        minDate.set(Calendar.DAY_OF_MONTH, 1);
        CalendarUtils.clearTime(minDate);
    }

    /**
     * Upper date bound: 31 January 2101 at UTC midnight. It is likewise a single shared mutable
     * Calendar.
     */
    public static final Calendar maxDate = CalendarUtils.newUtcCalendar();

    static {
        maxDate.set(Calendar.YEAR, 2101);
        maxDate.set(Calendar.MONTH, Calendar.JANUARY);
        maxDate.set(Calendar.DAY_OF_MONTH, 31);
        CalendarUtils.clearTime(maxDate);
    }
}
