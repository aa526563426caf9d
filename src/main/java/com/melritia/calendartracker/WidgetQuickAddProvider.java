/*
 * Each widget's choice lives in a private preferences file under keys built from its id:
 * event_<id> and icon_<id>. setEventId and setEventIcon write these keys, buildRemoteViews reads
 * the icon, and onDeleted removes both keys. onUpdate rebuilds every widget it is given from the
 * stored values.
 */
package com.melritia.calendartracker;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.RemoteViews;

/**
 * The quick-add widget: shows the icon of the event picked for it, and a tap logs that event
 * today in the day detail screen. Each widget's event and icon are kept in the app's preferences.
 */
public class WidgetQuickAddProvider extends AppWidgetProvider {

    /**
     * Opened on the app context, so the static methods work without a caller's context.
     */
    private static SharedPreferences preferences() {
        return CalendarApp.getAppContext().getSharedPreferences("widget_quick_add", Context.MODE_PRIVATE);
    }

    public static void setEventId(int widgetId, int eventId) {
        // apply writes to disk in the background, but a read right after it already sees the new
        // value in memory.
        preferences().edit().putInt("event_" + widgetId, eventId).apply();
    }

    /**
     * The widget's event, -1 if none was picked.
     */
    public static int getEventId(int widgetId) {
        return preferences().getInt("event_" + widgetId, -1);
    }

    /**
     * resId is -1 for an event without an icon.
     */
    public static void setEventIcon(int widgetId, int resId) {
        preferences().edit().putInt("icon_" + widgetId, resId).apply();
    }

    public static RemoteViews buildRemoteViews(Context context, int widgetId) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_quick_add);
        // A missing icon key and a stored -1 both fall back to the add icon.
        int iconResId = preferences().getInt("icon_" + widgetId, -1);
        views.setImageViewResource(R.id.icon, iconResId != -1 ? iconResId : R.drawable.ic_add_white_24dp);
        // The widget id is used as the request code so each widget gets its own PendingIntent.
        // Intents that differ only in extras would otherwise match, and FLAG_UPDATE_CURRENT would
        // make every widget open the last widget's extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, widgetId,
                DayDetailActivity.createWidgetIntent(context, widgetId),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        views.setOnClickPendingIntent(R.id.widget_root, pendingIntent);
        return views;
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int widgetId : appWidgetIds) {
            appWidgetManager.updateAppWidget(widgetId, buildRemoteViews(context, widgetId));
        }
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        // One editor is used for all ids and applied once, removing both keys of every deleted
        // widget.
        SharedPreferences.Editor editor = preferences().edit();
        for (int widgetId : appWidgetIds) {
            editor.remove("event_" + widgetId).remove("icon_" + widgetId);
        }
        editor.apply();
    }
}
