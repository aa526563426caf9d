/*
 * Opens SettingsActivity under Robolectric and acts through its preference list. It checks the
 * offered themes, the link between the two reminder check boxes, and that a new common reminder
 * time moves stored events. click lays the list out and taps the adapter row for a key, and
 * dialogs are reached as ShadowDialog's latest dialog. The class has no TestIsolation rule, so the
 * test that turns the dark themes on turns them off itself.
 */
package com.melritia.calendartracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.preference.CheckBoxPreference;
import android.support.v7.preference.ListPreference;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.support.v7.preference.PreferenceGroup;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import com.melritia.calendartracker.model.Event;
import com.melritia.calendartracker.model.Recurrence;

import org.joda.time.LocalTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The settings screen: theme, reminder switches and the common reminder time. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static PreferenceFragmentCompat fragment(SettingsActivity activity) {
        return (PreferenceFragmentCompat) activity.getSupportFragmentManager().findFragmentById(R.id.settings_container);
    }

    /** Taps the preference's row, as the user would. */
    static void click(SettingsActivity activity, String key) {
        RecyclerView list = fragment(activity).getListView();
        // The RecyclerView has no view holders until it is measured and laid out, and
        // findViewHolderForAdapterPosition would give null; the tall height lets rows far down the
        // list get views too.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        // The preference adapter maps a key to its row position.
        int position = ((PreferenceGroup.PreferencePositionCallback) list.getAdapter()).getPreferenceAdapterPosition(key);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Runs the work the click posted, such as showing a dialog or handling the changed value.
        idle();
    }

    private static int color(android.app.Activity activity, int attr) {
        TypedValue value = new TypedValue();
        activity.getTheme().resolveAttribute(attr, value, true);
        // For a color attribute, data holds the resolved color value.
        return value.data;
    }

    @Test
    public void themeListOffersDarkThemesOnlyWithThePackAndAChoiceRecreatesTheScreenInIt() {
        // The number of theme entries follows this static flag, so it is set before each activity
        // is built: 2 entries without it, 4 with it.
        CalendarUtils.setLdtsEnabled(false);
        SettingsActivity plain = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals(2, ((ListPreference) fragment(plain).findPreference("theme")).getEntries().length);

        CalendarUtils.setLdtsEnabled(true);
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        SettingsActivity before = controller.get();
        assertEquals(4, ((ListPreference) fragment(before).findPreference("theme")).getEntries().length);
        click(before, "theme");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2); // "Dark"
        idle();

        SettingsActivity after = controller.get();
        // The choice recreates the activity; the controller now returns a new instance.
        assertNotSame(before, after);
        assertEquals(0xFF37474F, color(after, R.attr.colorPrimary));
        // The preferences theme applies: its preference overlay is the one the screen uses.
        TypedValue overlay = new TypedValue();
        after.getTheme().resolveAttribute(R.attr.preferenceTheme, overlay, true);
        assertEquals(R.style.PreferenceThemeOverlay_v14_Material, overlay.resourceId);
        // Reset here because no rule resets this static flag after this class's tests.
        CalendarUtils.setLdtsEnabled(false);
    }

    @Test
    public void showNextReminderOffDisablesAndUnchecksShowAllReminders() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // show_all_reminders starts unchecked and enabled, so one tap checks it.
        click(activity, "show_all_reminders");
        CheckBoxPreference all = (CheckBoxPreference) fragment(activity).findPreference("show_all_reminders");
        assertTrue(all.isChecked());

        // Unchecking show_next_reminder both unchecks and disables show_all_reminders.
        click(activity, "show_next_reminder");

        assertFalse(all.isChecked());
        assertFalse(all.isEnabled());
    }

    @Test
    public void aNewCommonReminderTimeMovesTheNextOccurrenceOfEventsThatUseIt() {
        // Background tasks run at once on this thread, so idle alone completes the save.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Event event = Event.getTemplate();
        event.setName("Stretch");
        event.getRecurrence().setIntervalRecurrence(1, Recurrence.DAILY);
        event.save();
        idle();
        Context context = RuntimeEnvironment.getApplication();
        // A new daily event takes the common time, 21:00 by default.
        assertEquals(new LocalTime(21, 0), Event.getSingleSync(context, event.getId()).getNextRecurrence().toLocalTime());

        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        click(activity, "common_reminder_time");
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // updateTime sets the picker as a user would, and the positive button applies 7:30.
        picker.updateTime(7, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        // Only the time of the stored next occurrence changes, following the new common time.
        assertEquals(new LocalTime(7, 30), Event.getSingleSync(context, event.getId()).getNextRecurrence().toLocalTime());
    }
}
