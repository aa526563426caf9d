/*
 * Shows an upcoming reminder for an event: its icon, its name and the time of its next recurrence.
 * Tapping the card builds a new instance of the event for the date of that recurrence and opens
 * the edition dialog for it, using the fragment manager stored when the card was bound.
 */
package com.melritia.calendartracker;

import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melritia.calendartracker.model.Event;

import java.util.Calendar;
import java.util.Locale;

import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;

class EventInstanceViewHandler$CardAdapter$ReminderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    /**
     * Set by bindReminder and used by onClick to show the dialog.
     */
    FragmentManager fragmentManager;
    /**
     * The event last bound. onClick and saveEvent read it, so both require a prior bindReminder.
     */
    Event event;
    @Bind(R.id.icon)
    ImageView mIcon;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.reminder_time_value)
    TextView mTime;

    public EventInstanceViewHandler$CardAdapter$ReminderViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bindReminder(ThemedActivity fragmentActivity, Event event) {
        this.event = event;
        if (this.event.hasIcon()) {
            Drawable icon = this.event.getIcon();
            mIcon.setImageDrawable(icon);
            mIcon.setVisibility(View.VISIBLE);
        } else {
            mIcon.setVisibility(View.GONE);
        }
        mTitle.setText(this.event.getName());
        // Only the time of the next recurrence is shown, in the medium time style.
        mTime.setText(this.event.getNextRecurrence().toString(DateTimeFormat.mediumTime()));
        fragmentManager = fragmentActivity.getSupportFragmentManager();
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The next recurrence is converted with the UTC zone into a Calendar for the default
        // locale, and ThemeUtils.clearTime is applied to it before it is passed to getNewInstance
        // as the new instance's date.
        Calendar nextInstanceDate = event.getNextRecurrence().toDateTime(DateTimeZone.UTC)
                .toCalendar(Locale.getDefault());
        ThemeUtils.clearTime(nextInstanceDate);
        CancelableDialogFragment dialog = EventInstanceViewHandler.createEditionDialog(event.getNewInstance(nextInstanceDate));
        if (dialog != null) {
            dialog.show(fragmentManager, dialog.getClass().toString());
        }
    }

    /**
     * Delegates to event.save with both flags true, and depends on bindReminder having set event.
     */
    public void saveEvent() {
        event.save(true, true);
    }
}
