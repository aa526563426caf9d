/*
 * Checks which alarm the app arms. Events from ReminderTestData are saved or deleted, idle runs
 * the work that follows, and the shadow AlarmManager's next scheduled alarm is compared with the
 * expected reminder time. setUp calls runTasksInline before each test. The second test sends a
 * boot broadcast and counts the periodic syncs registered for the app account.
 */
package com.melritia.calendartracker;

import static com.melritia.calendartracker.ReminderTestData.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.Intent;

import com.melritia.calendartracker.backup.BackupSettings;
import com.melritia.calendartracker.model.Event;

import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

/** The next alarm, armed when events are saved or deleted; the backup sync after a restart. */
@RunWith(RobolectricTestRunner.class)
public class ReminderAlarmTest {
    @Before
    public void setUp() {
        runTasksInline();
    }

    /**
     * Also asserts that the alarm targets NotificationReceiver, so an alarm of another kind fails
     * here. Returns the trigger time in epoch milliseconds.
     */
    private static long nextAlarmAt() {
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
        assertEquals(NotificationReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        return alarm.triggerAtTime;
    }

    @Test
    public void savingAnEventArmsTheEarliestOccurrenceAndNothingDueLeavesNoAlarm() {
        Event daily = dailyDueThreeDaysAgo("Water the plants");
        Event weekly = weeklyDueTomorrow("Call home");

        // Saving the weekly one schedules the earliest next occurrence of all: the daily one's.
        assertEquals(1, alarms().getScheduledAlarms().size());
        // The reminder three days overdue is still the earliest, so the armed time lies in the
        // past.
        assertEquals(reminderOn(LocalDate.now().minusDays(3)).toDateTime().getMillis(), nextAlarmAt());

        daily.delete();
        idle();
        // Deleting the daily event re-arms the alarm for the weekly event's reminder tomorrow.
        // With both events gone, no alarm remains.
        assertEquals(reminderOn(LocalDate.now().plusDays(1)).toDateTime().getMillis(), nextAlarmAt());

        weekly.delete();
        idle();
        assertNull(alarms().peekNextScheduledAlarm());
    }

    @Test
    public void afterARestartTheBackupSyncIsRescheduled() {
        BackupSettings.setEnabled(true); // backup on, but its periodic sync is gone after the restart

        app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle();

        // Exactly one periodic sync under the app's content authority means the boot broadcast
        // restored it.
        assertEquals(1, ContentResolver.getPeriodicSyncs(CalendarApp.getAccount(app(), false),
                app().getString(R.string.content_authority)).size());
    }
}
