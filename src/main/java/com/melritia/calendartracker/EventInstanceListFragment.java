/*
 * Shows one event's instances as a card list, a chart in the toolbar area and a grid of stat
 * cards, and keeps the filter settings that shape all three. onViewCreated binds the views, sets
 * up both adapters, and reads the event from the arguments. It loads the filter state from
 * per-event preferences or from saved state, then starts the instance list loader. A posted
 * StatFilterParams replaces the filter through onParameterChange, which rebuilds the stat entries,
 * filters allInstances into instances, redraws the chart and the list, and calls refresh. refresh
 * rebuilds the count, last and next cards and starts one loader per stat entry, whose callbacks
 * receive that entry.
 */
package com.melritia.calendartracker;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melritia.calendartracker.model.Event;
import com.melritia.calendartracker.model.EventInstance;
import com.melritia.calendartracker.model.HabitEventInstance;
import com.melritia.calendartracker.model.Report;
import com.squareup.otto.Subscribe;

import java.math.BigDecimal;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;
import org.parceler.Parcel;
import org.parceler.Parcels;

public class EventInstanceListFragment extends Fragment {

    /**
     * Argument key under which newInstance stores the wrapped event; onViewCreated unwraps it from
     * there.
     */
    private static final String KEY_EVENT = "event";
    /**
     * Fixed id of the instance list loader, started in onViewCreated and destroyed in
     * onDestroyView. It differs from the stat loader ids, which count up from 1200.
     */
    private static final int INSTANCE_LIST_LOADER_ID = 11;

    /**
     * Keys for onSaveInstanceState. The values of KEY_SHOW_ALL, KEY_STATS, KEY_LAST and KEY_NEXT
     * also match the preference names read on first creation.
     */
    private static final String KEY_SHOW_ALL = "all";
    private static final String KEY_STATS = "stats";
    private static final String KEY_SELECTED_CHART_TYPE = "selectedChartType";
    private static final String KEY_SELECTED_FROM_DATE = "selectedFromDate";
    private static final String KEY_SELECTED_TO_DATE = "selectedToDate";
    private static final String KEY_STAT_PROCESSING_LIST = "statProcessingList";
    private static final String KEY_LAST_LOADER_ID = "lastStatLoaderId";
    private static final String KEY_LAST = "last";
    private static final String KEY_NEXT = "next";

    /**
     * Must be set through setAnimationCallback before the view is created, because onViewCreated
     * and animateCardOut call it without a null check.
     */
    private FragmentAnimationCallback animationCallback;

