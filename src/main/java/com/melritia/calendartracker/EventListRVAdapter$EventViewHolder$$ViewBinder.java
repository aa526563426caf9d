package com.melritia.calendartracker;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class EventListRVAdapter$EventViewHolder$$ViewBinder<T extends EventListRVAdapter.EventViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Both views must exist in the item layout, or the bind fails naming the field.
        target.mIcon = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.icon, "field 'mIcon'"), R.id.icon, "field 'mIcon'");
        target.mNameTextView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text, "field 'mNameTextView'"), R.id.text, "field 'mNameTextView'");
    }

    @Override
    public void unbind(T target) {
        // Clears both fields when the holder is unbound.
        target.mIcon = null;
        target.mNameTextView = null;
    }
}
