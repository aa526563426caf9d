/*
 * A dialog page that edits an event's recurrence action: whether it shows a reminder, whether it
 * logs automatically, and the autolog value, whose control depends on the event type. A HABIT
 * event picks the value from a spinner and a VALUE event types it into a text field; each control
 * is visible only while the autolog switch is on. The type and the action come from the arguments
 * first and from the saved state later, under the same keys. applyTo writes the switches and, for
 * VALUE events, the parsed value into the action before setting it on the event.
 */
package com.melritia.calendartracker;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.view.ContextThemeWrapper;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.melritia.calendartracker.model.Event;
import com.melritia.calendartracker.model.RecurrenceAction;
import com.melritia.calendartracker.model.ValueEventInstance;

import java.math.BigDecimal;

import org.parceler.Parcels;

public class EventEditionRecurrenceActionDialogFragment extends BaseDialogFragment
    implements DialogInterface.OnShowListener {
    @Bind(R.id.event_recurrence_action_reminder)
    Switch mReminderSwitch;
    @Bind(R.id.event_recurrence_action_autolog_help_icon)
    View mAutologSwitchHelp;
    @Bind(R.id.event_recurrence_action_autolog)
    Switch mAutologSwitch;
    @Bind(R.id.event_recurrence_action_autolog_value)
    Spinner mAutologSpinner;
    @Bind(R.id.event_recurrence_action_autolog_manual_value_container)
    View mManualAutologContainer;
    @Bind(R.id.event_recurrence_action_autolog_manual_value)
    TextView mManualAutologValue;

    /**
     * Compared with Event.HABIT and Event.VALUE; any other type shows neither autolog control.
     */
    private String eventType;
    /**
     * One object for the dialog's whole life; applyTo changes it in place before handing it to the
     * event.
     */
    RecurrenceAction recurrenceAction;

    public static EventEditionRecurrenceActionDialogFragment newInstance(String eventType, RecurrenceAction recurrenceAction) {
        EventEditionRecurrenceActionDialogFragment fragment = new EventEditionRecurrenceActionDialogFragment();
        Bundle args = new Bundle();
        args.putString("eventType", eventType);
        // The whole recurrence action is stored under this key
        args.putParcelable("showsReminder", Parcels.wrap(recurrenceAction));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept as a local because the spinner adapter below needs the same themed context as the
        // inflater.
        ContextThemeWrapper context = new ContextThemeWrapper(getActivity(), DialogUtils.getDialogTheme());
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = inflater.inflate(R.layout.event_edition_recurrence_action_dialog, null);
        ButterKnife.bind(this, rootView);

        if (savedInstanceState == null) {
            Bundle arguments = getArguments();
            this.recurrenceAction =  Parcels.unwrap(arguments.getParcelable("showsReminder"));
            this.eventType = arguments.getString("eventType");
        } else {
            this.recurrenceAction = Parcels.unwrap(savedInstanceState.getParcelable("showsReminder"));
            this.eventType = savedInstanceState.getString("eventType");
        }

        mReminderSwitch.setChecked(recurrenceAction.showsReminder());
        boolean autoLog = recurrenceAction.hasAutoLog();
        mAutologSwitch.setChecked(autoLog);

        // These visibility rules match onAutologToggled, so the initial state and later toggles
        // agree.
        mAutologSpinner.setVisibility(autoLog && eventType.equals(Event.HABIT) ? View.VISIBLE : View.GONE);
        mManualAutologContainer.setVisibility(autoLog && eventType.equals(Event.VALUE) ? View.VISIBLE : View.GONE);
        if(eventType.equals(Event.HABIT)) {
            ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
                    context, R.array.event_instance_recurrence_action_autolog_values, android.R.layout.simple_spinner_item);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

            mAutologSpinner.setAdapter(adapter);
            // Position 0 stays selected when the stored value is outside 0 to 2, because the
            // switch below then changes nothing.
            mAutologSpinner.setSelection(0);
            mAutologSpinner.setOnItemSelectedListener(new AutologItemSelectedListener(this));

            // Spinner entries are in reverse order of the autolog values
            switch(recurrenceAction.getAutoLogValue()) {
                // For example, a stored value of 0 selects position 2, the last entry.
                case 0: mAutologSpinner.setSelection(2); break;
                case 1: mAutologSpinner.setSelection(1); break;
                case 2: mAutologSpinner.setSelection(0); break;
                default: break;
            }
        } else if(eventType.equals(Event.VALUE)) {
            mManualAutologValue.setText(recurrenceAction.getAutologBigDecimal().toString());
        }

        BusProvider.getInstance().register(this);
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("eventType", this.eventType);
        outState.putParcelable("showsReminder", Parcels.wrap(this.recurrenceAction));
    }

    @Override
    boolean applyTo(Event event) {
        // Both flags are set on the action before any parsing, so a failed parse below still
        // leaves them changed on the fragment's copy.
        recurrenceAction.setShowReminder(mReminderSwitch.isChecked());
        recurrenceAction.setAutoLog(mAutologSwitch.isChecked());

        if(eventType.equals(Event.VALUE)) {
            // The text is parsed even when autolog is off, so an unparseable field blocks applying
            // either way; on failure parseValue gives a null first and a message in second.
            Pair<BigDecimal, String> pair = ValueEventInstance.parseValue(mManualAutologValue.getText().toString());
            if(pair.first == null) {
                showError(pair.second);
                // Returning false leaves the event untouched.
                return false;
            }
            recurrenceAction.setAutoLogValue(pair.first);
        }

        event.setRecurrenceAction(this.recurrenceAction);
        return true;
    }

    @OnCheckedChanged(R.id.event_recurrence_action_autolog)
    public void onAutologToggled(boolean isChecked) {
        mAutologSpinner.setVisibility(isChecked && eventType.equals(Event.HABIT) ? View.VISIBLE : View.GONE);
        mManualAutologContainer.setVisibility(isChecked && eventType.equals(Event.VALUE) ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.event_recurrence_action_autolog_help_icon)
    public void onAutoLogHelpClicked(View view) {
        showHelp(view, R.string.event_recurrence_action_autolog_explanation_text);
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        // Unregistering happens on dismiss, pairing with the register call in onCreateView.
        BusProvider.getInstance().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        CalendarApp.getRefWatcher(CalendarApp.getInstance()).watch(this);
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        // Runs when the dialog is shown and lets DialogUtils adjust the dialog for the activity.
        DialogUtils.adjustDialog(getActivity(), getDialog());
    }
}
