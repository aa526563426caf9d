package com.melritia.calendartracker;

import android.content.DialogInterface;
import android.widget.TextView;

class ValueSelectionListener implements android.content.DialogInterface.OnClickListener {
    public ValueSelectionListener(EventEditionValueSetupDialogFragment fragment, TextView textView, ValueHolder holder) {
        this.fragment = fragment;
        this.holder = holder;
        this.textView = textView;
    }

    /**
     * The index which is used for both statLabelIds and valueTypeFlags. Both arrays must match the
     * order and length of the labels that were shown.
     */
    public void onClick(DialogInterface dialog, int which) {
        fragment.setStatLabel(textView, fragment.statLabelIds[which]);
        holder.setValue(fragment.valueTypeFlags[which]);
    }

    final EventEditionValueSetupDialogFragment fragment;
    private final ValueHolder holder;
    private final TextView textView;
}
