/*
 * Wires a reminder card's icon, title and time views to their holder fields, and sets each to null
 * on unbind. It extends no shared binder, matching a holder that extends ViewHolder directly and
 * has only these three bound fields.
 */
package com.melritia.calendartracker;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class EventInstanceViewHandler$CardAdapter$ReminderViewHolder$$ViewBinder<T extends EventInstanceViewHandler$CardAdapter$ReminderViewHolder> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.icon, "field 'mIcon'");
    target.mIcon = finder.castView(view, R.id.icon, "field 'mIcon'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.reminder_time_value, "field 'mTime'");
    target.mTime = finder.castView(view, R.id.reminder_time_value, "field 'mTime'");
  }

  @Override
  public void unbind(T target) {
    target.mIcon = null;
    target.mTitle = null;
    target.mTime = null;
  }
}
