/*
 * Forwards each click that passes ButterKnife's debouncing to the target view holder's onEdit,
 * together with the clicked view.
 */
package com.melritia.calendartracker;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EditClickListener extends DebouncingOnClickListener {
    final EventInstanceViewHandler$CardAdapter$EventInstanceViewHolder$$ViewBinder binder;
    final EventInstanceViewHandler$CardAdapter$EventInstanceViewHolder target;

    EditClickListener(EventInstanceViewHandler$CardAdapter$EventInstanceViewHolder$$ViewBinder binder, EventInstanceViewHandler$CardAdapter$EventInstanceViewHolder target) {
        this.binder = binder;
        this.target = target;
    }

    /**
     * A second tap that arrives before the debounce resets is dropped, so one quick double tap
     * calls onEdit only once.
     */
    @Override
    public void doClick(View view) {
        target.onEdit(view);
    }
}
