/*
 * Binds the EditText with id cat_name from the given source into mCatName and nulls it on unbind;
 * the quoted field name labels the failure when the view is missing.
 */
package com.melritia.calendartracker;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class CategoryCreationDialogFragment$$ViewBinder<T extends com.melritia.calendartracker.CategoryCreationDialogFragment> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.cat_name, "field 'mCatName'");
        target.mCatName = finder.castView(view, R.id.cat_name, "field 'mCatName'");
    }

    @Override
    public void unbind(T target) {
        target.mCatName = null;
    }
}
