/*
 * Binds the chip_cloud view to mCategoryList and attaches a CategoryHelpClickListener to the help
 * icon; unbind clears only mCategoryList because the help icon is not kept in a field.
 */
package com.melritia.calendartracker;

import android.view.View;

import butterknife.ButterKnife;

public class EventEditionCategoryDialogFragment$$ViewBinder<T extends EventEditionCategoryDialogFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mCategoryList = finder.castView(finder.findRequiredView(source, R.id.chip_cloud, "field 'mCategoryList'"), R.id.chip_cloud, "field 'mCategoryList'");

        ((View) finder.findRequiredView(source, R.id.help_icon, "method 'onHelpClicked'")).setOnClickListener(new CategoryHelpClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        target.mCategoryList = null;
    }
}
