/*
 * Models a reminder occurrence for one event, stored as an event id and a trigger time in the
 * pending-event table behind PendingEventContract. Rows come back through loaders or synchronous
 * queries: getListFromData builds objects from a cursor, and fillPendingEventListWithEventSync
 * then attaches the full Event to each. saveSync inserts one row, cleanupUpToSync removes rows
 * older than a given time, and delete hands removal to DeletePendingEventTask.
 */
package com.melritia.calendartracker.model;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.melritia.calendartracker.CalendarApp;
import com.melritia.calendartracker.data.PendingEventContract;
import com.melritia.calendartracker.AppLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.joda.time.LocalDateTime;
import org.parceler.Parcel;

@Parcel
public class PendingEvent {

  int mEventId;
  LocalDateTime mTriggeredOn;
  /**
   * Not stored in the table; the cursor constructor leaves it null until
   * fillPendingEventListWithEventSync or setEvent sets it.
   */
  Event mEvent;
  /**
   * The projection order fixes the cursor indexes read by the cursor constructor: 0 is the event
   * id and 1 the trigger time.
   */
  private static final String[] mFields = new String[]{
      "pending_event.event_id",
      "pending_event.triggered_on"
  };

  public PendingEvent() {
  }

  public PendingEvent(Cursor cursor) {
    mEventId = cursor.getInt(0);
    String triggeredOnString = cursor.getString(1);
    // Parses the ISO text that saveSync writes through LocalDateTime.toString.
    mTriggeredOn = LocalDateTime.parse(triggeredOnString);
  }

  public static PendingEvent getTemplate() {
    return new PendingEvent();
  }


  public int getEventId() {
    return mEventId;
  }

  public void setEventId(int eventId) {
    mEventId = eventId;
  }

  public LocalDateTime getTriggeredOn() {
    return mTriggeredOn;
  }

  public void setTriggeredOn(LocalDateTime triggeredOn) {
    mTriggeredOn = triggeredOn;
  }

  public Event getEvent() {
    return mEvent;
  }

  public void setEvent(Event event) {
    mEvent = event;
  }

  public static PendingEventLoader getPendingEventLoader(Context context) {

    String sortOrder = null;
    // A null sort order leaves row order to the provider's default.
    return new PendingEventLoader(context, PendingEventContract.PENDING_EVENTS_URI, mFields, sortOrder);
  }

  public static PendingEventLoader getPendingEventsBetweenDatesLoader(Context context, LocalDateTime startTime, LocalDateTime endTime) {

    String sortOrder = null;
    return new PendingEventLoader(context, PendingEventContract.buildDateRangeUri(startTime, endTime), mFields, sortOrder);
  }

  public void delete() {
    AppLogger.log("DeletePendingEventAsyncTask starting");
    new DeletePendingEventTask(CalendarApp.getAppContext(), this).execute();
  }

  /**
   * Always inserts and never updates, and requires mTriggeredOn to be set; returns false when the
   * provider gives back no URI.
   */
  public boolean saveSync() {
    ContentValues contentValues = new ContentValues();

    contentValues.put("event_id", mEventId);
    contentValues.put("triggered_on", mTriggeredOn.toString());

    Uri uri = CalendarApp.getAppContext().getContentResolver().insert(
        PendingEventContract.PENDING_EVENTS_URI,
        contentValues
    );

    if (uri == null) {
      return false;
    }

    return true;
  }


  public static List<PendingEvent> getPendingEventsBetweenDatesSync(LocalDateTime startTime, LocalDateTime endTime) {
    ContentResolver contentResolver = CalendarApp.getAppContext().getContentResolver();

    String sortOrder = null;

    Cursor cursor = contentResolver.query(
        PendingEventContract.buildDateRangeUri(startTime, endTime),
        mFields,
        null,
        null,
        sortOrder
    );

    List<PendingEvent> pendingEventList = getListFromData(cursor);
    // Closed before the Event lookups below, which run their own queries.
    cursor.close();

    fillPendingEventListWithEventSync(pendingEventList);

    return pendingEventList;
  }

  public static void fillPendingEventListWithEventSync(List<PendingEvent> pendingEventList) {
    // The cache lives only for this call, so pending events with the same event id share one Event
    // instance and one generateDrawable call; ids 4, 4, 7 load two events.
    HashMap<Integer, Event> eventHashMap = new HashMap<>();

    for (PendingEvent pendingEvent : pendingEventList) {

      Event event = eventHashMap.get(pendingEvent.mEventId);

      if (event == null) {
        event = Event.getSingleSync(CalendarApp.getAppContext(), pendingEvent.mEventId);

        event.generateDrawable();

        eventHashMap.put(pendingEvent.mEventId, event);
      }

      pendingEvent.setEvent(event);
    }
  }

  /**
   * Deletes rows whose trigger time is strictly earlier than lastAlarmTime, comparing through
   * SQLite datetime() on both sides; a row at exactly that time is kept, and a null time deletes
   * nothing.
   */
  public static void cleanupUpToSync(LocalDateTime lastAlarmTime) {
    if (lastAlarmTime != null) {
      ContentResolver contentResolver = CalendarApp.getAppContext().getContentResolver();

      contentResolver.delete(
          PendingEventContract.PENDING_EVENTS_URI,
          "datetime( triggered_on ) < datetime( ? )",
          new String[]{lastAlarmTime.toString()}
      );
    }
  }

  /**
   * Leaves the cursor open for the caller to close; an empty cursor gives an empty list.
   */
  static List<PendingEvent> getListFromData(Cursor cursor) {
    List<PendingEvent> items = new ArrayList<>();

    if (cursor.moveToFirst()) {
      do {
        items.add(new PendingEvent(cursor));
      } while (cursor.moveToNext());
    }

    return items;
  }
}
