/*
 * Sends clicks on the archiving help view to the fragment's onHelpClicked. Because it extends
 * DebouncingOnClickListener, doClick runs instead of onClick and rapid repeat clicks are dropped.
 */
package com.melritia.calendartracker;

import android.view.View;

/**
 * Forwards clicks to the fragment's onHelpClicked.
 */
class ArchivingHelpClickListener extends butterknife.internal.DebouncingOnClickListener {
    final EventEditionArchivingDialogFragment$$ViewBinder binder;
    final EventEditionArchivingDialogFragment fragment;

    ArchivingHelpClickListener(EventEditionArchivingDialogFragment$$ViewBinder binder, EventEditionArchivingDialogFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onHelpClicked(view);
    }
}
