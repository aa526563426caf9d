/*
 * Binds the archiving dialog's views to its fragment: the archive check box becomes mArchive with
 * a checked-change listener, the help icon gets a click listener, and unbind clears mArchive.
 */
package com.melritia.calendartracker;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.ButterKnife;

public class EventEditionArchivingDialogFragment$$ViewBinder<T extends EventEditionArchivingDialogFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The same view serves as both field and listener source, so it is looked up once and
        // reused for the cast and for the listener.
        View view = finder.findRequiredView(source, R.id.archive, "field 'mArchive' and method 'onArchivingChanged'");
        target.mArchive = finder.castView(view, R.id.archive, "field 'mArchive'");
        ((CompoundButton) view).setOnCheckedChangeListener(new ArchivingCheckedListener(this, target, finder));

        view = finder.findRequiredView(source, R.id.help_icon, "method 'onHelpClicked'");
        view.setOnClickListener(new ArchivingHelpClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        target.mArchive = null;
    }
}
