/*
 * Keeps a static list of the controllers opened during the current test, newest first, and tears
 * them down in the rule's after step.
 */
package com.melritia.calendartracker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.rules.ExternalResource;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * All tests share one process, so what a test leaves behind reaches the tests after it: an activity
 * left resumed stays on the one Otto bus, ButterKnife keeps clicks off until a runnable posted on
 * the main looper runs, and CalendarUtils and Timber keep statics. As a {@code @Rule}, this runs
 * after each test what the test left on the main looper, closes the activities opened through
 * {@link #setup} and puts those statics back as a new process has them.
 */
public class TestIsolation extends ExternalResource {
    /**
     * Static so that setup can be called from static helpers that hold no rule instance.
     */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    /** Creates, starts and resumes the activity; it is closed after the test. */
    public static <T extends Activity> ActivityController<T> setup(ActivityController<T> controller) {
        // Inserted at the front so the latest activity closes first, such as StoreActivity before
        // the CalendarActivity paused beneath it.
        opened.add(0, controller);
        return controller.setup();
    }

    @Override
    protected void before() {
        // Left by a test class without this rule; a former test's activity is not closed in this one.
        opened.clear();
    }

    @Override
    protected void after() {
        // Runs what the test left posted (ButterKnife's re-enabling of clicks among it) and the next
        // frames' layouts, before the windows go.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The list is copied and cleared before closing, so it is empty even if a close throws.
        List<ActivityController<?>> open = new ArrayList<>(opened);
        opened.clear();
        for (ActivityController<?> controller : open) {
            controller.close();
        }
        // Locks the dark themes again, sets Crashlytics up with false and removes every Timber
        // tree planted during the test.
        CalendarUtils.setLdtsEnabled(false);
        CalendarApp.initCrashlytics(false);
        Timber.uprootAll();
    }
}
