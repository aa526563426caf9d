/*
 * Shows a report as a list: a combined line and bar chart card on top, then one card per time slot
 * listing that slot's event instances. onViewCreated creates one processing entry per distinct
 * event and starts a loader for each. Each finished load stores that event's instances on its
 * entry and calls tryBuildReport, which waits until every entry has a list. buildSlots then cuts
 * the loaded date range into day, week, month or year slots with a value per report item, and
 * setupRecyclerView hands the slots to ReportAdapter.
 */
package com.melritia.calendartracker;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.util.Pair;
import android.support.v7.view.ContextThemeWrapper;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.melritia.calendartracker.model.Event;
import com.melritia.calendartracker.model.EventInstance;
import com.melritia.calendartracker.model.EventInstanceListParceler;
import com.melritia.calendartracker.model.HabitEventInstance;
import com.melritia.calendartracker.model.OccurrenceEventInstance;
import com.melritia.calendartracker.model.Report;
import com.melritia.calendartracker.model.ReportItem;
import com.melritia.calendartracker.model.ValueEventInstance;
import com.squareup.otto.Subscribe;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.joda.time.DateTimeConstants;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;
import org.joda.time.LocalTime;
import org.joda.time.format.DateTimeFormat;
import org.parceler.Parcel;
import org.parceler.ParcelPropertyConverter;
import org.parceler.Parcels;
import org.parceler.Transient;

public class ReportFragment extends Fragment implements OnChartValueSelectedListener {
    /**
     * Loader ids for new processing entries, counting up from 1600, one per entry within this
     * fragment instance; restored entries keep the ids they were saved with.
     */
    private int nextLoaderId = 1600;

    /**
     * Created in setupRecyclerView; null until the report has been built.
     */
    LinearLayoutManager layoutManager;

    /**
     * A date range with inclusive from and to days: buildSlots sets to to the day before the next
     * slot starts, clamped to the last instance day. equals and hashCode use both dates, which
     * onValueSelected relies on to match a chart entry's slot to a card, and both need non-null
     * dates.
     */
    @Parcel
    static public class Slot {
        LocalDate from;
        LocalDate to;

        /**
         * Used by the parcel wrappers, which fill from and to afterwards.
         */
        Slot() {

        }

        public Slot(LocalDate from, LocalDate to) {
            this.from = from;
            this.to = to;
        }

        public LocalDate getFrom() {
            return from;
        }

        public void setFrom(LocalDate from) {
            this.from = from;
        }

        public LocalDate getTo() {
            return to;
        }

        public void setTo(LocalDate to) {
            this.to = to;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Slot slot = (Slot) o;

            return from.equals(slot.from) && to.equals(slot.to);

        }

        @Override
        public int hashCode() {
            int result = from.hashCode();
            result = 31 * result + to.hashCode();
            return result;
        }

        @Override
        public String toString() {
            return "Slot{" +
                    "from=" + from +
                    ", to=" + to +
                    '}';
        }
    };

    /**
     * One card's content: a slot and the instances that fall in it, sorted in buildSlots. equals
     * and hashCode look only at the slot, so two objects with the same dates are equal whatever
     * their lists hold. The list is parceled through EventInstanceListParceler.
     */
    @Parcel
    static public class EventInstancesBySlot {
        Slot slot;
        @ParcelPropertyConverter(EventInstanceListParceler.class)
        List<EventInstance> eventInstances;

        EventInstancesBySlot() {

        }

        public EventInstancesBySlot(LocalDate from, LocalDate to) {
            this.slot = new Slot(from, to);
            this.eventInstances = new ArrayList<>();
        }

        @Override
        public String toString() {
            return "EventInstancesBySlot{" +
                    "slot=" + slot +
                    ", eventInstances=" + eventInstances.size() +
                    '}';
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            EventInstancesBySlot slot = (EventInstancesBySlot) o;

            return this.slot.equals(slot.slot);

        }

        @Override
        public int hashCode() {
            return slot.hashCode();
        }
    };

    /**
     * The chart's data for one slot: a value per report item, with no key for an item that had no
     * value there. Equality is by slot alone.
     */
    @Parcel
    static public class ReportItemValuesBySlot {
        Slot slot;
        Map<ReportItem, BigDecimal> reportItemValues;

        ReportItemValuesBySlot() {

        }

        public ReportItemValuesBySlot(LocalDate from, LocalDate to) {
            this.slot = new Slot(from, to);
            this.reportItemValues = new HashMap<>();
        }

        @Override
        public String toString() {
            return "ReportItemValuesBySlot{" +
                    "slot=" + slot +
                    ", reportItemValues=" + reportItemValues.size() +
                    '}';
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            ReportItemValuesBySlot slot = (ReportItemValuesBySlot) o;

            return this.slot.equals(slot.slot);

        }

        @Override
        public int hashCode() {
            return slot.hashCode();
        }
    };

    @Parcel
    static public class EventInstanceProcessingEntry {
        /**
         * -1 marks an entry that has not been given a loader id yet; hasLoaderId tests against it.
         */
        private static final int INITIAL_LOADER_ID_VAL = -1;

        public int eventId;
        @Transient
        public List<EventInstance> eventInstances;
        public int loaderId;

        EventInstanceProcessingEntry() {

        }

