/*
 * Binds the RecyclerView with id recycler_view from the source into mRecyclerView and nulls it on
 * unbind; the quoted field name labels the failure when the view is absent.
 */
package com.melritia.calendartracker;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class DayDetailFragment$$ViewBinder<T extends com.melritia.calendartracker.DayDetailFragment> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    }

    @Override
    public void unbind(T target) {
        target.mRecyclerView = null;
    }
}
