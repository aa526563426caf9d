/*
 * On click, shows a list dialog of the fragment's stat labels, resolved from statLabelIds through
 * getString, and lets ValueSelectionListener apply the picked row to the text view and the holder.
 */
package com.melritia.calendartracker;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

class ValueSetupClickListener implements android.view.View.OnClickListener {

    public ValueSetupClickListener(EventEditionValueSetupDialogFragment fragment, Context context, TextView textView, ValueHolder holder) {
        this.fragment = fragment;
        this.holder = holder;
        this.textView = textView;
        this.context = context;
    }

    public void onClick(View view) {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(context);
        String labels[] = new String[fragment.statLabelIds.length];
        // labels keeps the order of statLabelIds, so the position the list dialog reports indexes
        // statLabelIds and valueTypeFlags alike; with three ids, rows 0 to 2 match entries 0 to 2.
        for (int i = 0; i < fragment.statLabelIds.length; i++) {
            labels[i] = fragment.getString(fragment.statLabelIds[i]);
        }
        builder.setItems(labels, new ValueSelectionListener(fragment, textView, holder));
        builder.create().show();
    }

    final EventEditionValueSetupDialogFragment fragment;
    private final ValueHolder holder;
    private final TextView textView;
    private final Context context;
}
