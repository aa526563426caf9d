/*
 * Shared helpers for the history and report tests. insertInstance writes instance rows through the
 * app's content resolver, and openHistory builds the activity through TestIsolation and then
 * settles it. The fragment, stat card and menu helpers read or drive the screen that results. idle
 * advances the paused main looper in 100 ms slices, with a short real sleep between slices so work
 * on other threads can post back. settle and brief are fixed counts of those slices. statCards
 * lays the list out first, because an unlaid RecyclerView has no children to read.
 */
package com.melritia.calendartracker;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.melritia.calendartracker.data.InstanceUris;
import com.melritia.calendartracker.model.Event;

import org.joda.time.LocalDate;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

/** Data and screen helpers for the history and report tests: rows go in through the app's provider. */
class HistoryTestData {
    /**
     * Set once when the class loads, so every row a test inserts carries the same timestamp, even
     * if the test runs past midnight.
     */
    static final LocalDate TODAY = LocalDate.now();

    /** A value (or habit status) logged on the given day, stored as the app stores it. */
    static void insertInstance(int eventId, LocalDate day, Integer value) {
        // created_on and lastUpdate take a space between date and time, and the two local columns
        // take a 'T'. One string serves both through replace.
        String now = TODAY.toString() + " 08:00:00";
        ContentValues v = new ContentValues();
        v.put("event_id", eventId);
        v.put("date", day.toString() + " 00:00:00");
        // A null value leaves both value columns out of the row instead of storing zero.
        // value_scale 0 is written only together with a value.
        if (value != null) {
            v.put("value", value);
            v.put("value_scale", 0);
        }
        v.put("created_on", now);
        v.put("lastUpdate", now);
        v.put("created_on_local", now.replace(' ', 'T'));
        v.put("last_update_local", now.replace(' ', 'T'));
        RuntimeEnvironment.getApplication().getContentResolver().insert(InstanceUris.instanceUri, v);
    }

    static Event event(int id) {
        return Event.getSingleSync(RuntimeEnvironment.getApplication(), id);
    }

    static EventInstanceListActivity openHistory(Intent intent) {
        // settle runs right after setup so the loaders have delivered before the caller inspects
        // any view.
        EventInstanceListActivity activity = TestIsolation.setup(Robolectric.buildActivity(EventInstanceListActivity.class, intent)).get();
        settle();
        return activity;
    }

    static EventInstanceListFragment historyFragment(EventInstanceListActivity activity) {
        // Looked up by the toString of the fragment's class, so this returns null if the fragment
        // was added under any other tag.
        return (EventInstanceListFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(EventInstanceListFragment.class.toString());
    }

    /** Lets loaders, tasks, animations and the main looper run until nothing is left. */
    static void settle() {
        idle(30);
    }

    /** Half a second: shorter than a snackbar stays up. */
    static void brief() {
        idle(5);
    }

    static void idle(int steps) {
        for (int i = 0; i < steps; i++) {
            // Each step moves the paused looper's clock forward 100 ms and runs whatever falls
            // due. settle's 30 steps give three simulated seconds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                // The real sleep gives threads off the main looper time to finish and post their
                // results before the next step.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interruption is rethrown unchecked so callers need no throws clause.
                throw new RuntimeException(e);
            }
        }
    }

    static RecyclerView laidOut(RecyclerView list) {
        // An exact 480 by 6000 pixel size forces a layout pass. After it, every card that fits in
        // that height is bound as a child for statCards to read.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 6000);
        return list;
    }

    /** The stat cards on screen, title to value, in order. */
    static Map<String, String> statCards(EventInstanceListActivity activity) {
        RecyclerView list = laidOut((RecyclerView) activity.findViewById(R.id.event_stats_recycler_view));
        // A LinkedHashMap keeps the order seen on screen. A repeated title would overwrite the
        // earlier card's value.
        Map<String, String> cards = new LinkedHashMap<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View card = list.getChildAt(i);
            cards.put(((TextView) card.findViewById(R.id.title)).getText().toString(),
                    ((TextView) card.findViewById(R.id.value)).getText().toString());
        }
        return cards;
    }

    /** Runs a toolbar menu item the way a tap does. */
    static void menu(android.app.Activity activity, int itemId) {
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(itemId, 0);
        // The pause lets the item's effect run while any snackbar it shows is still up.
        brief();
    }
}
