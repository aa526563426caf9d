/*
 * Connects ReportItemSelectionDialogFragment to its inflated layout: bind looks up the event_list
 * view, casts it and stores it in mEventRV, and unbind sets that field back to null.
 */
package com.melritia.calendartracker;

import butterknife.ButterKnife;

public class ReportItemSelectionDialogFragment$$ViewBinder<T extends ReportItemSelectionDialogFragment>
    implements ButterKnife.ViewBinder<T>
{

    public ReportItemSelectionDialogFragment$$ViewBinder()
    {
    }

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source)
    {
        // findRequiredView fails when the id is not in the view tree, and the quoted field name
        // labels that error.
        target.mEventRV = finder.castView(finder.findRequiredView(source, R.id.event_list, "field 'mEventRV'"), R.id.event_list, "field 'mEventRV'");
    }

    @Override
    public void unbind(T target)
    {
        target.mEventRV = null;
    }
}
