/*
 * Base dialog for editing an event instance's date and time. bindViews attaches a date holder and
 * a time holder to the two text views; each holder opens a picker on click and keeps the value the
 * user picks. Every date change works out again whether to offer moving the event's schedule,
 * shown as a checkbox that reveals a before-and-after preview when checked. saveToEvent copies the
 * chosen date, time and checkbox state into the instance and saves it, and cancelling notifies an
 * optional dismiss listener.
 */
package com.melritia.calendartracker;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;
import android.text.Html;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;

import com.melritia.calendartracker.model.EventInstance;
import com.melritia.calendartracker.model.Recurrence;

import java.util.Calendar;
import java.util.Locale;

import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.joda.time.LocalTime;
import org.joda.time.format.DateTimeFormat;

public class DialogForCreationCallback extends DialogFragment {
    /**
     * Optional; notifyListener does nothing while it is null.
     */
    private DismissListener listener;

    public interface DismissListener {
        void onDismissed(DialogForCreationCallback dialog);
    }

    @Bind(R.id.event_instance_date)
    TextView mDate;

    @Bind(R.id.event_instance_time)
    TextView mTime;

    @Bind(R.id.event_instance_adjust_schedule)
    CheckBox mAdjustSchedule;

    @Bind(R.id.event_instance_adjust_schedule_label)
    TextView mAdjustScheduleLabel;

    @Bind(R.id.event_instance_adjust_schedule_preview)
    TextView mAdjustSchedulePreviewText;

    private TimePickerHolder timeHolder;

    private DatePickerHolder dateHolder;

    public void setListener(DismissListener listener) {
        this.listener = listener;
    }

