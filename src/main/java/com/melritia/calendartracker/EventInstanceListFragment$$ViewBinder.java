/*
 * Copies the fragment's seven bound views out of an inflated layout into its fields, and clears
 * them again. bind looks up each id in source through the finder. Every lookup is required, so a
 * missing id stops binding with an error, and the quoted field name appears in that message.
 * castView then converts the view to the field's type. unbind sets the same seven fields back to
 * null, so after it the fragment holds no references to views from the old layout.
 */
package com.melritia.calendartracker;

import butterknife.ButterKnife;

public class EventInstanceListFragment$$ViewBinder implements ButterKnife.ViewBinder<EventInstanceListFragment> {
    @Override
    public void bind(ButterKnife.Finder finder, EventInstanceListFragment target, Object source) {
        target.mToolbarContent = finder.castView(finder.findRequiredView(source, R.id.toolbar_content, "field 'mToolbarContent'"), R.id.toolbar_content, "field 'mToolbarContent'");
        target.mEventInstancesRecyclerView = finder.castView(finder.findRequiredView(source, R.id.event_instance_recycler_view, "field 'mEventInstancesRecyclerView'"), R.id.event_instance_recycler_view, "field 'mEventInstancesRecyclerView'");
        target.mTitle = finder.castView(finder.findRequiredView(source, R.id.title, "field 'mTitle'"), R.id.title, "field 'mTitle'");
        target.mIcon = finder.castView(finder.findRequiredView(source, R.id.icon, "field 'mIcon'"), R.id.icon, "field 'mIcon'");
        target.mEventInstancesCardView = finder.castView(finder.findRequiredView(source, R.id.event_instance_card_view, "field 'mEventInstancesCardView'"), R.id.event_instance_card_view, "field 'mEventInstancesCardView'");
        target.mStatRecyclerView = finder.castView(finder.findRequiredView(source, R.id.event_stats_recycler_view, "field 'mStatRecyclerView'"), R.id.event_stats_recycler_view, "field 'mStatRecyclerView'");
        // mMainCardLayout is declared as a plain View, so the found view is assigned without a
        // cast.
        target.mMainCardLayout = finder.findRequiredView(source, R.id.main_card_layout, "field 'mMainCardLayout'");
    }

    @Override
    public void unbind(EventInstanceListFragment target) {
        // Called through ButterKnife.unbind in the fragment's onDestroyView. Any field use after
        // this and before the next bind sees null.
        target.mToolbarContent = null;
        target.mEventInstancesRecyclerView = null;
        target.mTitle = null;
        target.mIcon = null;
        target.mEventInstancesCardView = null;
        target.mStatRecyclerView = null;
        target.mMainCardLayout = null;
    }
}
