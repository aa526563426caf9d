/*
 * Binds habit rows: super.bind first fills the shared row fields (date, time, note, name, event
 * icon), then this binder fills the habit holder's own mIcon from R.id.icon.
 */
package com.melritia.calendartracker;

import android.view.View;

import butterknife.ButterKnife;

public class ReportFragment$DataCardViewHolder$HabitViewHolder$$ViewBinder<T extends ReportFragment.DataCardViewHolder.HabitViewHolder> extends ReportFragment$DataCardViewHolder$EventInstanceViewHolder$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // Here T is bounded by HabitViewHolder, so target.mIcon is the field HabitViewHolder declares,
    // separate from the event_icon field that super.bind set.
    view = finder.findRequiredView(source, R.id.icon, "field 'mIcon'");
    target.mIcon = finder.castView(view, R.id.icon, "field 'mIcon'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mIcon = null;
  }
}
