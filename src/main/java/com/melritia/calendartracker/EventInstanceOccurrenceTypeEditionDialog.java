/*
 * Occurrence part of the instance edition dialog. It adds no fields of its own: showInstance has
 * nothing to fill and readInstance always accepts, so the result rests on the common fields alone.
 */
package com.melritia.calendartracker;

import android.view.View;

import com.melritia.calendartracker.model.OccurrenceEventInstance;

/**
 * Edits an occurrence: date, time and note.
 */
public class EventInstanceOccurrenceTypeEditionDialog extends CancelableDialogFragment {

    public static EventInstanceOccurrenceTypeEditionDialog newInstance(OccurrenceEventInstance instance) {
        return withInstance(new EventInstanceOccurrenceTypeEditionDialog(), instance);
    }

    @Override
    int getLayoutId() {
        return R.layout.event_instance_occurrence_edition_dialog;
    }

    @Override
    void showInstance(View view) {
    }

    @Override
    boolean readInstance() {
        return true;
    }
}