    public void notifyListener() {
        if (listener != null) {
            listener.onDismissed(this);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // In this class, cancelling is the only path that calls notifyListener; the method is
        // public, so other paths can call it as well.
        super.onCancel(dialog);
        notifyListener();
    }

    /**
     * Must run before saveToEvent, which reads the two holders created here.
     */
    protected void bindViews(View parent, final EventInstance eventInstance) {
        // Binding
        ButterKnife.bind(this, parent);

        // date
        LocalDate date = LocalDate.fromCalendarFields(eventInstance.getDate());
        dateHolder = new DatePickerHolder(getActivity(), mDate, date);
        // The listener is attached after the holder's constructor has already shown the start
        // date, so that first showDate fires no callback; the explicit updateAdjustSchedule call
        // below covers the starting state.
        dateHolder.setDateChangeListener(new DatePickerHolder.DateChangeListener() {
            @Override
            public void onDateChanged(DatePickerHolder holder, LocalDate date) {
                updateAdjustSchedule(eventInstance, date);
            }
        });

        // time
        timeHolder = new TimePickerHolder(getActivity(), mTime, eventInstance.getTime());

        updateAdjustSchedule(eventInstance, date);
    }

    protected View createTitleView(LayoutInflater inflater, EventInstance eventInstance) {
        View titleView = inflater.inflate(R.layout.event_instance_edition_dialog_title, null);
        ImageView titleIcon = (ImageView) titleView.findViewById(R.id.value_instance_icon);
        if (eventInstance.getEvent().hasIcon()) {
            titleIcon.setImageDrawable(eventInstance.getEvent().getIcon());
            titleIcon.setVisibility(View.VISIBLE);
        } else {
            titleIcon.setVisibility(View.GONE);
        }

        TextView titleText = (TextView) titleView.findViewById(R.id.value_instance_title);
        titleText.setText(eventInstance.getEvent().getName());

        return titleView;
    }

    /**
     * Offers the option only when the picked date is today or later, the event has a next
     * recurrence, and that recurrence falls on another day. It then builds a new Recurrence from
     * the event's recurrence, passes it the picked date, and compares the next occurrence that
     * results with the current one. Example: the next recurrence is on the 10th and the user picks
     * the 12th; if the resulting next occurrence differs from the 10th's date-time, both are
     * previewed, and if they match, the option is hidden.
     */
    private void updateAdjustSchedule(EventInstance eventInstance, LocalDate date) {
        // Offer adjusting the schedule only for today or future dates that differ from the next recurrence
        if ((date.isEqual(LocalDate.now()) || date.isAfter(LocalDate.now())) &&
                eventInstance.getEvent().getNextRecurrence() != null &&
                !eventInstance.getEvent().getNextRecurrence().toLocalDate().isEqual(date)) {
            Recurrence recurrence = new Recurrence(eventInstance.getEvent().getRecurrence());
            Calendar adjustedDate = recurrence.adjustBaseDateForOccurrenceAndGetNextRecurrence(date);
            LocalDateTime current = eventInstance.getEvent().getNextRecurrence();
            LocalDateTime next = LocalDateTime.fromCalendarFields(recurrence.getNextOccurrence(adjustedDate));
            // Equal date-times mean the adjustment would change nothing, so the option is hidden.
            if (!current.isEqual(next)) {
                mAdjustSchedule.setVisibility(View.VISIBLE);
                mAdjustScheduleLabel.setVisibility(View.VISIBLE);

                // The preview string gets the current and then the adjusted next occurrence as its
                // two format arguments, both in the full date-time style, and is rendered as HTML.
                mAdjustSchedulePreviewText.setText(Html.fromHtml(
                        String.format(
                            getString(R.string.event_instance_adjust_schedule_preview),
                            current.toString(DateTimeFormat.fullDateTime()),
                            next.toString(DateTimeFormat.fullDateTime())
                        )
                ));
            } else {
                hideAdjustSchedule();
            }
        } else {
            hideAdjustSchedule();
        }
    }

    /**
     * Unchecking a checked box fires onAdjustScheduled(false) through the binder's listener, which
     * also hides the preview; the preview view is not touched directly here.
     */
    private void hideAdjustSchedule() {
        mAdjustSchedule.setChecked(false);
        mAdjustSchedule.setVisibility(View.GONE);
        mAdjustScheduleLabel.setVisibility(View.GONE);
    }

    /**
     * The preview is shown only while the box is checked.
     */
    @OnCheckedChanged(R.id.event_instance_adjust_schedule)
    public void onAdjustScheduled(boolean checked) {
        if (checked) {
            mAdjustSchedulePreviewText.setVisibility(View.VISIBLE);
        } else {
            mAdjustSchedulePreviewText.setVisibility(View.GONE);
        }
    }

    /**
     * The date is stored as a Calendar set to the start of the picked day in the default time
     * zone, and the time is stored separately. The checkbox state is passed to save as its flag.
     */
    protected void saveToEvent(EventInstance eventInstance) {
        eventInstance.setDate(dateHolder.getDate().toDateTimeAtStartOfDay().toCalendar(Locale.getDefault()));
        eventInstance.setTime(timeHolder.getTime());
        eventInstance.save(mAdjustSchedule.isChecked());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        CalendarApp.getWatcher(CalendarApp.getInstance()).watch(this);
    }

    /**
     * Keeps the chosen date for one text view. Clicking the view opens a date picker that starts
     * on the current date; the picked date is then shown and reported to the change listener.
     */
    private static class DatePickerHolder implements DatePickerDialog.OnDateSetListener, View.OnClickListener {
        private LocalDate date;
        private boolean dateSet;
        private final Context context;
        private final TextView dateView;
        private DateChangeListener dateChangeListener;

        public DatePickerHolder(Context context, TextView dateView, LocalDate currentDate) {
            this.context = context;
            this.dateView = dateView;
            showDate(dateView, currentDate);
            dateView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            LocalDate date = getDate();
            // DatePickerDialog counts months from 0 while LocalDate counts from 1, so March (3) is
            // passed as 2.
            DatePickerDialog pickerDialog =
                    DialogUtils.createDatePickerDialog(context, this, date.getYear(), date.getMonthOfYear() - 1, date.getDayOfMonth());
            pickerDialog.show();
        }

        /**
         * Stores the date first, so the listener and getDate already see the new value, then shows
         * it in the medium date style.
         */
        public void showDate(TextView dateView, LocalDate date) {
            this.date = date;
            if (dateChangeListener != null) {
                dateChangeListener.onDateChanged(this, date);
            }
            dateView.setText(date.toString(DateTimeFormat.mediumDate()));
        }

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            // Converts back the other way: a picker month of 2 becomes LocalDate month 3.
            LocalDate date = new LocalDate(year, monthOfYear + 1, dayOfMonth);
            showDate(dateView, date);
            dateSet = true;
        }

        public LocalDate getDate() {
            return date;
        }

        public void setDateChangeListener(DateChangeListener dateChangeListener) {
            this.dateChangeListener = dateChangeListener;
        }

        public static interface DateChangeListener {
            void onDateChanged(DatePickerHolder holder, LocalDate date);
        }
    }

    /**
     * Same pattern for the time: clicking opens a time picker that starts on the current time, in
     * 24-hour mode when the device uses it, and the picked hour and minute replace the stored
     * time.
     */
    private static class TimePickerHolder implements TimePickerDialog.OnTimeSetListener, View.OnClickListener {
        private LocalTime time;
        private boolean timeSet;
        private final Context context;
        private final TextView timeView;

        public TimePickerHolder(Context context, TextView timeView, LocalTime currentTime) {
            this.context = context;
            this.timeView = timeView;
            showTime(timeView, currentTime);
            timeView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            LocalTime time = getTime();
            TimePickerDialog pickerDialog =
                    DialogUtils.createTimePickerDialog(context, this, time.getHourOfDay(), time.getMinuteOfHour(), DateFormat.is24HourFormat(context));
            pickerDialog.show();
        }

        public void showTime(TextView timeView, LocalTime time) {
            this.time = time;
            timeView.setText(time.toString(DateTimeFormat.shortTime()));
        }

        public LocalTime getTime() {
            return time;
        }

        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            // A picked time always has zero seconds.
            LocalTime time = new LocalTime(hourOfDay, minute);
            showTime(timeView, time);
            timeSet = true;
        }
    }
}
