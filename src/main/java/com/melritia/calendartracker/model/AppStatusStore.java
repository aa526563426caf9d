/*
 * Keeps two local timestamps, the last alarm and the last access, in a single row behind
 * AlarmUris.alarmCurrentDataUri. load reads that row into a fresh store, the setters change fields
 * in memory, and save writes them back. save updates the row when it is known to exist and inserts
 * it otherwise. setAndPersistLastSeenToNow runs load, stamp and save in order through
 * SaveLastSeenTask.
 */
package com.melritia.calendartracker.model;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;

import com.melritia.calendartracker.CalendarApp;
import com.melritia.calendartracker.data.AlarmUris;
import com.melritia.calendartracker.AppLogger;

import org.joda.time.DateTime;
import org.joda.time.LocalDateTime;

public class AppStatusStore {
    LocalDateTime lastAlarm;
    LocalDateTime lastAccess;
    /**
     * Decides between update and insert in save; load sets it only when the stored row has a
     * non-null lastAlarm, and save sets it after its first insert.
     */
    boolean persisted = false;

  public static AppStatusStore load() {
    AppStatusStore result = new AppStatusStore();
    ContentResolver contentResolver = CalendarApp.getAppContext().getContentResolver();

    Cursor c = contentResolver.query(AlarmUris.alarmCurrentDataUri, null, null, null, null);

    if (c != null) {
      try {
        // Column 0 holds lastAlarm and column 1 holds lastAccess, each as the ISO text written by
        // save; a null column leaves its field null, and with no row both stay null.
        if (c.moveToFirst()) {
          // Interpret them all as local

          String lastAlarmString = c.getString(0);
          if(lastAlarmString != null) {
            result.setLastAlarm(LocalDateTime.parse(lastAlarmString));
            result.persisted = true;
          }

          String lastAccessString = c.getString(1);
          if (lastAccessString != null) {
            result.setLastAccess(LocalDateTime.parse(lastAccessString));
          }
        }
      } finally {
        c.close();
      }
    }

    return result;
  }

  public LocalDateTime getLastAlarm() {
    return lastAlarm;
  }

  public void setLastAlarm(LocalDateTime lastAlarm) {
    this.lastAlarm = lastAlarm;
  }

  public LocalDateTime getLastAccess() {
    return lastAccess;
  }

  public void setLastAccess(LocalDateTime lastAccess) {
    this.lastAccess = lastAccess;
  }

  public void save() {
    ContentValues values = new ContentValues();

    // Null fields are left out of the values rather than written as empty text.
    if (lastAlarm != null) {
      values.put("lastAlarm", lastAlarm.toString());
    }

    if (lastAccess != null) {
      values.put("lastAccess", lastAccess.toString());
    }

    if (persisted) {
      CalendarApp.getAppContext().getContentResolver().update(AlarmUris.alarmCurrentDataUri, values, null, null);
    } else {
      CalendarApp.getAppContext().getContentResolver().insert(AlarmUris.alarmCurrentDataUri, values);
      persisted = true;
    }
  }

  public static void setAndPersistLastSeenToNow() {
    AppLogger.log("setAndPersistLastSeenToNow starting");

    // The DateTime[] argument reaches doInBackground as the params array itself, which is what
    // lets the task's cast to DateTime[] succeed.
    new SaveLastSeenTask().execute(new DateTime[0]);
  }
}
