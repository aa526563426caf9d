/*
 * Fills the title and value text views of one stat card into its view holder, and nulls them on
 * unbind. The holder's constructor calls ButterKnife.bind with the inflated card, so both ids must
 * exist in that card layout.
 */
package com.melritia.calendartracker;

import butterknife.ButterKnife;

import com.melritia.calendartracker.EventInstanceListFragment.StatAdapter.StatViewHolder;

public class EventInstanceListFragment$StatAdapter$StatViewHolder$$ViewBinder implements ButterKnife.ViewBinder<StatViewHolder> {
    @Override
    public void bind(ButterKnife.Finder finder, StatViewHolder target, Object source) {
        target.mTitle = finder.castView(finder.findRequiredView(source, R.id.title, "field 'mTitle'"), R.id.title, "field 'mTitle'");
        target.mValue = finder.castView(finder.findRequiredView(source, R.id.value, "field 'mValue'"), R.id.value, "field 'mValue'");
    }

    @Override
    public void unbind(StatViewHolder target) {
        target.mTitle = null;
        target.mValue = null;
    }
}
