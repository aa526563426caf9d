/*
 * Binds the views with ids fab_btn and toolbar from the source into mFloatingActionButton and
 * mToolbar and nulls both on unbind; each quoted field name labels the failure when its view is
 * absent.
 */
package com.melritia.calendartracker;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class DayDetailActivity$$ViewBinder<T extends com.melritia.calendartracker.DayDetailActivity> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.fab_btn, "field 'mFloatingActionButton'");
        target.mFloatingActionButton = finder.castView(view, R.id.fab_btn, "field 'mFloatingActionButton'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    }

    @Override
    public void unbind(T target) {
        target.mFloatingActionButton = null;
        target.mToolbar = null;
    }
}