    /**
     * These fields are filled by ButterKnife.bind in onViewCreated and set back to null by
     * ButterKnife.unbind in onDestroyView, so they are usable only while the view exists.
     */
    @Bind(R.id.event_stats_recycler_view)
    RecyclerView mStatRecyclerView;
    @Bind(R.id.toolbar_content)
    LinearLayout mToolbarContent;
    @Bind(R.id.event_instance_recycler_view)
    RecyclerView mEventInstancesRecyclerView;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.icon)
    ImageView mIcon;
    @Bind(R.id.event_instance_card_view)
    CardView mEventInstancesCardView;
    @Bind(R.id.main_card_layout)
    View mMainCardLayout;

    /**
     * Unwrapped from the arguments in onViewCreated, and null before that.
     */
    Event event;
    /**
     * Chart type handed to EventInstanceViewHandler.createChart; when no preference is stored, it
     * falls back to the event's own type.
     */
    String chartType;
    boolean showAll;
    boolean showLast;
    boolean showNext;
    /**
     * Bit set of enabled stats. The Event.COUNT bit drives the count card in updateStats, and the
     * sum, average, peak, minimum and streak bits drive rebuildStatEntries.
     */
    int statFlags;
    /**
     * Inclusive lower bound for filterInstances.
     */
    LocalDate fromDate;
    /**
     * Number of agoUnit units back from today. Unit 2 counts days, 4 counts weeks and any other
     * value counts months (see DialogUtils.getDateAgo).
     */
    int agoValue = 0;
    // Unit 1 uses the explicit from/to dates instead of a relative period
    int agoUnit = 1;
    // This is the list of instances for the stats if a certain filter is selected
    List instances;
    // This is the full list of instances, without any filtering
    List allInstances;
    /**
     * Adapter for the instance card list; updateToolbar hands it the same filtered list the chart
     * is drawn from.
     */
    EventInstanceViewHandler$EventInstancesAdapter instancesAdapter;
    /**
     * Adapter for the stat grid, created in onViewCreated and refilled by updateStats.
     */
    StatAdapter statAdapter;

    /**
     * Holds one entry per enabled stat bit of statFlags (sum, average, peak, minimum, streak). It
     * is saved and restored together with the loader ids.
     */
    private ArrayList<StatProcessingEntry> statProcessingList = new ArrayList<>();
    // The offset of the last loader
    private int lastStatLoaderId = 1200;
    /**
     * Inclusive upper bound for filterInstances; relative periods set it to today.
     */
    LocalDate toDate;

    /**
     * Only the event goes into the arguments, wrapped by Parcels so it fits in the Bundle. All
     * filter state comes later, from preferences or saved state, in onViewCreated.
     */
    public static EventInstanceListFragment newInstance(Event event) {
        final Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_EVENT, Parcels.wrap(event));
        final EventInstanceListFragment frag = new EventInstanceListFragment();
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without this call the fragment's onCreateOptionsMenu is never invoked.
        setHasOptionsMenu(true);

        return inflater.inflate(R.layout.event_instance_list_fragment, container, false);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.event_instance_list_actions, menu);
        // The menu resource must define both select_data and export_csv; findItem returns null for
        // a missing id, and the listener calls would then throw.
        final MenuItem filterItemMenu = menu.findItem(R.id.select_data);
        filterItemMenu.setOnMenuItemClickListener(new FilterMenuClickListener(this));
        CalendarUtils.tintMenuIcon(getActivity(), filterItemMenu, R.attr.colorAccent);

        final MenuItem shareMenuItem = menu.findItem(R.id.export_csv);
        shareMenuItem.setOnMenuItemClickListener(new ShareMenuClickListener(this));
    }

    /**
     * An entry without an id gets the next counter value and goes through initLoader. An entry that
     * already has an id goes through restartLoader with that same id and new callbacks.
     */
    private void startStatLoaders() {
        for (final StatProcessingEntry spe : statProcessingList) {
            if (!spe.hasLoaderId()) {
                // Post-increment: the entry takes the current counter value and the counter moves
                // on. With the counter at 1200, three new entries get 1200, 1201 and 1202, and the
                // counter ends at 1203.
                spe.setLoaderId(lastStatLoaderId++);
                getLoaderManager().initLoader(spe.getLoaderId(), null, new StatLoaderCallbacks(this, spe));
            } else {
                // restartLoader discards any loader already held under this id and starts a new
                // one, whereas initLoader would reuse the existing loader and its last result.
                getLoaderManager().restartLoader(spe.getLoaderId(), null, new StatLoaderCallbacks(this, spe));
            }
        }
    }

    /**
     * Colours the whole message with the theme's snackbarBaseTextColor and shows it for
     * Snackbar.LENGTH_LONG. The span runs from 0 to the length after the append, so it covers
     * exactly the message. The hosting activity must implement SnackbarHost, or the cast throws
     * ClassCastException.
     */
    void showSnackbar(String message) {
        final SpannableStringBuilder snackbarText = new SpannableStringBuilder();
        snackbarText.append(message).setSpan(
                new ForegroundColorSpan(CalendarUtils.resolveThemeAttribute(getActivity(), R.attr.snackbarBaseTextColor)),
                0,
                snackbarText.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        ((SnackbarHost) getActivity()).makeSnackbar(snackbarText,
                Snackbar.LENGTH_LONG)
                .show();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Registration lasts only from onStart to onStop, so a posted StatFilterParams reaches
        // onParameterChange only while the fragment is started.
        EventBus.getInstance().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getInstance().unregister(this);

        super.onStop();
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Returning true marks every context item as handled without acting on it, so the
        // selection is not passed on any further.
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must run before any @Bind field is used below.
        ButterKnife.bind(this, view);

        mEventInstancesCardView.setCardBackgroundColor(CalendarUtils.resolveThemeAttribute(getActivity(), R.attr.cardBackgroundColor));

        instancesAdapter = EventInstanceViewHandler.createInstancesAdapter(getActivity());

        mEventInstancesRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getActivity()));
        mEventInstancesRecyclerView.setAdapter(instancesAdapter);
        mEventInstancesRecyclerView.setItemAnimator(new DefaultItemAnimator());

        final WrapContentGridLayoutManager glm;
        // Landscape reads its own column count resource; every other orientation, including
        // undefined, uses the portrait count.
        final int statColumnsForPortrait = getResources().getInteger(R.integer.event_list_stats_cols_in_portrait);
        final int statColumns;

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            statColumns = getResources().getInteger(R.integer.event_list_stats_cols_in_landscape);
        } else {
            statColumns = statColumnsForPortrait;
        }

        glm = new WrapContentGridLayoutManager(getActivity(), statColumns);
        statAdapter = new StatAdapter(EventInstanceListFragment.this);
        mStatRecyclerView.setLayoutManager(glm);
        mStatRecyclerView.setAdapter(statAdapter);
        mStatRecyclerView.setItemAnimator(new DefaultItemAnimator());

        // The event must be in the arguments, as newInstance puts it; the calls below use it
        // without a null check.
        event = Parcels.unwrap(getArguments().getParcelable(KEY_EVENT));

        if (event.hasIcon()) {
            mIcon.setImageDrawable(event.getIcon());
        } else {
            mIcon.setVisibility(View.GONE);
        }
        mTitle.setText(event.getName());

        // First creation reads the per-event preferences file "EVENT_LIST_<id>", so event 7 uses
        // "EVENT_LIST_7". The defaults are: the event's own chart type, 1 unit back, unit 1
        // (explicit dates), show all, only the count stat, and both last and next shown.
        if (savedInstanceState == null) {
            final int eventId = event.getId();
            final CalendarApp applicationContext = CalendarApp.getAppContext();
            final SharedPreferences sharedPreference = applicationContext.getSharedPreferences("EVENT_LIST_" + Integer.toString(eventId), Context.MODE_PRIVATE);

            chartType = sharedPreference.getString("chartType", event.getType());
            agoValue = sharedPreference.getInt("agoValue", 1);
            agoUnit = sharedPreference.getInt("agoUnit", 1);

            showAll = sharedPreference.getBoolean("all", true);
            statFlags = sharedPreference.getInt(KEY_STATS, Event.COUNT);
            showLast = sharedPreference.getBoolean(KEY_LAST, true);
            showNext = sharedPreference.getBoolean(KEY_NEXT, true);

            // With unit Report.NONE the dates are parsed from stored ISO strings and stay null when absent.
            // A null date makes filterInstances return the unfiltered list.
            if (agoUnit == Report.NONE) {
                final String fromDateString = sharedPreference.getString("fromDate", null);
                if (fromDateString != null) {
                    fromDate = LocalDate.parse(fromDateString);
                }

                final String toDateString = sharedPreference.getString("toDate", null);
                if (toDateString != null) {
                    toDate = LocalDate.parse(toDateString);
                }
            } else {
                // For relative units the window ends today and starts agoValue units back, so it
                // is recomputed from the current date and moves with it.
                toDate = LocalDate.now();
                fromDate = DialogUtils.getDateAgo(agoValue, agoUnit);
            }

        } else {
            // Every key read here is written by onSaveInstanceState, so the two methods must be
            // kept in step.
            showAll = savedInstanceState.getBoolean(KEY_SHOW_ALL);
            statFlags = savedInstanceState.getInt(KEY_STATS);
            chartType = savedInstanceState.getString(KEY_SELECTED_CHART_TYPE);
            // getSerializable returns null for a date saved as null, which again turns off date
            // filtering.
            fromDate = (LocalDate) savedInstanceState.getSerializable(KEY_SELECTED_FROM_DATE);
            toDate = (LocalDate) savedInstanceState.getSerializable(KEY_SELECTED_TO_DATE);
            // The restored entries go to rebuildStatEntries below. It passes their loader ids to
            // destroyLoader and replaces them with new entries that have no id.
            statProcessingList = Parcels.unwrap(savedInstanceState.getParcelable(KEY_STAT_PROCESSING_LIST));
            // Restoring the counter keeps new stat loader ids counting on from the ones handed out
            // before the view was recreated.
            lastStatLoaderId = savedInstanceState.getInt(KEY_LAST_LOADER_ID);

            showLast = savedInstanceState.getBoolean(KEY_LAST);
            showNext = savedInstanceState.getBoolean(KEY_NEXT);

        }

        // Runs on both paths. On first creation the list starts empty, so this only builds fresh
        // entries from statFlags.
        rebuildStatEntries();

        // The callbacks are given this fragment. onDestroyView destroys this loader, so each new
        // view starts it again here.
        getLoaderManager().initLoader(INSTANCE_LIST_LOADER_ID, null, new EventInstanceListLoaderCallbacks(EventInstanceListFragment.this));
        // animationCallback is called here without a null check.
        animationCallback.onFragmentAttached(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putBoolean(KEY_SHOW_ALL, showAll);
        outState.putInt(KEY_STATS, statFlags);
        outState.putBoolean(KEY_LAST, showLast);
        outState.putBoolean(KEY_NEXT, showNext);
        outState.putString(KEY_SELECTED_CHART_TYPE, chartType);
        // Joda LocalDate is Serializable, so each date is stored as it is, null included.
        outState.putSerializable(KEY_SELECTED_FROM_DATE, fromDate);
        outState.putSerializable(KEY_SELECTED_TO_DATE, toDate);
        outState.putParcelable(KEY_STAT_PROCESSING_LIST, Parcels.wrap(statProcessingList));
        outState.putInt(KEY_LAST_LOADER_ID, lastStatLoaderId);
    }

    @Override
    public void onDestroyView() {
        // The instance list loader is destroyed together with the view, so the next onViewCreated
        // starts it afresh through initLoader.
        getLoaderManager().destroyLoader(INSTANCE_LIST_LOADER_ID);

        // Unbinding nulls every view field, and nothing after this point may touch them.
        ButterKnife.unbind(this);
        // Hands the destroyed fragment to the app's ref watcher, which can report it if it is
        // still reachable later.
        CalendarApp.getRefWatcher(CalendarApp.getAppContext()).watch(this);

        super.onDestroyView();
    }

    /**
     * Animates the card's overlap with the app bar, starting from behavior.getOverlayTop() and ending at
     * instance_list_first_card_overlap. On Lollipop and later the start waits for the window's
     * transition background fade; older versions wait a fixed 300 ms.
     */
    public void animateCardIn() {
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) mMainCardLayout.getLayoutParams();
        // The cast requires mMainCardLayout's behavior to be an
        // AppBarLayout.ScrollingViewBehavior; any other behavior throws ClassCastException.
        AppBarLayout.ScrollingViewBehavior behavior = (AppBarLayout.ScrollingViewBehavior) layoutParams.getBehavior();
        int startOverlap = behavior.getOverlayTop();
        int endingOverlap = (int) getResources().getDimension(R.dimen.instance_list_first_card_overlap);

        // The animator has no target property, so its int values take effect only through the
        // update listener given mMainCardLayout.
        final ValueAnimator anim = ObjectAnimator.ofInt(startOverlap, endingOverlap);
        anim.addUpdateListener(new ScrollBehaviorUpdateListener(mMainCardLayout));
        anim.setInterpolator(new DecelerateInterpolator());
        // The duration comes from an integer resource, in milliseconds.
        anim.setDuration(getResources().getInteger(R.integer.instance_list_animation_duration_in));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // getTransitionBackgroundFadeDuration exists only from Lollipop on, hence the version
            // check.
            anim.setStartDelay(getActivity().getWindow().getTransitionBackgroundFadeDuration());
        }else{
            anim.setStartDelay(300);
        }

        if (mStatRecyclerView.getVisibility() == View.GONE) {
            anim.addListener(new OneShotAnimatorListener(EventInstanceListFragment.this));
        }

        anim.start();
    }

    /**
     * Runs the overlap from instance_list_first_card_overlap back down to 0 with an accelerating
     * curve. At the end, CallbackAnimatorListener reports to animationCallback, which must
     * therefore be set before this is called.
     */
    public void animateCardOut() {
        int startOverlap = (int) getResources().getDimension(R.dimen.instance_list_first_card_overlap);
        int endingOverlap = 0;

        final ValueAnimator anim = ObjectAnimator.ofInt(startOverlap, endingOverlap);
        anim.addUpdateListener(new ScrollBehaviorUpdateListener(mMainCardLayout));
        anim.setInterpolator(new AccelerateInterpolator());
        anim.setDuration(getResources().getInteger(R.integer.instance_list_animation_duration_out));
        anim.addListener(new CallbackAnimatorListener(animationCallback));

        anim.start();
    }

    public void setAnimationCallback(FragmentAnimationCallback callback) {
        animationCallback = callback;
    }

    /**
     * Rebuilds the stat grid from scratch. The last and next cards come first with ids -100 and
     * -200; these are negative so they never equal the positive flag value Event.COUNT used by the
     * count card.
     */
    private void updateStats() {
        mStatRecyclerView.setVisibility(View.VISIBLE);
        // clearStats and each addStat call notifyDataSetChanged, so the grid is told to redraw
        // once per change.
        statAdapter.clearStats();
        if (event != null) {
            if (showLast) {
                final int daysSinceLastOccurence = event.getDaysSinceLastOccurrence();
                // A negative day count leaves the card out, while 0 still produces a card.
                if (daysSinceLastOccurence >= 0) {
                    // MessageFormat.format puts the day count into the string's first placeholder
                    // with locale number formatting, so 1234 days shows as 1,234 in an English
                    // locale.
                    statAdapter.addStat(new ValueItem(
                            -100,
                            getString(R.string.event_instance_list_days_since_last_stat_label),
                            MessageFormat.format(getResources().getString(R.string.number_of_days_in_past), daysSinceLastOccurence)
                    ));
                }
            }
            if (showNext) {
                final int daysUntilNextOccurence = event.getDaysUntilNextOccurrence();
                if (daysUntilNextOccurence >= 0) {
                    // Same rule as the last-occurrence card, with fixed id -200.
                    statAdapter.addStat(new ValueItem(
                            -200,
                            getString(R.string.event_instance_list_days_until_next_stat_label),
                            MessageFormat.format(getResources().getString(R.string.number_of_days_in_future), daysUntilNextOccurence)
                    ));
                }
            }
        }

        if (instances != null) {
            // The count card appears only when the filtered list is non-empty and the Event.COUNT bit
            // is set.
            if (instances.size() > 0) {
                if (CalendarUtils.hasFlag(statFlags, Event.COUNT)) {
                    // Habit events show done/skipped/unknown counts, each number in its own theme
                    // colour. A zero count is left out together with its separator, so 3 done and
                    // 2 unknown shows "3/2". Other statuses and non-habit instances are not
                    // counted.
                    if (event.getType().equalsIgnoreCase(Event.HABIT)) {
                        int done = 0;
                        int skipped = 0;
                        int unknown = 0;

                        for (final EventInstance instance : (List<EventInstance>) instances) {
                            if (instance instanceof HabitEventInstance) {
                                final HabitEventInstance hbe = (HabitEventInstance) instance;
                                switch (hbe.getStatus()) {
                                    case HabitEventInstance.DONE:
                                        done++;
                                        break;
                                    case HabitEventInstance.SKIPPED:
                                        skipped++;
                                        break;
                                    case HabitEventInstance.UNKNOWN:
                                        unknown++;
                                        break;
                                }
                            }
                        }
                        final SpannableStringBuilder habitValueBuilder = new SpannableStringBuilder();
                        if (done > 0) {
                            habitValueBuilder.append(Integer.toString(done))
                                    .setSpan(
                                            new ForegroundColorSpan(CalendarUtils.resolveThemeAttribute(getActivity(), R.attr.habit_done)),
                                            0,
                                            habitValueBuilder.length(),
                                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                    );
                        }

                        if (skipped > 0) {
                            // valueLength is taken before the slash is appended, so the span
                            // starts one past it and the slash stays uncoloured. With "3" already
                            // present, "3/2" colours only the "2", from index 2 to 3.
                            final int valueLength = habitValueBuilder.length();
                            if (valueLength > 0) {
                                habitValueBuilder.append("/");
                            }
                            habitValueBuilder.append(Integer.toString(skipped))
                                    .setSpan(
                                            new ForegroundColorSpan(CalendarUtils.resolveThemeAttribute(getActivity(), R.attr.habit_skipped)),
                                            valueLength > 0 ? valueLength + 1 : 0,
                                            habitValueBuilder.length(),
                                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                    );
                        }

                        if (unknown > 0) {
                            final int valueLength = habitValueBuilder.length();
                            // Same offset rule as above. With "3/2" present and 4 unknown, the
                            // result is "3/2/4", and the colour covers index 4 to 5.
                            if (habitValueBuilder.length() > 0) {
                                habitValueBuilder.append("/");
                            }
                            habitValueBuilder.append(Integer.toString(unknown))
                                    .setSpan(
                                            new ForegroundColorSpan(CalendarUtils.resolveThemeAttribute(getActivity(), R.attr.habit_unknown)),
                                            valueLength > 0 ? valueLength + 1 : 0,
                                            habitValueBuilder.length(),
                                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                    );
                        }

                        // If none of the habit instances has one of the three counted statuses,
                        // the card still appears, with an empty value.
                        statAdapter.addStat(
                                new ValueItem(
                                        Event.COUNT,
                                        getString(R.string.event_instance_list_count_stat_label),
                                        habitValueBuilder
                                )
                        );
                    } else {
                        // Non-habit events count every filtered instance, whatever its type or
                        // status.
                        statAdapter.addStat(
                                new ValueItem(
                                        Event.COUNT,
                                        getString(R.string.event_instance_list_count_stat_label),
                                        BigDecimal.valueOf(instances.size())
                                )
                        );
                    }
                }
            }
        }
    }

    @Subscribe
    public void onParameterChange(StatFilterParams params) {
        // Replaces all filter state with the posted params. An ago unit of Report.NONE selects the
        // explicit start and end dates.
        showAll = params.isShowAll();
        agoValue = params.getAgoValue();
        agoUnit = params.getAgoUnit();
        if (params.getAgoUnit() == Report.NONE) {
            fromDate = params.getStartDate();
            toDate = params.getEndDate();
        } else {
            toDate = LocalDate.now();
            fromDate = DialogUtils.getDateAgo(agoValue, agoUnit);
        }

        showLast = params.isShowLast();
        showNext = params.isShowNext();

        statFlags = params.getStatFlags();

        // Entries are rebuilt before refresh, because refresh starts loaders for whatever
        // statProcessingList holds at that moment.
        rebuildStatEntries();

        chartType = params.getChartType();
        // filterInstances also stores its result in the instances field, which updateStats counts
        // during refresh below. If showAll is set or a bound is null, instances simply becomes
        // allInstances.
        final List filteredInstances = filterInstances(allInstances);
        updateToolbar(filteredInstances, chartType);

        refresh();
    }

    /**
     * Passes every existing loader id to destroyLoader, then creates one entry per enabled bit in a fixed
     * order: sum, average, peak, minimum, streak. The new entries have no id, so startStatLoaders
     * assigns fresh ones.
     */
    private void rebuildStatEntries() {
        // Remove existing stats
        for (final StatProcessingEntry processingEntry : statProcessingList) {
            if (processingEntry.hasLoaderId()) {
                // This must run before clear, which throws away the only record of these loader
                // ids.
                getLoaderManager().destroyLoader(processingEntry.getLoaderId());
            }
        }
        statProcessingList.clear();
        // Each stat type is a bit in statFlags
        if (CalendarUtils.hasFlag(statFlags, Event.SUM)) {
            final StatProcessingEntry sumStatProcessingEntry = new StatProcessingEntry(
                    new ValuePossibleStat(
                            Event.SUM,
                            CalendarApp.getAppContext().getString(R.string.event_instance_list_sum_stat_label)
                    )
            );
            statProcessingList.add(sumStatProcessingEntry);
        }
        if (CalendarUtils.hasFlag(statFlags, Event.AVERAGE)) {
            final StatProcessingEntry averageStatProcessingEntry = new StatProcessingEntry(
                    new ValuePossibleStat(
                            Event.AVERAGE,
                            CalendarApp.getAppContext().getString(R.string.event_instance_list_average_stat_label)
                    )
            );
            statProcessingList.add(averageStatProcessingEntry);
        }
        if (CalendarUtils.hasFlag(statFlags, Event.PEAK)) {
            final StatProcessingEntry peakStatProcessingEntry = new StatProcessingEntry(
                    new ValuePossibleStat(
                            Event.PEAK,
                            CalendarApp.getAppContext().getString(R.string.event_instance_list_peak_stat_label)
                    )
            );
            statProcessingList.add(peakStatProcessingEntry);
        }
        if (CalendarUtils.hasFlag(statFlags, Event.MINIMUM)) {
            final StatProcessingEntry minimumStatProcessingEntry = new StatProcessingEntry(
                    new ValuePossibleStat(
                            Event.MINIMUM,
                            CalendarApp.getAppContext().getString(R.string.event_instance_list_minimum_stat_label)
                    )
            );
            statProcessingList.add(minimumStatProcessingEntry);
        }
        if (CalendarUtils.hasFlag(statFlags, Event.STREAK)) {
            final StatProcessingEntry streakStatProcessingEntry = new StatProcessingEntry(
                    new ValuePossibleStat(
                            Event.STREAK,
                            CalendarApp.getAppContext().getString(R.string.event_instance_list_streak_stat_label)
                    )
            );
            statProcessingList.add(streakStatProcessingEntry);
        }
    }

    /**
     * Keeps the instances whose calendar day lies between fromDate and toDate, both ends
     * inclusive. The result is stored in the instances field and also returned. If showAll is set
     * or either bound is null, the same list object comes back unfiltered. Each date goes through
     * LocalDate.fromCalendarFields, so the time of day is ignored.
     */
    List filterInstances(List allInstances) {
        List filtered;
        if (showAll || fromDate == null || toDate == null) {
            instances = allInstances;
            filtered = allInstances;
        } else {
            filtered = new ArrayList();
            for (final EventInstance instance : (List<EventInstance>) allInstances) {
                // With bounds on days 10 and 20 of one month, instances on days 10 and 20 pass
                // through equals, day 15 passes through isAfter and isBefore, and day 21 fails the
                // upper test.
                if ((LocalDate.fromCalendarFields(instance.getDate()).equals(fromDate) || LocalDate.fromCalendarFields(instance.getDate()).isAfter(fromDate))
                        && (LocalDate.fromCalendarFields(instance.getDate()).equals(toDate) || LocalDate.fromCalendarFields(instance.getDate()).isBefore(toDate))) {
                    filtered.add(instance);
                }
            }
            instances = filtered;
        }
        return filtered;
    }

    /**
     * The toolbar area is cleared first, so a null chart from createChart leaves it empty rather
     * than showing the previous chart.
     */
    void updateToolbar(List instances, String selectedChartType) {
        mToolbarContent.removeAllViews();
        final View chart = EventInstanceViewHandler.createChart(getActivity(), instances, selectedChartType);
        if (chart != null) {
            mToolbarContent.addView(chart, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        instancesAdapter.setInstances(instances);
    }

    /**
     * Rebuilds the count, last and next cards, then starts or restarts one loader per stat entry.
     * The entries must already match statFlags, as onParameterChange ensures by calling
     * rebuildStatEntries first.
     */
    final void refresh() {
        updateStats();
        startStatLoaders();
    }

    /**
     * Holds the stat cards in insertion order and reports each card's ValueItem id as its stable
     * id, so each id in the list must be unique.
     */
    static class StatAdapter extends RecyclerView.Adapter {
        List stats = new ArrayList<ValueItem>();
        final EventInstanceListFragment fragment;

        public StatAdapter(EventInstanceListFragment fragment) {
            this.fragment = fragment;
            // setHasStableIds may only be called before the adapter is attached; onViewCreated
            // constructs the adapter before setAdapter, which keeps that order.
            setHasStableIds(true);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.event_instance_list_stat_card, parent, false);
            return new StatViewHolder(this, view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder rawHolder, int position) {
            final StatViewHolder holder = (StatViewHolder) rawHolder;
            final ValueItem calculatedValue = (ValueItem) stats.get(position);

            holder.bindStat(calculatedValue);
        }

        @Override
        public long getItemId(int position) {
            return ((ValueItem) stats.get(position)).getId();
        }

        @Override
        public int getItemCount() {
            return stats.size();
        }

        public void addStat(ValueItem statValue) {
            stats.add(statValue);
            // Every add triggers a full notifyDataSetChanged; with stable ids the item animator
            // can still match cards by id.
            notifyDataSetChanged();
        }

        public void clearStats() {
            stats.clear();
            notifyDataSetChanged();
        }

        /**
         * Each holder binds its own card's title and value views when it is constructed and keeps
         * a reference to its adapter.
         */
        static class StatViewHolder extends RecyclerView.ViewHolder {

            final StatAdapter adapter;
            @Bind(R.id.title)
            TextView mTitle;
            @Bind(R.id.value)
            TextView mValue;

            public StatViewHolder(StatAdapter adapter, View itemView) {
                super(itemView);
                this.adapter = adapter;

                ButterKnife.bind(this, itemView);
            }

            public void bindStat(ValueItem valueItem) {
                mTitle.setText(valueItem.getName());
                mValue.setText(valueItem.getDisplayValue());
            }
        }
    }

    /**
     * Pairs one stat with the id of the loader computing it, where loaderId -1 means none assigned
     * yet. Equality and hash use only the stat, so two entries for the same stat type are equal
     * whatever their loader ids.
     */
    @Parcel
    public static class StatProcessingEntry {

        private static final int INITIAL_LOADER_ID_VAL = -1;
        public ValuePossibleStat stat;
        public int loaderId;

        /**
         * This no-argument constructor leaves loaderId at 0, which hasLoaderId reports as
         * assigned. The Parcel wrapper uses it and then overwrites loaderId.
         */
        StatProcessingEntry() {
        }

        public StatProcessingEntry(ValuePossibleStat stat) {
            this.stat = stat;
            this.loaderId = INITIAL_LOADER_ID_VAL;
        }

        public ValuePossibleStat getStat() {
            return stat;
        }

        public void setStat(ValuePossibleStat stat) {
            this.stat = stat;
        }

        public void setLoaderId(int loaderId) {
            this.loaderId = loaderId;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            StatProcessingEntry that = (StatProcessingEntry) o;

            // Delegates to ValuePossibleStat.equals, which compares statType only, so labels are
            // ignored.
            return !(stat != null ? !stat.equals(that.stat) : that.stat != null);
        }

        @Override
        public int hashCode() {
            return stat != null ? stat.hashCode() : 0;
        }

        public boolean hasLoaderId() {
            return loaderId != INITIAL_LOADER_ID_VAL;
        }

        public int getLoaderId() {
            return loaderId;
        }
    }

    /**
     * Identifies a stat by its int type and carries a display label. equals and hashCode use only
     * statType, so stats of the same type match even when their labels differ.
     */
    @Parcel
    public static class ValuePossibleStat {
        public int statType;
        public String statTypeLabel;

        public ValuePossibleStat() {
        }

        public ValuePossibleStat(int statType, String statTypeLabel) {
            this.statType = statType;
            this.statTypeLabel = statTypeLabel;
        }

        public int getStatType() {
            return statType;
        }

        public void setStatType(int statType) {
            this.statType = statType;
        }

        public String getStatTypeLabel() {
            return statTypeLabel;
        }

        public void setStatTypeLabel(String statTypeLabel) {
            this.statTypeLabel = statTypeLabel;
        }

        @Override
        public String toString() {
            // Returns the label, which may be null.
            return statTypeLabel;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            ValuePossibleStat that = (ValuePossibleStat) o;

            return !(statType != that.statType);
        }

        @Override
        public int hashCode() {
            // Returns statType itself, which is consistent with equals.
            return statType;
        }
    }
}
