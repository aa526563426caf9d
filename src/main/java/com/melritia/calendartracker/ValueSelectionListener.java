package com.melritia.calendartracker;

import android.content.DialogInterface;
import android.widget.TextView;

class ValueSelectionListener implements android.content.DialogInterface.OnClickListener {
    public ValueSelectionListener(EventEditionValueSetupDialogFragment eventeditionvaluesetupdialogfragment, TextView textview, ValueHolder valueHolder) {
        fragment = eventeditionvaluesetupdialogfragment;
        holder = valueHolder;
        textView = textview;
    }

    /**
     * The index i is used for both statLabelIds and valueTypeFlags. Both arrays must match the
     * order and length of the labels that were shown.
     */
    public void onClick(DialogInterface dialoginterface, int i) {
        EventEditionValueSetupDialogFragment setupDialogFragment = fragment;
        TextView textView1 = textView;
        int j = fragment.statLabelIds[i];
        setupDialogFragment.setStatLabel(textView1, j);
        holder.setValue(fragment.valueTypeFlags[i]);
    }

    final EventEditionValueSetupDialogFragment fragment;
    private final ValueHolder holder;
    private final TextView textView;
}
