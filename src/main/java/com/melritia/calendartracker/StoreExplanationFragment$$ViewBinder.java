/*
 * Binds StoreExplanationFragment's summary view: bind finds the required summary view, casts it to
 * TextView and stores it in mSummary, and unbind sets that field back to null.
 */
package com.melritia.calendartracker;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class StoreExplanationFragment$$ViewBinder<T extends StoreExplanationFragment>
    implements ButterKnife.ViewBinder<T>
{

    public StoreExplanationFragment$$ViewBinder()
    {
    }

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source)
    {
        target.mSummary = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.summary, "field 'mSummary'"), R.id.summary, "field 'mSummary'");
    }

    @Override
    public void unbind(T target)
    {
        target.mSummary = null;
    }
}
