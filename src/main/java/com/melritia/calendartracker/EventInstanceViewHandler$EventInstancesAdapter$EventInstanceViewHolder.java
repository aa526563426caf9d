/*
 * Fills one row of an event's instance list with the instance date, its note and the time it was
 * logged. The date text uses the owning adapter's dateFormat, so the row keeps a reference to that
 * adapter. The habit and value rows extend this class and set their own field after calling
 * bindInstance.
 */
package com.melritia.calendartracker;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melritia.calendartracker.model.EventInstance;

import java.util.Calendar;

import org.joda.time.LocalDateTime;
import org.joda.time.format.DateTimeFormat;

class EventInstanceViewHandler$EventInstancesAdapter$EventInstanceViewHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.date)
    TextView mDate;
    @Bind(R.id.note)
    TextView mNote;
    @Bind(R.id.creation_date)
    TextView mLoggedOnDate;
    @Bind(R.id.creation_time)
    TextView mLoggedOnTime;
    /**
     * Gives this row and its subclasses access to the adapter's date and value formats and its
     * activity.
     */
    final EventInstanceViewHandler$EventInstancesAdapter adapter;

    public EventInstanceViewHandler$EventInstancesAdapter$EventInstanceViewHolder(EventInstanceViewHandler$EventInstancesAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        ButterKnife.bind(this, view);
    }

    public void bindInstance(EventInstance instance) {
        // The adapter's format uses UTC and the pattern month name and day, so an instance on 5
        // March shows as "March 05" in an English locale.
        String instanceDate = adapter.dateFormat.format(instance.getDate().getTime());
        mDate.setText(instanceDate);
        ThemeUtils.setTextOrHide(instance.getNote(), mNote);
        TextView dateTextView = mLoggedOnDate;
        TextView timeTextView = mLoggedOnTime;
        // As on the cards, the Calendar date and the LocalDateTime stamp are compared as LocalDate
        // values.
        LocalDateTime localDateTime = instance.getCreatedOnLocal();
        // As on the cards, the creation date shows only when it is another day, wrapped in
        // parentheses. The time always shows after a dash.
        if (!org.joda.time.LocalDate.fromCalendarFields(instance.getDate()).isEqual(localDateTime.toLocalDate())) {
            dateTextView.setText("( " + localDateTime.toString(DateTimeFormat.mediumDate()) + " )");
            dateTextView.setVisibility(View.VISIBLE);
        } else {
            dateTextView.setVisibility(View.GONE);
        }
        timeTextView.setText("- " + localDateTime.toString(DateTimeFormat.mediumTime()));

    }
}