        public EventInstanceProcessingEntry(int eventId) {
            this.eventId = eventId;
            this.eventInstances = null;
            this.loaderId = EventInstanceProcessingEntry.INITIAL_LOADER_ID_VAL;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            EventInstanceProcessingEntry that = (EventInstanceProcessingEntry) o;

            return eventId == that.eventId;
        }

        @Override
        public int hashCode() {
            return eventId;
        }

        public void setLoaderId(int loaderId) {
            this.loaderId = loaderId;
        }

        public boolean hasLoaderId() {
            return this.loaderId != EventInstanceProcessingEntry.INITIAL_LOADER_ID_VAL;
        }

        public int getLoaderId() {
            return this.loaderId;
        }
    };

    /**
     * Unwrapped from the "report" argument in onViewCreated; read by the loaders, buildSlots and
     * the chart.
     */
    private Report report;

    /**
     * Saved in onSaveInstanceState and restored in onViewCreated; tryBuildReport scans it to see
     * whether every load has finished.
     */
    private ArrayList<EventInstanceProcessingEntry> processingEntries = new ArrayList<>();
    /**
     * Both null until buildSlots runs, then one element per slot in the same order, so index k in
     * each list refers to the same date range.
     */
    List<EventInstancesBySlot> eventSlots = null;
    List<ReportItemValuesBySlot> valueSlots = null;

    @Bind(R.id.report_rv) RecyclerView mReportRV;

