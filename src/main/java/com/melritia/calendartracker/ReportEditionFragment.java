/*
 * Builds the screen that edits one Report. The report arrives wrapped in the arguments, or in the
 * saved state after recreation, and onViewCreated copies its name, data range, grouping, normalize
 * flag and items into the widgets. collectReport writes the widget state back into that same
 * Report object, and onSaveInstanceState calls it so edits survive recreation. Three radio buttons
 * pick the range mode and enable either the fixed date fields or the time-ago fields, while
 * spinner listeners keep groupBy and agoUnit as bit flags. The inner adapter lists the report
 * items plus a trailing add row; swiping removes an item, and switching one item to a bar chart
 * sets the others back to line through the event bus.
 */
package com.melritia.calendartracker;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.view.ContextThemeWrapper;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnTextChanged;

import com.melritia.calendartracker.model.Event;
import com.melritia.calendartracker.model.HabitEventInstance;
import com.melritia.calendartracker.model.Report;
import com.melritia.calendartracker.model.ReportItem;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.parceler.Parcels;

public class ReportEditionFragment extends Fragment {

    /**
     * Wraps the report with Parceler under the key reportParameter; onViewCreated reads it back
     * from the arguments only when there is no saved state.
     */
    public static ReportEditionFragment newInstance(Report report) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("reportParameter", Parcels.wrap(report));
        ReportEditionFragment fragment = new ReportEditionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The Report being edited; collectReport mutates and returns this same instance.
     */
    Report report;
    ReportItemAdapter reportItemAdapter;
    DatePickerField startDatePicker;
    DatePickerField endDatePicker;
    /**
     * primaryColor and secondaryTextColor are resolved from the theme in onViewCreated and used by
     * fixedFieldEnabler to color the enabled and disabled date fields.
     */
    int primaryColor;
    int secondaryTextColor;
    /**
     * agoUnit and groupBy are written by the spinner listeners and read by collectReport. groupBy
     * starts at 2, which is the value spinner position 1, its initial selection, produces.
     */
    int agoUnit = Report.DAYS;
    int groupBy = 2;

    @Bind(R.id.report_name)
    EditText mReportName;
    @Bind(R.id.data_selection_range_all_radio)
    RadioButton mAllButton;
    @Bind(R.id.data_selection_range_fixed_radio)
    RadioButton mFixedButton;
    @Bind(R.id.data_selection_range_from)
    TextView mStartDateValue;
    @Bind(R.id.data_selection_range_to)
    TextView mEndDateValue;
    @Bind(R.id.data_selection_range_ago_radio)
    RadioButton mAgoButton;
    @Bind(R.id.data_selection_range_value)
    EditText mTimeAgo;
    @Bind(R.id.data_selection_range_value_unit)
    Spinner mRangeUnit;
    @Bind(R.id.report_edition_grouping)
    Spinner mGroupBy;
    @Bind(R.id.report_item_rv)
    RecyclerView mReportItemRV;
    @Bind(R.id.normalize)
    Switch mNormalizeChart;

    @Bind({R.id.data_selection_range_from, R.id.data_selection_range_to})
    List<TextView> mFixedFields;

    /**
     * Setter for ButterKnife.apply that only toggles enabled. fixedFieldEnabler below adds the
     * text color change, and because it reads the instance colors it cannot be static.
     */
    static final ButterKnife.Setter<View, Boolean> viewEnabler = (view, value, index) -> view.setEnabled(value);
    ButterKnife.Setter<TextView, Boolean> fixedFieldEnabler = (view, value, index) -> {
        viewEnabler.set(view, value, index);
        view.setTextColor(value ? primaryColor : secondaryTextColor);
    };

