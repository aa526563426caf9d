/*
 * Adds the habit row's status icon to the shared row binding. bind fills the shared fields through
 * super and then finds the icon by id. unbind clears the shared fields and then the icon.
 */
package com.melritia.calendartracker;

import android.view.View;

import butterknife.ButterKnife.Finder;

public class EventInstanceViewHandler$EventInstancesAdapter$HabitViewHolder$$ViewBinder<T extends EventInstanceViewHandler$EventInstancesAdapter$HabitViewHolder> extends EventInstanceViewHandler$EventInstancesAdapter$EventInstanceViewHolder$$ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.icon, "field 'mIcon'");
    target.mIcon = finder.castView(view, R.id.icon, "field 'mIcon'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.mIcon = null;
  }
}