    /**
     * A card for one slot: a title with the slot's dates, a drill-down button and a nested list of
     * the slot's instances with its own adapter and layout manager.
     */
    static class DataCardViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.title) TextView title;
        @Bind(R.id.drill_down) ImageView drillDown;
        @Bind(R.id.data_rv) RecyclerView dataRV;
        EventInstanceAdapter adapter;

        /**
         * Static, so the first holder created loads both formats from string resources and all
         * later holders share them.
         */
        static String multiTitleFormat;
        static String singleTitleFormat;

        private EventInstancesBySlot slot;

        public DataCardViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);

            adapter = new EventInstanceAdapter();
            dataRV.setAdapter(adapter);

            LinearLayoutManager llm = new LinearLayoutManager(itemView.getContext());
            dataRV.setLayoutManager(llm);

            // Only singleTitleFormat is tested; both are set together here, so one null test
            // covers both.
            if (DataCardViewHolder.singleTitleFormat == null) {
                multiTitleFormat = itemView.getContext().getString(R.string.multi_report_title);
                singleTitleFormat = itemView.getContext().getString(R.string.single_report_title);
            }
        }

        /**
         * Posts the current slot's range on the event bus; onStartSubReport receives it while the
         * fragment is between onResume and onPause. bind must have run first so that slot is set.
         */
        @OnClick(R.id.drill_down)
        public void drillDown() {
            EventBus.getInstance().post(new SlotSelectedEvent(slot.slot));
        }

        /**
         * Keeps the slot for drillDown, sets the title and gives the instance list to the nested
         * adapter (the same list, not a copy). A slot with from equal to to fills one short date
         * into the single format; any other slot fills both dates into the multi format.
         */
        public void bind(EventInstancesBySlot slot) {
            this.slot = slot;

            boolean single = true;
            if (slot.slot.from.isEqual(slot.slot.to)) {
                this.title.setText(
                        String.format(
                                singleTitleFormat,
                                slot.slot.from.toString(DateTimeFormat.shortDate())
                        )
                );
            } else {
                this.title.setText(
                        String.format(
                                multiTitleFormat,
                                slot.slot.from.toString(DateTimeFormat.shortDate()),
                                slot.slot.to.toString(DateTimeFormat.shortDate())
                        )
                );

                single = false;
            }

            adapter.setItems(slot.eventInstances);

            // The button shows only for slots longer than one day that hold at least one instance;
            // e.g. a single-day slot with five instances hides it.
            if (slot.eventInstances.size() == 0 || single) {
                drillDown.setVisibility(View.GONE);
            } else {
                drillDown.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Base row for one instance: date, time, an optional note, and either the event's icon or
         * its name. Subclasses add a value or a habit status icon.
         */
        static class EventInstanceViewHolder extends RecyclerView.ViewHolder {
            /**
             * One static formatter is shared by all rows and set to UTC in the static block, so
             * the month name and day come from the instance's Calendar instant read in UTC rather
             * than in the device zone.
             */
            private static DateFormat dateFormat = new SimpleDateFormat("MMMM dd", Locale.getDefault());
            static {
                dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            }

            @Bind(R.id.date) TextView mDate;
            @Bind(R.id.time) TextView mTime;
            @Bind(R.id.note) TextView mNote;
            @Bind(R.id.event_name) TextView mName;
            @Bind(R.id.event_icon) ImageView mIcon;

            public EventInstanceViewHolder(View itemView) {
                super(itemView);

                ButterKnife.bind(this, itemView);
            }

            public void bind(EventInstance item) {
                String dateString = EventInstanceViewHolder.dateFormat.format(item.getDate().getTime());
                mDate.setText(dateString);

                // The time is prefixed with "- " and uses Joda's short time style for the default
                // locale.
                String timeString = "- "+item.getTime().toString(DateTimeFormat.shortTime());
                mTime.setText(timeString);

                DialogUtils.setTextOrHide(item.getNote(), mNote);

                Event event = item.getEvent();
                // Both branches set both visibilities because recycled rows keep the previous
                // row's state; each row ends with exactly one of icon and name visible.
                if (event.hasIcon()) {
                    mName.setVisibility(View.GONE);
                    mIcon.setVisibility(View.VISIBLE);

                    // mutate gives this row its own drawable state, so changes to it do not spread
                    // to other drawables loaded from the same resource.
                    Drawable drawable = event.getIcon().mutate();
                    mIcon.setImageDrawable(drawable);
                } else {
                    mIcon.setVisibility(View.GONE);

                    mName.setVisibility(View.VISIBLE);
                    mName.setText(event.getName());
                }
            }
        }

        /**
         * Row for a value instance; bind casts to ValueEventInstance, relying on
         * EventInstanceAdapter picking this holder (type 2) only for items that are neither
         * occurrence nor habit instances.
         */
        static class ValueViewHolder extends EventInstanceViewHolder {
            @Bind(R.id.value) TextView mValue;

            /**
             * Always two decimals with the default locale's separators: 3 shows as 3.00 and 2.456
             * as 2.46.
             */
            private static DecimalFormat valueFormat = new DecimalFormat();

            static {
                ValueViewHolder.valueFormat.setMinimumFractionDigits(2);
                ValueViewHolder.valueFormat.setMaximumFractionDigits(2);
            }

            public ValueViewHolder(View itemView) {
                super(itemView);

                ButterKnife.bind(this, itemView);
            }

            @Override
            public void bind(EventInstance item) {
                super.bind(item);

                mValue.setText(valueFormat.format(((ValueEventInstance) item).getValue()));
            }
        }

        /**
         * Uses only the base row views, so the base constructor's binding is enough.
         */
        static class OccurrenceViewHolder extends EventInstanceViewHolder {

            public OccurrenceViewHolder(View itemView) {
                super(itemView);
            }
        }

        /**
         * This mIcon hides the inherited one: the base bind fills the event icon through the base
         * field, then this class's bind puts the status drawable into R.id.icon.
         */
        static class HabitViewHolder extends EventInstanceViewHolder {
            @Bind(R.id.icon) ImageView mIcon;

            public HabitViewHolder(View itemView) {
                super(itemView);

                ButterKnife.bind(this, itemView);
            }

            @Override
            public void bind(EventInstance item) {
                super.bind(item);

                // The cast relies on view type 1 being chosen only for HabitEventInstance items.
                Drawable drawable = EventInstanceViewHandler.statusIcon(itemView.getContext(), ((HabitEventInstance) item).getStatus());

                mIcon.setImageDrawable(drawable);
            }
        }

        /**
         * Adapter for a card's instance list. View types are 0 for OccurrenceEventInstance, 1 for
         * HabitEventInstance and 2 for everything else, each with its own row layout.
         */
        class EventInstanceAdapter extends RecyclerView.Adapter {
            List<EventInstance> items;

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return createViewHolderForType(parent, viewType);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                bindHolder((EventInstanceViewHolder)holder, position);
            }

            /**
             * getItemViewType only returns 0, 1 or 2, so every call here gets a holder.
             */
            public EventInstanceViewHolder createViewHolderForType(ViewGroup parent, int viewType) {
                EventInstanceViewHolder holder = null;

                switch (viewType) {
                    case 0:
                        holder = new OccurrenceViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.report_data_occurrence_item, parent, false));
                        break;
                    case 1:
                        holder = new HabitViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.report_data_habit_item, parent, false));
                        break;
                    case 2:
                        holder = new ValueViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.report_data_value_item, parent, false));
                        break;
                }

                return holder;
            }

            public void bindHolder(EventInstanceViewHolder holder, int position) {
                holder.bind(items.get(position));
            }

            @Override
            public int getItemCount() {
                // A null list, before setItems runs, shows an empty card.
                return items == null ? 0 : items.size();
            }

            @Override
            public int getItemViewType(int position) {
                return items.get(position) instanceof OccurrenceEventInstance ? 0 : items.get(position) instanceof HabitEventInstance ? 1 : 2;
            }

            /**
             * Keeps the caller's list by reference and redraws the whole list.
             */
            public void setItems(List<EventInstance> items) {
                this.items = items;
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Bus message carrying the slot picked through a card's drill-down button.
     */
    static class SlotSelectedEvent {
        private final Slot slot;

        public SlotSelectedEvent(Slot slot) {
            this.slot = slot;
        }

        public Slot getSlot() {
            return slot;
        }
    }

    /**
     * Position 0 is always the chart card and slot k sits at position k + 1, so 3 slots give
     * getItemCount 4. With no slots set it still shows the chart card alone.
     */
    private class ReportAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private View chartView;
        List<EventInstancesBySlot> slots = null;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return viewType == 0
                    ? new ChartCardViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.report_chart_card, parent, false))
                    : new DataCardViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.report_data_card, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Subtracts one to skip the chart card: position 2 binds slots.get(1).
            if (position != 0) {
                ((DataCardViewHolder)holder).bind(slots.get(position - 1));
            } else {
                ((ChartCardViewHolder)holder).setChart(chartView);
            }
        }

        @Override
        public int getItemViewType(int position) {
            return position == 0 ? 0 : 1;
        }

        @Override
        public int getItemCount() {
            return slots == null ? 1 : slots.size() + 1;
        }

        /**
         * Builds the chart view once per bindData call; every rebind of position 0 reuses that
         * same view.
         */
        public void bindData(List<ReportItemValuesBySlot> valueSlots, List<EventInstancesBySlot> slots, Activity activity, OnChartValueSelectedListener valueSelectedListener) {
            this.slots = slots;
            chartView = buildChart(activity, valueSelectedListener, valueSlots);
            notifyDataSetChanged();
        }

        /**
         * Turns valueSlots into a CombinedChart with one data set per report item: x is the slot
         * index, y the item's value, and each entry carries its slot so onValueSelected can find
         * the matching card. Colours come from the app theme through a ContextThemeWrapper.
         */
        private View buildChart(Activity activity, OnChartValueSelectedListener valueSelectedListener, List<ReportItemValuesBySlot> valueSlots) {
            ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(activity, DialogUtils.getAppTheme());

            CombinedChart chart = new CombinedChart(contextThemeWrapper);
            chart.setMinimumHeight((int) contextThemeWrapper.getResources().getDimension(R.dimen.chart_target_height));
            chart.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            Map<ReportItem, List<Entry>> lineEntries = new HashMap<>();
            Map<ReportItem, List<BarEntry>> barEntries = new HashMap<>();

            // LINE items are drawn as lines, anything else as bars
            for(ReportItem item : ReportFragment.this.report.getItems()){
                if (item.getChartType() == ReportItem.LINE) {
                    lineEntries.put(item, new ArrayList<Entry>());
                } else {
                    barEntries.put(item, new ArrayList<BarEntry>());
                }
            }

            List<String> labels = new ArrayList<>();
            int labelIndex = 0;
            for (ReportItemValuesBySlot slot : valueSlots) {
                // Labels are a period prefix followed by a number counting from 1; e.g. the third
                // slot of a weekly report (groupBy 2) gets the week prefix and "3". Any groupBy
                // other than 1, 2 or 4 uses the year prefix.
                labels.add(
                        ReportFragment.this.getText(
                                ReportFragment.this.report.getGroupBy() == 1 ? R.string.report_x_axis_day_start
                                        : ReportFragment.this.report.getGroupBy() == 2 ? R.string.report_x_axis_week_start
                                        : ReportFragment.this.report.getGroupBy() == 4 ? R.string.report_x_axis_month_start
                                        : R.string.report_x_axis_year_start
                        ) + Integer.toString(labelIndex + 1)
                );

                for (ReportItem item : ReportFragment.this.report.getItems()) {
                    BigDecimal value = slot.reportItemValues.get(item);

                    // An item with no value in a slot adds no entry at that x position rather than
                    // a zero entry.
                    if (value != null) {
                        if (item.getChartType() == ReportItem.LINE) {
                            // The slot is stored as the entry's data; onValueSelected casts it
                            // back to Slot.
                            lineEntries.get(item).add(new Entry(value.floatValue(), labelIndex, slot.slot));
                        } else {
                            barEntries.get(item).add(new BarEntry(value.floatValue(), labelIndex, slot.slot));
                        }
                    }
                }

                ++labelIndex;
            }

            LineData lineData = new LineData(labels);
            BarData barData = new BarData(labels);
            CombinedData combinedData = new CombinedData(labels);

            // Data sets are added in report item order, each with the item's label and colour.
            for(ReportItem item : ReportFragment.this.report.getItems()){
                if (item.getChartType() == ReportItem.LINE) {
                    List<Entry> entries = lineEntries.get(item);

                    LineDataSet dataSet = new LineDataSet(entries, item.getReportItemLabel());

                    dataSet.setColor(item.getColor());

                    lineData.addDataSet(dataSet);
                } else {
                    List<BarEntry> entries = barEntries.get(item);

                    BarDataSet dataSet = new BarDataSet(entries, item.getReportItemLabel());

                    dataSet.setColor(item.getColor());

                    barData.addDataSet(dataSet);
                }
            }

            chart.setDescription(null);
            chart.getLegend().setTextColor(DialogUtils.getThemeColor(contextThemeWrapper, R.attr.chartTextColor));

            chart.setDrawBarShadow(false);
            chart.setDrawValueAboveBar(false);

            chart.setDrawGridBackground(false);

            chart.setPinchZoom(false);
            chart.setHighlightEnabled(false);
            chart.setHighlightPerDragEnabled(false);
            chart.setDoubleTapToZoomEnabled(false);

            chart.setDrawGridBackground(false);

            chart.getAxisRight().setEnabled(false);
            chart.getAxisLeft().setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
            chart.getAxisLeft().setTextColor(DialogUtils.getThemeColor(contextThemeWrapper, R.attr.chartTextColor));

            chart.getXAxis().setTextColor(DialogUtils.getThemeColor(contextThemeWrapper, R.attr.chartTextColor));
            chart.getXAxis().setTextSize(8f);
            chart.getXAxis().setDrawGridLines(false);
            chart.getXAxis().setSpaceBetweenLabels(2);
            chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);

            chart.setDescriptionTextSize(contextThemeWrapper.getResources().getInteger(R.integer.chart_value_text_size));

            // At most 12 slots are in view at once.
            chart.setVisibleXRangeMaximum(12);

            barData.setValueFormatter(new DialogUtils.ValueLabelFormatter());
            barData.setValueTextSize(contextThemeWrapper.getResources().getInteger(R.integer.chart_value_text_size));
            barData.setValueTextColor(DialogUtils.getThemeColor(contextThemeWrapper, R.attr.chartTextColor));

            // Normalized values are fractions of each item's largest absolute value, so the left
            // axis labels and the value labels are turned off.
            if (ReportFragment.this.report.shouldNormalizeChart()) {
                chart.getAxisLeft().setDrawLabels(false);

                barData.setDrawValues(false);
                lineData.setDrawValues(false);
            }

            lineData.setValueFormatter(new DialogUtils.ValueLabelFormatter());
            lineData.setValueTextSize(contextThemeWrapper.getResources().getInteger(R.integer.chart_value_text_size));
            lineData.setValueTextColor(DialogUtils.getThemeColor(contextThemeWrapper, R.attr.chartTextColor));

            // Line and bar data share the same labels inside one CombinedData.
            combinedData.setData(lineData);
            combinedData.setData(barData);

            chart.setData(combinedData);

            chart.setBackgroundColor(DialogUtils.getThemeColor(contextThemeWrapper, R.attr.colorAccent));

            chart.setOnChartValueSelectedListener(valueSelectedListener);

            return chart;
        }
    }

    /**
     * Card for position 0; setChart removes whatever the card held and adds the prebuilt chart, so
     * it holds one chart at a time.
     */
    private class ChartCardViewHolder extends RecyclerView.ViewHolder {
        public ChartCardViewHolder(View itemView) {
            super(itemView);
        }

        public void setChart(View chart) {
            ((CardView) itemView).removeAllViews();
            ((CardView) itemView).addView(chart);
        }
    }

    /**
     * The report goes into the arguments Bundle under "report" as a Parcels wrapper; onViewCreated
     * unwraps it with the same key.
     */
    public static ReportFragment newInstance(Report report) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("report", Parcels.wrap(report));

        ReportFragment reportFragment = new ReportFragment();

        reportFragment.setArguments(bundle);

        return reportFragment;
    }

    public ReportFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Lets onCreateOptionsMenu run for this fragment.
        this.setHasOptionsMenu(true);

        return inflater.inflate(R.layout.report_fragment, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ButterKnife.bind(this, view);

        // Read again on every view creation from the arguments set by newInstance.
        this.report = Parcels.unwrap(this.getArguments().getParcelable("report"));

        if (savedInstanceState != null) {
            // Restored entries keep their loader ids, while their instance lists come back null.
            this.processingEntries = Parcels.unwrap(savedInstanceState.getParcelable("processingEntries"));
        } else {
            this.processingEntries = new ArrayList<>();

            // One entry per distinct event
            for (ReportItem item : report.getItems()) {
                EventInstanceProcessingEntry entry = new EventInstanceProcessingEntry(item.getEventId());

                // indexOf uses equals by eventId, so items on events 5, 5 and 7 give two entries.
                if (this.processingEntries.indexOf(entry) < 0) {
                    this.processingEntries.add(entry);
                }
            }
        }

        // New entries get the next id and initLoader; entries restored with an id use
        // restartLoader, so a fresh load runs and fills their null lists. Each call gets a new
        // callbacks object bound to its entry.
        for (EventInstanceProcessingEntry entry : this.processingEntries) {
            if (!entry.hasLoaderId()) {
                entry.setLoaderId(this.nextLoaderId++);
                this.getLoaderManager().initLoader(entry.getLoaderId(), null, new EventInstanceLoaderCallbacks(entry));
            } else {
                this.getLoaderManager().restartLoader(entry.getLoaderId(), null, new EventInstanceLoaderCallbacks(entry));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The fragment is on the bus only while resumed, so drill-down events posted while it is
        // paused do not reach onStartSubReport.
        EventBus.getInstance().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();

        EventBus.getInstance().unregister(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the entries are saved; the slots are rebuilt from new loads after a restore.
        outState.putParcelable("processingEntries", Parcels.wrap(this.processingEntries));
    }

    /**
     * Called after each load and builds only when no entry still has a null list; with three
     * entries, the first two calls return and the third builds. An empty list counts as finished,
     * and a later delivery for any entry rebuilds everything.
     */
    private void tryBuildReport() {
        boolean stillProcessing = false;
        for (EventInstanceProcessingEntry entry : this.processingEntries) {
            if (entry.eventInstances == null) {
                stillProcessing = true;
                break;
            }
        }

        if (!stillProcessing) {
            buildSlots();
            setupRecyclerView();
        }
    }

    /**
     * Copies the report, narrows it to the chosen slot's dates and opens it in a new
     * ReportActivity. A yearly report (groupBy 8) drills into months (4); every other grouping
     * drills into days (1).
     */
    @Subscribe
    public void onStartSubReport(SlotSelectedEvent event) {
        Report report = new Report(this.report);

        report.setDateRange(event.getSlot().getFrom(), event.getSlot().getTo());

        if (report.getGroupBy() == 8) {
            report.setGroupBy(4);
        } else {
            report.setGroupBy(1);
        }

        startActivity(ReportActivity.createIntent(report));
    }

    /**
     * Makes a new layout manager and adapter on each call and binds the current slots; this
     * fragment is passed as the chart's value-selected listener.
     */
    private void setupRecyclerView() {
        layoutManager = new LinearLayoutManager(this.getActivity());
        mReportRV.setLayoutManager(layoutManager);

        ReportAdapter adapter = new ReportAdapter();
        mReportRV.setAdapter(adapter);

        mReportRV.setItemAnimator(new DefaultItemAnimator());

        adapter.bindData(valueSlots, eventSlots, this.getActivity(), this);
    }

    /**
     * One per processing entry; creates the loader for that entry's event and stores the filtered
     * result on the entry.
     */
    class EventInstanceLoaderCallbacks
            implements LoaderManager.LoaderCallbacks<List> {
        private final EventInstanceProcessingEntry entry;

        public EventInstanceLoaderCallbacks(EventInstanceProcessingEntry entry) {
            this.entry = entry;
        }

        @Override
        public Loader onCreateLoader(int id, Bundle args) {
            return createLoader(id, args);
        }

        public Loader<List> createLoader(int loaderId, Bundle bundle) {
            Loader<List> loader;

            // An "all" report loads this event's instances by id with no date limit; otherwise a
            // date-range loader is used.
            if (ReportFragment.this.report.getAll()) {
                loader = EventInstance.getEventInstanceListLoader(getActivity(), this.entry.eventId);
            } else {
                LocalDate from;
                LocalDate to;

                // A fixed range uses the report's from and to; otherwise to is today and from
                // counts back from it by the report's ago value and unit.
                if (ReportFragment.this.report.getFrom() != null) {
                    from = ReportFragment.this.report.getFrom();
                    to = ReportFragment.this.report.getTo();
                } else {
                    to = LocalDate.now();
                    from = DialogUtils.getDateAgo(
                            ReportFragment.this.report.getAgoValue(),
                            ReportFragment.this.report.getAgoUnit()
                    );
                }

                // Both ends become Calendars at midnight in the default time zone.
                loader = EventInstance.getEventInstanceListLoader(
                        getActivity(),
                        from.toDateTime(LocalTime.fromMillisOfDay(0)).toCalendar(Locale.getDefault()),
                        to.toDateTime(LocalTime.fromMillisOfDay(0)).toCalendar(Locale.getDefault()),
                        false
                );
            }

            return loader;
        }

        @Override
        public void onLoadFinished(Loader<List> loader, List result) {
            // Sets the list even when it is empty, which marks this entry as finished. The range
            // loader brings every event's instances, so only this entry's event is kept.
            this.entry.eventInstances = new ArrayList<>();
            for (EventInstance instance : (List<EventInstance>) result) {
                if (instance.getEvent().getId() == this.entry.eventId) {
                    this.entry.eventInstances.add(instance);
                }
            }

            ReportFragment.this.tryBuildReport();
        }

        /**
         * Does nothing, so the entry keeps its last list.
         */
        @Override
        public void onLoaderReset(Loader<List> loader) {

        }
    }

    /**
     * Works in four passes: collect each report item's instances and the first and last instance
     * day over all items; walk that range slot by slot, moving instances into each slot's card and
     * computing each item's value; copy cumulative values into later slots that have none; and,
     * when normalizing, divide each item's values by its largest absolute value. Each item's list
     * is consumed from the front as slots advance, so it must be in ascending date order.
     */
    private void buildSlots() {
        eventSlots = new ArrayList<>();
        valueSlots = new ArrayList<>();

        LocalDate fullRangeStart = null;
        LocalDate fullRangeEnd = null;

        HashMap<ReportItem, List<EventInstance>> mappedEvents = new HashMap<>();

        for (EventInstanceProcessingEntry entry : this.processingEntries) {
            // An entry whose event returned nothing gives its items no list in mappedEvents, so
            // they are skipped in every slot.
            if (entry.eventInstances.size() <= 0) {
                continue;
            }

            for (ReportItem item : this.report.getItems()) {
                if (item.getEventId() != entry.eventId) {
                    continue;
                }

                // Each item gets its own list of matching instances, so items sharing an event
                // consume their lists independently below.
                List<EventInstance> itemEventInstances = new ArrayList<>();

                for(EventInstance instance : entry.eventInstances) {
                    // Habit items keep only instances whose status equals the item's event status,
                    // and only those widen the overall range; the cast expects habit items'
                    // instances to be HabitEventInstance objects.
                    if (item.getEventType().equals("HABIT")) {
                        HabitEventInstance habit = (HabitEventInstance)instance;

                        if (habit.getStatus() != item.getEventStatus()) {
                            continue;
                        }

                        itemEventInstances.add(instance);

                        LocalDate current = LocalDate.fromCalendarFields(instance.getDate());

                        if (fullRangeStart == null || fullRangeStart.isAfter(current)) {
                            fullRangeStart = current;
                        }

                        if (fullRangeEnd == null || fullRangeEnd.isBefore(current)) {
                            fullRangeEnd = current;
                        }
                    } else {
                        itemEventInstances.add(instance);

                        LocalDate current = LocalDate.fromCalendarFields(instance.getDate());

                        if (fullRangeStart == null || fullRangeStart.isAfter(current)) {
                            fullRangeStart = current;
                        }

                        if (fullRangeEnd == null || fullRangeEnd.isBefore(current)) {
                            fullRangeEnd = current;
                        }
                    }
                }

                mappedEvents.put(item, itemEventInstances);
            }
        }

        // Nothing matched any item: both slot lists stay empty and only the chart card is shown.
        if (fullRangeStart == null || fullRangeEnd == null) {
            return;
        }

        // maxPerItem holds each item's largest absolute slot value for normalizing;
        // runningValueMap holds each cumulative item's count and value carried into the next slot.
        HashMap<ReportItem, BigDecimal> maxPerItem = new HashMap<>();
        HashMap<ReportItem, Pair<Integer, BigDecimal>> runningValueMap = new HashMap<>();

        LocalDate startDate = fullRangeStart;
        LocalDate firstSlotStart = null;

        if (this.report.getGroupBy() == 2) {
            int userDefineFirstDay = DialogUtils.getFirstDayOfWeek();

            // Align the start with the first day of the week
            int rawDayOfWeek = fullRangeStart.getDayOfWeek();
            // Maps Joda's Monday=1 to Sunday=7 onto Sunday=0 to Saturday=6: Wednesday (3) stays 3
            // and Sunday (7) becomes 0.
            rawDayOfWeek = (rawDayOfWeek == DateTimeConstants.SUNDAY ? 1 : rawDayOfWeek + 1) - 1;
            rawDayOfWeek = rawDayOfWeek + userDefineFirstDay;

            // Steps back by the index plus the first-day setting, modulo 7; e.g. a Wednesday with
            // a setting of 0 steps back 3 days to the Sunday.
            startDate = fullRangeStart.plusDays(rawDayOfWeek % 7 * -1);
            // In the first pass nextDate is taken from the aligned start while the slot itself
            // still begins at fullRangeStart; a Wednesday aligned to the Sunday before gives a
            // first slot from Wednesday to Saturday.
            firstSlotStart = fullRangeStart;
        }

        // Runs while the slot start is on or before the last instance day; each pass makes one
        // slot and moves startDate to nextDate.
        while ((
                startDate.isBefore(fullRangeEnd) ||
                        startDate.isEqual(fullRangeEnd)
        )) {
            LocalDate nextDate = null;
            switch (this.report.getGroupBy()) {
                case 1:
                    nextDate = startDate.plusDays(1);
                    break;
                case 2:
                    nextDate = startDate.plusWeeks(1);

                    // The first slot still starts at the first instance's date
                    if (firstSlotStart != null) {
                        startDate = firstSlotStart;
                        firstSlotStart = null;
                    }
                    break;
                case 4:
                    // A month slot ends the day before the next month's first day: a start on the
                    // 17th runs to the month's last day, and later slots cover whole months.
                    nextDate = startDate.plusMonths(1).withDayOfMonth(1);
                    break;
                case 8:
                    // A year slot likewise ends the day before the next year's first day.
                    nextDate = startDate.plusYears(1).withDayOfYear(1);
                    break;
            }

            // A groupBy other than 1, 2, 4 or 8 leaves nextDate null and stops with no slots.
            if (nextDate == null) {
                break;
            }

            LocalDate lastDate = nextDate.minusDays(1);

            // Do not go over the last date marked
            if (lastDate.isAfter(fullRangeEnd)) {
                lastDate = fullRangeEnd;
            }

            EventInstancesBySlot eventInstancesBySlot = new EventInstancesBySlot(startDate, lastDate);
            ReportItemValuesBySlot valuesBySlot = new ReportItemValuesBySlot(startDate, lastDate);

            // Instances are placed by comparing their Calendar instant with the next slot's start,
            // taken as midnight UTC of nextDate.
            Calendar nextCal = nextDate.toLocalDateTime(LocalTime.MIDNIGHT).toDateTime(DateTimeZone.UTC).toCalendar(Locale.getDefault());

            for (ReportItem current : this.report.getItems()) {
                /*Value holders*/
                List<EventInstance> eventInstances = mappedEvents.get(current);
                BigDecimal value = null;
                Integer count = 0;
                Pair pair;

                if (eventInstances == null || (eventInstances.size() == 0)) {
                    continue;
                }

                // A cumulative item starts from the previous slot's count and value instead of
                // zero and null.
                if (current.isCumulative()) {
                    pair = runningValueMap.get(current);

                    if (pair != null) {
                        count = (Integer)pair.first;
                        value = (BigDecimal)(pair.second);
                    }
                }

                EventInstance instance = eventInstances.get(0);

                // Takes instances from the front of the item's list while they fall before the
                // next slot's start; the rest stay for later slots.
                while (instance != null && instance.getDate().compareTo(nextCal) < 0) {
                    // Items on the same event share their instances; the card lists each once.
                    if (!eventInstancesBySlot.eventInstances.contains(instance)) {
                        eventInstancesBySlot.eventInstances.add(instance);
                    }

                    // Occurrence and habit items only tally a count; below, their value is set
                    // only for COUNT.
                    if (current.getEventType().equals("OCCURRENCE")) {
                        ++count;
                    } else if (current.getEventType().equals("HABIT")) {
                        ++count;
                    } else {
                        ValueEventInstance valueInstance = (ValueEventInstance)instance;

                        BigDecimal instanceValue = valueInstance.getValue();

                        // SUM adds, AVERAGE adds and counts, PEAK keeps the largest, MINIMUM the
                        // smallest, COUNT only counts; values 4, 9 and 2 give SUM 15, AVERAGE
                        // 5.00, PEAK 9, MINIMUM 2 and COUNT 3.
                        switch (current.getEventStat()) {
                            case Event.SUM:
                                value = (value == null ? new BigDecimal(0) : value).add(instanceValue);
                                break;
                            case Event.AVERAGE:
                                value = (value == null ? new BigDecimal(0) : value).add(instanceValue);

                                ++count;
                                break;
                            case Event.PEAK:
                                if (value == null || value.compareTo(instanceValue) < 0) {
                                    value = instanceValue;
                                }
                                break;
                            case Event.MINIMUM:
                                if (value == null || value.compareTo(instanceValue) > 0) {
                                    value = instanceValue;
                                }
                                break;
                            case Event.COUNT:
                                ++count;
                                break;
                        }
                    }

                    // Removing the head moves later slots past these instances, and it empties the
                    // lists in mappedEvents for good.
                    eventInstances.remove(0);

                    if (eventInstances.size() > 0) {
                        instance = eventInstances.get(0);
                    } else {
                        instance = null;
                    }
                }

                // The pair is stored before the AVERAGE division below, so a cumulative average
                // keeps its raw sum and count: values 2 and 4, then 9, give 3.00 in the first slot
                // and 15/3 = 5.00 in the second.
                if (current.isCumulative()) {
                    runningValueMap.put(current, new Pair<>(count, value));
                }

                // AVERAGE divides to two places with HALF_DOWN, so 10/3 gives 3.33. COUNT turns
                // the tally into the value, so a slot with none of the item's instances still gets
                // 0 while the item's list is not yet empty.
                if (value != null && current.getEventStat() == Event.AVERAGE) {
                    if (count > 0) {
                        value = value.divide(new BigDecimal(count), 2, RoundingMode.HALF_DOWN);
                    }
                } else if (current.getEventStat() == Event.COUNT) {
                    value = new BigDecimal(count);
                }

                if (value != null) {
                    valuesBySlot.reportItemValues.put(current, value);

                    // The maximum is taken over absolute values, before cumulative gaps are
                    // filled.
                    if (this.report.shouldNormalizeChart()) {
                        BigDecimal prev = maxPerItem.get(current);
                        value = value.abs();

                        if (prev == null || prev.compareTo(value) < 0) {
                            maxPerItem.put(current, value);
                        }
                    }
                }
            }

            // Every slot is added even when it has no instances or values, so the chart gets one x
            // position per period.
            this.valueSlots.add(valuesBySlot);

            // Sorted after all items have added theirs, since instances are appended item by item.
            Collections.sort(
                    eventInstancesBySlot.eventInstances,
                    new EventInstanceDateComparator(this)
            );

            this.eventSlots.add(eventInstancesBySlot);

            startDate = nextDate;
        }

        // Fill up missing data where it can be inferred
        for (ReportItem reportItem : this.report.getItems()) {
            // Give gaps their last value
            if (reportItem.isCumulative()) {
                // An item with 3, nothing, nothing, 7 becomes 3, 3, 3, 7; slots before its first
                // value stay empty.
                BigDecimal last = null;
                for (ReportItemValuesBySlot slotValue : this.valueSlots) {
                    BigDecimal value = slotValue.reportItemValues.get(reportItem);

                    if (value == null) {
                        if (last != null) {
                            slotValue.reportItemValues.put(reportItem, last);
                        }

                        value = last;
                    }

                    last = value;
                }
            }
        }

        if (this.report.shouldNormalizeChart()) {
            // Normalize data values per item
            for (ReportItemValuesBySlot slot : this.valueSlots) {
                for (ReportItem item : this.report.getItems()) {
                    BigDecimal max = maxPerItem.get(item);

                    // Items with a zero or missing maximum are left as they are; the rest are
                    // divided to two places, so 5, -10 and 2 with maximum 10 become 0.50, -1.00
                    // and 0.20.
                    if (max != null && max.floatValue() != 0) {
                        BigDecimal v = slot.reportItemValues.get(item);

                        if (v != null) {
                            slot.reportItemValues.put(item, v.divide(max, 2, RoundingMode.HALF_DOWN));
                        }
                    }
                }
            }
        }
    }

    /**
     * up and down are always shown with tinted icons; go_to is removed until a chart value is
     * selected. Each click listener is given this fragment.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.report_actions, menu);

        MenuItem item = menu.findItem(R.id.up);
        DialogUtils.tintMenuIcon(this.getActivity(), item, R.attr.overflowIconColor);
        item.setOnMenuItemClickListener(new UpMenuClickListener(this));

        item = menu.findItem(R.id.down);
        DialogUtils.tintMenuIcon(this.getActivity(), item, R.attr.overflowIconColor);
        item.setOnMenuItemClickListener(new DownMenuClickListener(this));

        if (this.selectedSlotIndex < 0) {
            menu.removeItem(R.id.go_to);
        } else {
            item = menu.findItem(R.id.go_to);
            DialogUtils.tintMenuIcon(this.getActivity(), item, R.attr.overflowIconColor);
            item.setOnMenuItemClickListener(new GoToMenuClickListener(this));
        }
    }

    /**
     * Adapter position of the card for the selected chart value, or -1 when nothing is selected.
     */
    int selectedSlotIndex = -1;

    /**
     * Scans eventSlots with Slot.equals for the entry's slot; a match at index 2 stores 3.
     */
    @Override
    public void onValueSelected(Entry entry, int dataSetIndex, Highlight highlight) {
        this.getActivity().invalidateOptionsMenu();

        Slot slot = (Slot)entry.getData();

        int index = -1;

        for (int k = 0; k < this.eventSlots.size(); ++k) {
            EventInstancesBySlot slotEvents = this.eventSlots.get(k);

            if (slotEvents.slot.equals(slot)) {
                index = k;
                break;
            }
        }

        // Adapter positions are shifted by the chart card
        this.selectedSlotIndex = index + 1;
    }

    /**
     * Setting -1 and rebuilding the menu removes go_to again.
     */
    @Override
    public void onNothingSelected() {
        this.selectedSlotIndex = -1;

        this.getActivity().invalidateOptionsMenu();
    }
}