    @Bind({R.id.data_selection_range_value, R.id.data_selection_range_value_unit})
    List<View> mRangeFields;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate through a themed context so the layout resolves its attributes against the theme
        // from CalendarUtils.getAppTheme().
        Context contextThemeWrapper = new ContextThemeWrapper(getActivity(), CalendarUtils.getAppTheme());
        LayoutInflater localInflater = (LayoutInflater)
                contextThemeWrapper.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return localInflater.inflate(R.layout.report_edition_fragment, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Hands the fragment to the application's ref watcher once its view is gone.
        CalendarApp.getRefWatcher(CalendarApp.getAppContext()).watch(this);
        getLoaderManager().destroyLoader(9);
        if (reportItemAdapter != null) {
            // The adapter registered itself on the bus in its constructor, and unregistering stops
            // bus events reaching it after its views are destroyed. The null check covers a view
            // destroyed before onViewCreated created the adapter.
            reportItemAdapter.unregister();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before anything below touches the @Bind fields. It also attaches the
        // @OnTextChanged and @OnCheckedChanged handlers, so the setText and setChecked calls later
        // in this method run those handlers too.
        ButterKnife.bind(this, getView());

        // The same themed context used for inflation, so the resolved colors and the spinner
        // adapters follow the app theme.
        Context wrapper = new ContextThemeWrapper(getActivity(), CalendarUtils.getAppTheme());
        primaryColor = CalendarUtils.resolveThemeAttribute(wrapper, R.attr.colorPrimary);
        secondaryTextColor = CalendarUtils.resolveThemeAttribute(wrapper, R.attr.colorSecondaryText);

        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
                wrapper, R.array.grouping_units, R.layout.small_spiner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mGroupBy.setAdapter(adapter);
        // Position 1 matches the default groupBy of 2; the switch on report.getGroupBy() below may
        // move it.
        mGroupBy.setSelection(1);
        mGroupBy.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Maps position to flag: 0 → 1, 1 → 2, 2 → 4, 3 → 8. The report.getGroupBy() switch below
                // maps these back.
                groupBy = 1 << position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        adapter = ArrayAdapter.createFromResource(
                wrapper, R.array.data_selection_range_units, R.layout.small_spiner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mRangeUnit.setAdapter(adapter);
        mRangeUnit.setSelection(0);
        mRangeUnit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 gives 2, position 1 gives 4 and position 2 gives 8. The switch on the
                // report's unit below selects position 0, 1 or 2 for DAYS, WEEKS and MONTHS.
                agoUnit = 1 << (position + 1);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


        // After recreation, the saved state holds the Report as collected in onSaveInstanceState,
        // so edits made before recreation take precedence over the original argument.
        if (savedInstanceState == null) {
            report = Parcels.unwrap(getArguments().getParcelable("reportParameter"));
        } else {
            report = Parcels.unwrap(savedInstanceState.getParcelable("reportParameter"));
        }

        String reportName = report.getReportName();
        // An empty or missing name hides the field; showNameField can reveal it later.
        if (reportName == null || reportName.isEmpty()) {
            mReportName.setVisibility(View.GONE);
        } else {
            mReportName.setText(report.getReportName());
        }

        LocalDate from = report.getFrom();
        // Missing bounds default to today, so both date pickers have a date to show even when the
        // report is not in fixed-range mode.
        if (from == null) {
            from = LocalDate.now();
        }
        LocalDate to = report.getTo();
        if (to == null) {
            to = LocalDate.now();
        }

        boolean all = report.getAll();
        int timeAgo = report.getAgoValue();
        int unit = report.getAgoUnit();
        // Unit NONE means a fixed range, and any other unit means "time ago".
        if (all) {
            // Each branch enables one group, disables the other and checks one radio. If
            // setChecked changes the radio's state, it also runs the matching handler, which
            // repeats the enabling and unchecks the other two radios.
            ButterKnife.apply(mRangeFields, viewEnabler, false);
            ButterKnife.apply(mFixedFields, fixedFieldEnabler, false);
            mAllButton.setChecked(true);
        } else if (unit != Report.NONE) {
            ButterKnife.apply(mRangeFields, viewEnabler, true);
            ButterKnife.apply(mFixedFields, fixedFieldEnabler, false);
            mAgoButton.setChecked(true);
            mTimeAgo.setText(Integer.toString(timeAgo));
            // Units other than DAYS, WEEKS and MONTHS leave the unit spinner at position 0.
            switch (unit) {
                case Report.DAYS:
                    mRangeUnit.setSelection(0);
                    break;
                case Report.WEEKS:
                    mRangeUnit.setSelection(1);
                    break;
                case Report.MONTHS:
                    mRangeUnit.setSelection(2);
                    break;
            }
        } else {
            ButterKnife.apply(mRangeFields, viewEnabler, false);
            ButterKnife.apply(mFixedFields, fixedFieldEnabler, true);
            mFixedButton.setChecked(true);
        }
        // Inverse of the grouping listener's 1 << position; a value other than 1, 2, 4 or 8 leaves
        // position 1 selected.
        switch (report.getGroupBy()) {
            case 1:
                mGroupBy.setSelection(0);
                break;
            case 2:
                mGroupBy.setSelection(1);
                break;
            case 4:
                mGroupBy.setSelection(2);
                break;
            case 8:
                mGroupBy.setSelection(3);
                break;
        }

        startDatePicker = new DatePickerField(
                wrapper,
                mStartDateValue,
                from,
                null,
                to);
        startDatePicker.setListener(new OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePickerField field, LocalDate localDate) {
                // Don't select a start date after the end date.
                if (localDate.toDateTimeAtStartOfDay().isAfter(endDatePicker.getDate().toDateTimeAtStartOfDay())) {
                    // A start later than the end moves the end picker to the same day, in both its
                    // text and its stored date. For example, with the end on day 10, choosing day
                    // 12 as the start makes the end day 12 too.
                    mEndDateValue.setText(DateTimeFormat.mediumDate().print(localDate));
                    endDatePicker.showDate(mEndDateValue, localDate);
                }
            }
        });

        endDatePicker = new DatePickerField(
                wrapper,
                mEndDateValue,
                to,
                from,
                null);
        endDatePicker.setListener(new OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePickerField field, LocalDate localDate) {
                // Don't select an end date before the start date.
                if (localDate.toDateTimeAtStartOfDay().isBefore(startDatePicker.getDate().toDateTimeAtStartOfDay())) {
                    // Mirror of the start listener: an end earlier than the start pulls the start
                    // back to the same day, so a range picked here keeps the start no later than
                    // the end.
                    mStartDateValue.setText(DateTimeFormat.mediumDate().print(localDate));
                    startDatePicker.showDate(mStartDateValue, localDate);
                }
            }
        });

        mNormalizeChart.setChecked(report.shouldNormalizeChart());

        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        mReportItemRV.setLayoutManager(llm);
        reportItemAdapter = new ReportItemAdapter();
        mReportItemRV.setAdapter(reportItemAdapter);
        mReportItemRV.setItemAnimator(new DefaultItemAnimator());
        // setItems copies the report's items into the adapter's own list; collectReport later
        // hands that list back to the report.
        reportItemAdapter.setItems(report.getItems());

        // A swipe left or right deletes an item. No drag directions are given, and onMove refuses
        // every move.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(
                0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                return false;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                // Removes the ReportItem that bind stored as the row's tag, rather than looking it
                // up by adapter position.
                reportItemAdapter.getItems().remove(viewHolder.itemView.getTag());
                reportItemAdapter.notifyDataSetChanged();
            }
        });
        itemTouchHelper.attachToRecyclerView(mReportItemRV);
    }

    /**
     * The null check covers calls made before the view is bound.
     */
    public void showNameField() {
        if (mReportName != null) {
            mReportName.setVisibility(View.VISIBLE);
        }
    }

    @OnTextChanged(R.id.report_name)
    public void onNameChanged(CharSequence sequence) {
        // Runs on every text change, so the report's name follows the field as the user types.
        report.setReportName(sequence.toString());
    }

    @OnCheckedChanged(R.id.normalize)
    public void onNormalizeChanged(boolean isChecked) {
        report.setNormalizeChart(isChecked);
    }

    /**
     * Each range handler ignores the unchecked callback, because the radio that becomes checked
     * does the work. Unchecking the other two radios here is how the code keeps the three mutually
     * exclusive.
     */
    @OnCheckedChanged(R.id.data_selection_range_all_radio)
    public void onAllChecked(boolean isChecked) {
        if (isChecked) {
            ButterKnife.apply(mFixedFields, fixedFieldEnabler, false);
            ButterKnife.apply(mRangeFields, viewEnabler, false);
            mFixedButton.setChecked(false);
            mAgoButton.setChecked(false);
        }
    }

    @OnCheckedChanged(R.id.data_selection_range_ago_radio)
    public void onAgoChecked(boolean isChecked) {
        if (isChecked) {
            ButterKnife.apply(mRangeFields, viewEnabler, true);
            ButterKnife.apply(mFixedFields, fixedFieldEnabler, false);
            mAllButton.setChecked(false);
            mFixedButton.setChecked(false);
            // Makes the number field editable by touch and moves focus to it, so the user can type
            // the amount right away.
            mTimeAgo.setFocusableInTouchMode(true);
            mTimeAgo.requestFocus();
        }
    }

    @OnCheckedChanged(R.id.data_selection_range_fixed_radio)
    public void onFixedChecked(boolean isChecked) {
        if (isChecked) {
            ButterKnife.apply(mFixedFields, fixedFieldEnabler, true);
            ButterKnife.apply(mRangeFields, viewEnabler, false);
            mAllButton.setChecked(false);
            mAgoButton.setChecked(false);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Collects the widgets into the report first, so the parcel carries the current edits and
        // onViewCreated restores them.
        outState.putParcelable("reportParameter", Parcels.wrap(collectReport()));
    }

    public Report collectReport() {
        // The radios decide the range mode in this order: all, then time ago, otherwise the fixed
        // dates from the two pickers, which the picker listeners keep in order.
        if (mAllButton.isChecked()) {
            report.setAll();
        } else if (mAgoButton.isChecked()) {
            report.setTimeAgoAndUnit(agoUnit, parseTimeAgo());
        } else {
            report.setDateRange(startDatePicker.getDate(), endDatePicker.getDate());
        }
        report.setGroupBy(groupBy);
        // Passes the adapter's list, which reflects swipes and any items added through the add
        // row.
        report.setItems(reportItemAdapter.getItems());

        return report;
    }

    /**
     * Blank or non-numeric text, or a number too large for an int, throws NumberFormatException
     * and yields 0. A negative entry such as -3 becomes 3.
     */
    private int parseTimeAgo() {
        int timeAgo = 0;
        try {
            int parsed = Integer.valueOf(mTimeAgo.getText().toString());
            timeAgo = Math.abs(parsed);
        } catch (NumberFormatException e) {
            // Ignore the exception
        }

        return timeAgo;
    }

    /**
     * Posted when an item switches to a BAR chart. The adapter then sets every other item back to
     * LINE.
     */
    static class NewReportItemEvent {
        private final ReportItem reportItem;

        public NewReportItemEvent(ReportItem reportItem) {
            this.reportItem = reportItem;
        }

        public ReportItem getReportItem() {
            return reportItem;
        }
    }

    class ReportItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Items in display order; the row after the last item is the add row.
         */
        List<ReportItem> items = new ArrayList<>();
        /**
         * Called by the selection dialog opened from the add row. Each chosen event becomes a new
         * ReportItem appended to the list, just before the add row.
         */
        ReportItemSelectionDialogFragment.EventSelectedListener listener = (event) -> {
            this.items.add(new ReportItem(event));
            notifyDataSetChanged();
        };

        public ReportItemAdapter() {
            // Registering lets onNewReportItemWithBar receive events; unregister must be called
            // when the view is destroyed, as onDestroyView does.
            BusProvider.getInstance().register(this);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Type 1 is an item row and type 0 is the trailing add row, as getItemViewType
            // decides.
            if (viewType == 1) {
                View itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.report_item, parent, false);
                return new ReportItemVH(itemView);
            } else {
                View itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.report_add_item, parent, false);
                return new AddItemViewHolder(itemView);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (getItemViewType(position) == 1) {
                ((ReportItemVH) holder).bind(items.get(position));
            } else {
                // The add row only needs a click listener, which opens the event selection dialog
                // with this adapter's listener.
                holder.itemView.setOnClickListener((view) -> {
                    ReportItemSelectionDialogFragment df =
                            ReportItemSelectionDialogFragment.newInstance(listener);
                    df.show(getFragmentManager(), "EVENT_SELECTION");
                });
            }
        }

        @com.squareup.otto.Subscribe
        public void onNewReportItemWithBar(NewReportItemEvent event) {
            if (items == null || items.size() <= 0) {
                return;
            }
            // Loop trough all other items and set them to Line chart
            for (ReportItem it : items) {
                // The posted item was already set to BAR by the clicked holder, so it is skipped
                // and only the others change. notifyDataSetChanged then rebinds the rows so their
                // icons show LINE.
                if (!it.equals(event.getReportItem())) {
                    it.setChartType(ReportItem.LINE);
                }
            }
            notifyDataSetChanged();
        }

        public void unregister() {
            BusProvider.getInstance().unregister(this);
        }

        @Override
        public int getItemViewType(int position) {
            // With 3 items, positions 0 to 2 return 1 and position 3, the extra row, returns 0.
            return position == items.size() ? 0 : 1;
        }

        @Override
        public int getItemCount() {
            // One more than the item count for the add row, so an empty list still shows that row.
            if (items != null) {
                return 1 + items.size();
            } else {
                return 1;
            }
        }

        public void setItems(List<ReportItem> items) {
            // Clears and refills the same list instead of replacing it, so the listener and
            // getItems keep working on one list. A null argument leaves the list empty.
            this.items.clear();
            if (items != null) {
                this.items.addAll(items);
            }
            notifyDataSetChanged();
        }

        public List<ReportItem> getItems() {
            // Returns the live list, which onSwiped mutates directly.
            return items;
        }
    }

    protected class AddItemViewHolder extends RecyclerView.ViewHolder {

        public AddItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holds one report item row. Each listener set in the constructor writes into reportItem, so a
     * recycled holder edits whichever item bind assigned last.
     */
    protected static class ReportItemVH extends RecyclerView.ViewHolder {
        @Bind(R.id.icon)
        ImageView icon;
        @Bind(R.id.text)
        TextView text;
        @Bind(R.id.stat_container)
        View statContainer;
        @Bind(R.id.status_container)
        View statusContainer;
        @Bind(R.id.stat)
        Spinner stat;
        @Bind(R.id.status)
        Spinner status;
        @Bind(R.id.cumulative)
        Switch cumulative;
        @Bind(R.id.item_color)
        View itemColor;
        @Bind(R.id.chart_type)
        ImageView chartType;
        /**
         * Position of the current color in colorPalette, or -1 when bind finds a color outside it.
         */
        int colorIndex;
        ReportItem reportItem;

        /**
         * Shared by all holders and loaded once, from the colors_for_report array, by the first
         * holder created.
         */
        static ArrayList<Integer> colorPalette;

        public ReportItemVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);


            ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
                    itemView.getContext(), R.array.stats, R.layout.small_spiner_item);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            stat.setAdapter(adapter);
            stat.setSelection(0);
            stat.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Maps position to stat flag: 0 → 1024 (count), then 32 << (position - 1),
                    // e.g. position 2 → 64. bind() maps it back.
                    int stat = Event.COUNT;
                    switch (position) {
                        case 0:
                            stat = Event.COUNT;
                            break;
                        case 1:
                            stat = Event.SUM;
                            break;
                        case 2:
                            stat = Event.AVERAGE;
                            break;
                        case 3:
                            stat = Event.PEAK;
                            break;
                        case 4:
                            stat = Event.MINIMUM;
                            break;
                    }
                    reportItem.setEventStat(stat);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
            adapter = ArrayAdapter.createFromResource(
                    itemView.getContext(), R.array.status, R.layout.small_spiner_item);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            status.setAdapter(adapter);
            status.setSelection(0);
            status.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Positions 0, 1 and 2 map to DONE, SKIPPED and UNKNOWN; bind maps them back
                    // the same way.
                    int status = HabitEventInstance.DONE;
                    switch (position) {
                        case 0:
                            status = HabitEventInstance.DONE;
                            break;
                        case 1:
                            status = HabitEventInstance.SKIPPED;
                            break;
                        case 2:
                            status = HabitEventInstance.UNKNOWN;
                            break;
                    }
                    reportItem.setEventStatus(status);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });

            if (colorPalette == null) {
                colorPalette = new ArrayList<>();
                TypedArray ta = itemView.getContext().getResources().obtainTypedArray(R.array.colors_for_report);
                for (int i = 0; i < ta.length(); i++) {
                    colorPalette.add(itemView.getContext().getResources().getColor(ta.getResourceId(i, 0)));
                }
                ta.recycle();
            }
            itemColor.setOnClickListener((v) -> {
                // Steps to the next palette color and wraps around. With a 5-color palette, index
                // 4 goes back to 0, and an index of -1 from bind moves to the first color.
                colorIndex++;
                if (colorIndex >= colorPalette.size()) {
                    colorIndex = 0;
                }
                reportItem.setColor(colorPalette.get(colorIndex));
                itemColor.setBackgroundColor(reportItem.getColor());
            });

            chartType.setOnClickListener((v) -> {
                Drawable drawable;
                // Toggles between LINE and BAR. Only switching to BAR posts the event, so every
                // other item drops back to LINE.
                if (reportItem.getChartType() == ReportItem.LINE) {
                    drawable = DialogUtils.getDrawable(itemView.getContext(), R.drawable.ic_insert_chart_black_48dp);
                    reportItem.setChartType(ReportItem.BAR);
                    BusProvider.getInstance().post(new NewReportItemEvent(reportItem));
                } else {
                    drawable = DialogUtils.getDrawable(itemView.getContext(), R.drawable.ic_show_chart_black_48dp);
                    reportItem.setChartType(ReportItem.LINE);
                }
                chartType.setImageDrawable(drawable);
            });

            cumulative.setOnCheckedChangeListener((buttonView, isChecked) -> {
                reportItem.setCumulative(isChecked);
            });
        }

        public void bind(ReportItem reportItem) {
            // Set first, so the listeners that fire while binding write into this item.
            this.reportItem = reportItem;
            // The event type must be non-null, since a switch on a null String throws
            // NullPointerException. HABIT rows show the status spinner, VALUE rows show the stat
            // spinner, and any other type hides both.
            switch (reportItem.getEventType()) {
                case "HABIT":
                    statContainer.setVisibility(View.GONE);
                    statusContainer.setVisibility(View.VISIBLE);
                    int selection = 0;
                    // Maps the stored status back to a spinner position, the inverse of the status
                    // listener; any other value selects DONE at position 0.
                    if (reportItem.getEventStatus() == HabitEventInstance.SKIPPED) {
                        selection = 1;
                    } else if (reportItem.getEventStatus() == HabitEventInstance.UNKNOWN) {
                        selection = 2;
                    }
                    status.setSelection(selection);
                    break;

                case "VALUE":
                    statusContainer.setVisibility(View.GONE);
                    statContainer.setVisibility(View.VISIBLE);
                    selection = 0;
                    // Inverse of the stat listener: SUM selects 1, AVERAGE 2, PEAK 3, MINIMUM 4,
                    // and anything else selects COUNT at 0.
                    if (reportItem.getEventStat() == Event.SUM) {
                        selection = 1;
                    } else if (reportItem.getEventStat() == Event.PEAK) {
                        selection = 3;
                    } else if (reportItem.getEventStat() == Event.MINIMUM) {
                        selection = 4;
                    } else if (reportItem.getEventStat() == Event.AVERAGE) {
                        selection = 2;
                    }
                    stat.setSelection(selection);
                    break;

                default:
                    statusContainer.setVisibility(View.GONE);
                    statContainer.setVisibility(View.GONE);
                    break;

            }
            if (reportItem.getEventIcon() != null) {
                icon.setVisibility(View.VISIBLE);
                icon.setImageDrawable(reportItem.getEventIcon());
            } else {
                // INVISIBLE rather than GONE keeps the icon's space, so names line up whether or
                // not a row has an icon.
                icon.setVisibility(View.INVISIBLE);
            }
            text.setText(reportItem.getEventName());

            itemColor.setBackgroundColor(reportItem.getColor());
            // Syncs colorIndex so the next swatch click continues from this item's color.
            colorIndex = colorPalette.indexOf(reportItem.getColor());

            Drawable drawable;
            if (reportItem.getChartType() == ReportItem.LINE) {
                drawable = DialogUtils.getDrawable(itemView.getContext(), R.drawable.ic_show_chart_black_48dp);
            } else {
                drawable = DialogUtils.getDrawable(itemView.getContext(), R.drawable.ic_insert_chart_black_48dp);
            }
            chartType.setImageDrawable(drawable);

            // If this changes the switch state, the cumulative listener fires and writes the same
            // value back into this item.
            cumulative.setChecked(reportItem.isCumulative());

            // The tag lets the swipe callback find which ReportItem to remove.
            itemView.setTag(reportItem);
        }
    }
}
