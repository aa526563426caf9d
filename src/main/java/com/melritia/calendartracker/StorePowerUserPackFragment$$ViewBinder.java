/*
 * Binds StorePowerUserPackFragment by first running the StoreBaseFragment binder for the inherited
 * fields and then filling mSummary from the summary view. unbind likewise clears the base fields
 * before nulling mSummary.
 */
package com.melritia.calendartracker;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class StorePowerUserPackFragment$$ViewBinder<T extends StorePowerUserPackFragment>
    extends StoreBaseFragment$$ViewBinder<T>
{

    public StorePowerUserPackFragment$$ViewBinder()
    {
    }

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source)
    {
        super.bind(finder, target, source);
        target.mSummary = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.summary, "field 'mSummary'"), R.id.summary, "field 'mSummary'");
    }

    @Override
    public void unbind(T target)
    {
        super.unbind(target);
        target.mSummary = null;
    }
}
