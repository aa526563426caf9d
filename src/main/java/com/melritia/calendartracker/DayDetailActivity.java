/*
 * Shows the detail screen for one day. Its date comes from the "dateParameter" extra and falls
 * back to today. A widget or event id in the intent starts loader 16 for one event. When an
 * EventLoadedEvent arrives on the bus, an instance of that event is saved once for the shown date.
 * The static helpers build the intents that open this screen. The activity is registered on the
 * bus only between onStart and onStop, and it hosts a DayDetailFragment for the same date.
 */
package com.melritia.calendartracker;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.Toolbar;
import android.util.Pair;
import android.view.View;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melritia.calendartracker.model.AppStatusStore;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class DayDetailActivity extends ThemedActivity implements SnackbarHost {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.fab_btn)
    FloatingActionButton mFloatingActionButton;

    Calendar date;
    /**
     * Set when no date was passed or when the screen was opened from a widget, even if a date
     * extra was present.
     */
    boolean usesDefaultDate = false;
    /**
     * Guards against saving a second instance when more than one EventLoadedEvent reaches this
     * activity instance.
     */
    private boolean quickAddHandled = false;

    public static Intent createWidgetIntent(Context context, int widgetId) {
        Intent intent = new Intent(context, DayDetailActivity.class);
        intent.putExtra("widgetId", widgetId);
        return intent;
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, DayDetailActivity.class);
    }

    public static Intent createEventIntent(Context context, Calendar date, int eventId) {
        Intent intent = new Intent(context, DayDetailActivity.class);
        intent.putExtra("dateParameter", date);
        intent.putExtra("eventId", eventId);
        return intent;
    }

    public static void startDayDetail(ThemedActivity activity, Calendar date) {
        Intent intent = new Intent(activity, DayDetailActivity.class);
        intent.putExtra("dateParameter", date);

        // From Lollipop on, the launch uses a scene transition built from the activity's shared
        // elements, with the floating button added under its transition name when the layout has
        // one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            List<Pair<View, String>> sceneElements = activity.getSharedElements();
            View fab = activity.findViewById(R.id.fab_btn);
            if (fab != null)
                sceneElements.add(Pair.create(fab, activity.getString(R.string.fab_btn_transition_name)));
            activity.startActivity(intent, activity.makeSceneOptions(sceneElements));
        } else {
            activity.startActivity(intent);
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getInstance().register(this);
    }

    @Override
    protected void onStop() {
        EventBus.getInstance().unregister(this);
        super.onStop();
    }

    @com.squareup.otto.Subscribe
    public void onCreationCompletion(ValueOption option) {
        // A ValueOption that comes back disabled shows its label as a short toast; an enabled one
        // shows nothing.
        if (!option.getEnabled()) {
            Toast.makeText(this, option.getLabel(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        date = (Calendar) intent.getSerializableExtra("dateParameter");

        // With no date extra, today is used; for example, createIntent and createWidgetIntent put
        // no date, so they always open on today.
        if (date == null) {
            date = ThemeUtils.todayCalendar();
            usesDefaultDate = true;
        }

        int widgetId = intent.getIntExtra("widgetId", -1);
        // A widget id takes precedence: the event id comes from the widget provider, and any
        // "eventId" extra is ignored.
        if (widgetId != -1) {
            int eventId = WidgetQuickAddProvider.getEventId(widgetId);
            getSupportLoaderManager().initLoader(16, null, new SingleEventLoaderCallbacks(this, eventId));
            usesDefaultDate = true;
        } else {
            int eventId = intent.getIntExtra("eventId", -1);
            if (eventId != -1) {
                getSupportLoaderManager().initLoader(16, null, new SingleEventLoaderCallbacks(this, eventId));
                // Called only on the eventId path and never for widget launches.
                AppStatusStore.setAndPersistLastSeenToNow();
            }
        }

        setContentView(R.layout.day_detail_activity);
        ButterKnife.bind(this);

        setSupportActionBar(mToolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The formatter uses the date's own time zone, so the title shows the calendar day stored
        // in date rather than the device's day at that instant.
        DateFormat fmt = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault());
        fmt.setTimeZone(date.getTimeZone());
        getSupportActionBar().setTitle(fmt.format(date.getTime()));

        mToolbar.setNavigationOnClickListener(new NavigateUpClickListener(this));

        mFloatingActionButton.setOnClickListener(new AddEventClickListener(this));

        // On recreation the fragment manager restores the existing DayDetailFragment, so a new one
        // is added only on the first creation.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.day_detail_fragment, DayDetailFragment.newInstance(date), DayDetailFragment.class.toString())
                    .commit();
        }
    }

    @com.squareup.otto.Subscribe
    public void receiveEventForQuickAdd(EventLoadedEvent event) {
        if (!quickAddHandled) {
            quickAddHandled = true;
            // The save is posted so it runs after the current bus delivery returns; it uses the
            // loaded event and this screen's date.
            new Handler().post(new SaveEventInstanceRunnable(this, event.event, date));
        }
    }

    @Override
    public Snackbar makeSnackbar(CharSequence text, int duration) {
        // The snackbar is attached to the view with id rootLayout, so that view must exist in
        // day_detail_activity.
        return Snackbar.make(findViewById(R.id.rootLayout), text, duration);
    }
}
