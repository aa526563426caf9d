/*
 * Connects the archive checkbox to EventEditionArchivingDialogFragment.onArchivingChanged, using
 * the ButterKnife finder to convert the callback argument into the parameter type that the
 * fragment method declares.
 */
package com.melritia.calendartracker;

import android.widget.CompoundButton;

import butterknife.ButterKnife;

/**
 * Forwards the archive checkbox to the fragment's onArchivingChanged.
 */
class ArchivingCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final EventEditionArchivingDialogFragment$$ViewBinder binder;
    final EventEditionArchivingDialogFragment fragment;
    final ButterKnife.Finder finder;

    ArchivingCheckedListener(EventEditionArchivingDialogFragment$$ViewBinder binder, EventEditionArchivingDialogFragment fragment, ButterKnife.Finder finder) {
        this.binder = binder;
        this.fragment = fragment;
        this.finder = finder;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        // castParam turns the button, the first argument of onCheckedChanged, into the first
        // parameter of onArchivingChanged. The fragment therefore gets the button itself, not the
        // checked flag.
        fragment.onArchivingChanged(finder.castParam(button, "onCheckedChanged", 0, "onArchivingChanged", 0));
    }
}
