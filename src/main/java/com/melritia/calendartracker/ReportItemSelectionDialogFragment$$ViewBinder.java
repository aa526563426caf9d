package com.melritia.calendartracker;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

public class ReportItemSelectionDialogFragment$$ViewBinder<T extends ReportItemSelectionDialogFragment>
    implements ButterKnife.ViewBinder<T>
{

    public ReportItemSelectionDialogFragment$$ViewBinder()
    {
    }

    @Override
    public void bind(ButterKnife.Finder finder, T reportitemselectiondialogfragment, Object obj)
    {
        // A missing event_list view in the layout fails here, not later at first use.
        reportitemselectiondialogfragment.mEventRV = (RecyclerView)finder.castView((View)finder.findRequiredView(obj, R.id.event_list, "field 'mEventRV'"), R.id.event_list, "field 'mEventRV'");
    }

    @Override
    public void unbind(T reportitemselectiondialogfragment)
    {
        // Cleared so the fragment holds no view reference once unbound.
        reportitemselectiondialogfragment.mEventRV = null;
    }
}
