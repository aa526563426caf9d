/*
 * Looks up the icon, title, date and time views of one pending-event card and stores them in the
 * holder's fields when its constructor calls ButterKnife.bind. findRequiredView fails if the card
 * lacks any of the four ids, and castView checks each view against its field's type.
 */
package com.melritia.calendartracker;

import android.view.View;

import butterknife.ButterKnife;

public class PendingEventListActivity$PendingEventAdapter$PendingViewHolder$$ViewBinder implements ButterKnife.ViewBinder<PendingEventListActivity$PendingEventAdapter$PendingViewHolder> {
  @Override public void bind(final ButterKnife.Finder finder, final PendingEventListActivity$PendingEventAdapter$PendingViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.icon, "field 'mIcon'");
    target.mIcon = finder.castView(view, R.id.icon, "field 'mIcon'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.date, "field 'mDate'");
    target.mDate = finder.castView(view, R.id.date, "field 'mDate'");
    view = finder.findRequiredView(source, R.id.time, "field 'mTime'");
    target.mTime = finder.castView(view, R.id.time, "field 'mTime'");
  }

  /**
   * Clears all four references so the holder stops pointing at the card's views.
   */
  @Override public void unbind(PendingEventListActivity$PendingEventAdapter$PendingViewHolder target) {
    target.mIcon = null;
    target.mTitle = null;
    target.mDate = null;
    target.mTime = null;
  }
}
