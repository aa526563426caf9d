/*
 * Shows the first step of event creation: a dialog whose three toggle buttons act as a
 * single-choice selector for the event type, with an explanation text and a done button.
 * onButtonChecked keeps at most one button checked, records the chosen type string in
 * selectedType, and rewrites and repositions the explanation. onDonePressed opens
 * EventEditionDialogFragment for that type with this fragment as its listener. onFragmentReady
 * closes this dialog once that fragment reports back. Views are bound in onCreateDialog and
 * released in onDestroyView.
 */
package com.melritia.calendartracker;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import java.util.List;

public class EventCreationDialogFragment extends android.support.v4.app.DialogFragment implements DialogInterface.OnShowListener, EventEditionDialogListener {

    /**
     * Type handed to the edition dialog; it stays "OCCURRENCE" if done is pressed before any
     * button is checked.
     */
    String selectedType = "OCCURRENCE";
    @Bind(R.id.occurrence_type)
    ToggleButton mOccurrenceTypeBtn;
    @Bind(R.id.value_type)
    ToggleButton mValueTypeBtn;
    @Bind(R.id.habit_type)
    ToggleButton mHabitTypeBtn;
    @Bind({R.id.occurrence_type, R.id.habit_type, R.id.value_type})
    List mTypeButtons;
    @Bind(R.id.creation_type_explanation_text)
    TextView mExplanationText;
    @Bind(R.id.done_button)
    Button mDoneButton;
    /**
     * True only while onButtonChecked unchecks the other buttons, so their resulting unchecked
     * callbacks are not treated as the user unchecking a button.
     */
    private boolean suppressCheckCallback = false;

    public EventCreationDialogFragment() {
        // Required empty public constructor
    }

    public static EventCreationDialogFragment newInstance() {
        return new EventCreationDialogFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = new android.support.v7.view.ContextThemeWrapper(getActivity(), CalendarUtils.getDialogTheme());
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with the themed inflater and no parent, because the AlertDialog supplies the
        // container through setView. Binding right after inflation makes the fields usable before
        // the dialog is shown.
        View dialogView = layoutInflater.inflate(R.layout.event_creation_type_dialog, null);
        ButterKnife.bind(this, dialogView);

        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(context);
        builder.setTitle(R.string.event_creation_type_title)
                .setView(dialogView);
        Dialog dialog = builder.create();
        // onShow resizes the dialog once it is on screen.
        dialog.setOnShowListener(this);
        return dialog;
    }

    @OnClick(R.id.done_button)
    public void onDonePressed() {
        EventEditionDialogFragment detailEditDialogFragment = EventEditionDialogFragment.newInstanceForType(selectedType);
        // Registering as listener lets onFragmentReady dismiss this dialog; the class name string
        // serves as the fragment tag.
        detailEditDialogFragment.setListener(this);
        detailEditDialogFragment.show(getFragmentManager(), EventEditionDialogFragment.class.toString());
    }

    @OnCheckedChanged({R.id.occurrence_type, R.id.value_type, R.id.habit_type})
    public void onButtonChecked(ToggleButton buttonSelected, boolean isChecked) {
        // Example: checking habit sets the flag and unchecks occurrence and value, whose false
        // callbacks are then ignored. It then shows the habit explanation centred vertically, with
        // selectedType "HABIT".
        if (isChecked) {
            suppressCheckCallback = true;
            for (Object item : mTypeButtons) {
                ToggleButton button = (ToggleButton) item;
                if (button != (buttonSelected)) {
                    button.setChecked(false);
                }
            }
            suppressCheckCallback = false;
            // The layout params are read as LinearLayout params, so the text's parent must be a
            // LinearLayout; gravity then places the text at top, centre or bottom.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mExplanationText.getLayoutParams();
            if (buttonSelected.equals(mOccurrenceTypeBtn)) {
                mExplanationText.setText(R.string.event_creation_occurrence_type_explanation);
                selectedType = "OCCURRENCE";
                layoutParams.gravity = Gravity.TOP;
            } else if (buttonSelected.equals(mHabitTypeBtn)) {
                mExplanationText.setText(R.string.event_creation_habit_type_explanation);
                selectedType = "HABIT";
                layoutParams.gravity = Gravity.CENTER_VERTICAL;
            } else {
                mExplanationText.setText(R.string.event_creation_value_type_explanation);
                selectedType = "VALUE";
                layoutParams.gravity = Gravity.BOTTOM;
            }
            mExplanationText.setLayoutParams(layoutParams);
        } else if (!suppressCheckCallback) {
            buttonSelected.setChecked(true);
        }
    }

    @Override
    public void onDestroyView() {
        getLoaderManager().destroyLoader(3);
        // Unbinding nulls the view fields, so onButtonChecked must not run after this point.
        ButterKnife.unbind(this);
        CalendarApp.getRefWatcher(CalendarApp.getAppContext()).watch(this);
        super.onDestroyView();
    }

    @Override
    public void onShow(DialogInterface dialog) {
        CalendarUtils.resizeDialog(getActivity(), getDialog());
    }

    @Override
    public void onFragmentReady(EventEditionDialogFragment fragment) {
        // Clearing the listener first keeps the edition fragment from referring to this fragment
        // after it is dismissed.
        fragment.setListener(null);
        dismiss();
    }
}
