/*
 * Shows a dialog that lets the user convert an event to one of the other two event types.
 * newInstance stores the event in the fragment arguments. onCreateDialog inflates the themed
 * layout, binds the views, restores the event into the event field and hides what does not apply
 * to the current type. Each option's click handler converts that stored event and closes the
 * dialog, so onCreateDialog must have run first, and onDestroyView releases the bound views.
 */
package com.melritia.calendartracker;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melritia.calendartracker.model.Event;

import org.parceler.Parcels;

public class EventTypeConversionDialogFragment extends DialogFragment {

    /**
     * Set in onCreateDialog and read by the three click handlers; it is null until the dialog has
     * been created.
     */
    Event event;
    @Bind(R.id.occurrence_type)View mOccurrenceOption;
    @Bind(R.id.habit_type)View mHabitOption;
    @Bind(R.id.value_type)View mValueOption;
    @Bind(R.id.from_occurrence1)View mFromOccurrence1;
    @Bind(R.id.from_occurrence2)View mFromOccurrence2;
    @Bind(R.id.from_habit1)View mFromHabit1;
    @Bind(R.id.from_habit2)View mFromHabit2;
    @Bind(R.id.from_value1)View mFromValue1;
    @Bind(R.id.from_value2)View mFromValue2;

    public static EventTypeConversionDialogFragment newInstance(Event event) {
        final EventTypeConversionDialogFragment dialog = new EventTypeConversionDialogFragment();
        Bundle args = new Bundle();
        // Parcels.wrap turns the event into a Parcelable so it can live in the argument bundle and
        // survive the fragment being recreated.
        args.putParcelable("event", Parcels.wrap(event));
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Wrapping the activity with the dialog theme makes both the inflated layout and the
        // builder use that theme.
        final Context context = new ContextThemeWrapper(getActivity(), DialogUtils.getDialogThemeId());
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.event_type_conversion_dialog, null);
        // Binding has to happen before the switch below, which reads the bound fields.
        ButterKnife.bind(this, dialogView);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.event_type_conver_title).setView(dialogView);
        event = Parcels.unwrap(getArguments().getParcelable("event"));

        // For an occurrence event the occurrence option is hidden along with the habit and value
        // "from" views, leaving the two other options and the occurrence "from" views; the habit
        // and value cases mirror this. Any other type keeps every view visible.
        switch (event.getType()) {
            case Event.OCCURRENCE:
                mOccurrenceOption.setVisibility(View.GONE);
                mFromHabit1.setVisibility(View.GONE);
                mFromHabit2.setVisibility(View.GONE);
                mFromValue1.setVisibility(View.GONE);
                mFromValue2.setVisibility(View.GONE);
                break;
            case Event.HABIT:
                mHabitOption.setVisibility(View.GONE);
                mFromOccurrence1.setVisibility(View.GONE);
                mFromOccurrence2.setVisibility(View.GONE);
                mFromValue1.setVisibility(View.GONE);
                mFromValue2.setVisibility(View.GONE);
                break;
            case Event.VALUE:
                mValueOption.setVisibility(View.GONE);
                mFromHabit1.setVisibility(View.GONE);
                mFromHabit2.setVisibility(View.GONE);
                mFromOccurrence1.setVisibility(View.GONE);
                mFromOccurrence2.setVisibility(View.GONE);
                break;
            default:
                break;
        }

        return builder.create();
    }

    @OnClick(R.id.occurrence_type)
    public void onOccurrence(View v) {
        // The conversion acts on the instance restored from the arguments, and then the dialog
        // closes.
        event.convertTo(Event.OCCURRENCE);
        dismiss();
    }

    @OnClick(R.id.habit_type)
    public void onHabit(View v) {
        event.convertTo(Event.HABIT);
        dismiss();
    }

    @OnClick(R.id.value_type)
    public void onValue(View v) {
        event.convertTo(Event.VALUE);
        dismiss();
    }

    @Override
    public void onDestroyView() {
        // Unbinding first clears the view fields, and then the fragment is handed to the app's
        // reference watcher.
        ButterKnife.unbind(this);
        CalendarApp.getRefWatcher(CalendarApp.getContext()).watch(this);
        super.onDestroyView();
    }
}
