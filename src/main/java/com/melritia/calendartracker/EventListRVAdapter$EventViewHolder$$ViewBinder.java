/*
 * Binds the icon and text views of an event row to the view holder's mIcon and mNameTextView
 * fields, and unbind sets both back to null.
 */
package com.melritia.calendartracker;

import butterknife.ButterKnife;

public class EventListRVAdapter$EventViewHolder$$ViewBinder<T extends EventListRVAdapter.EventViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mIcon = finder.castView(finder.findRequiredView(source, R.id.icon, "field 'mIcon'"), R.id.icon, "field 'mIcon'");
        target.mNameTextView = finder.castView(finder.findRequiredView(source, R.id.text, "field 'mNameTextView'"), R.id.text, "field 'mNameTextView'");
    }

    @Override
    public void unbind(T target) {
        target.mIcon = null;
        target.mNameTextView = null;
    }
}
