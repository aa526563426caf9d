/*
 * Completes quick-add widget setup when an event is picked from the list. It stores the event's id
 * and icon for the widget, redraws the widget, and returns RESULT_OK with the widget id so the
 * host keeps it. Each item view must carry an EventViewHolder as its tag, or the cast fails.
 */
package com.melritia.calendartracker;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RemoteViews;

import com.melritia.calendartracker.model.Event;

class WidgetQuickAddItemClickListener implements AdapterView.OnItemClickListener {
    final WidgetQuickAddConfigurationActivity activity;

    WidgetQuickAddItemClickListener(WidgetQuickAddConfigurationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        EventViewHolder holder = (EventViewHolder) view.getTag();
        Event event = holder.event;

        // Set event ID to the widget picked
        WidgetQuickAddProvider.setEventId(activity.appWidgetId, event.getId());
        // An event without an icon stores -1 for the widget instead of a resource id.
        if (event.hasIcon()) {
            WidgetQuickAddProvider.setEventIcon(activity.appWidgetId,
                    event.getIconResourceId());
        } else {
            WidgetQuickAddProvider.setEventIcon(activity.appWidgetId, -1);
        }

        // The widget is redrawn here because the host does not send an update broadcast after a
        // configuration activity finishes.
        AppWidgetManager widgetManager = AppWidgetManager.getInstance(activity);
        RemoteViews remoteViews = WidgetQuickAddProvider.buildRemoteViews(activity,
                activity.appWidgetId);
        widgetManager.updateAppWidget(activity.appWidgetId, remoteViews);

        // The result must carry EXTRA_APPWIDGET_ID with RESULT_OK; without RESULT_OK the host
        // discards the new widget.
        Intent resultValue = new Intent(CalendarApp.getAppContext(), WidgetQuickAddProvider.class);
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, activity.appWidgetId);
        activity.setResult(WidgetQuickAddConfigurationActivity.RESULT_OK, resultValue);
        activity.finish();

    }
}
