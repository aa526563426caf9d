package com.melritia.calendartracker;

import android.view.View;

import butterknife.ButterKnife;

/**
 * Binds the five views shared by every instance row. Subclass binders call this first.
 */
public class ReportFragment$DataCardViewHolder$EventInstanceViewHolder$$ViewBinder<T extends ReportFragment.DataCardViewHolder.EventInstanceViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.date, "field 'mDate'");
    target.mDate = finder.castView(view, R.id.date, "field 'mDate'");
    view = finder.findRequiredView(source, R.id.time, "field 'mTime'");
    target.mTime = finder.castView(view, R.id.time, "field 'mTime'");
    view = finder.findRequiredView(source, R.id.note, "field 'mNote'");
    target.mNote = finder.castView(view, R.id.note, "field 'mNote'");
    view = finder.findRequiredView(source, R.id.event_name, "field 'mName'");
    target.mName = finder.castView(view, R.id.event_name, "field 'mName'");
    // target.mIcon is the mIcon declared on EventInstanceViewHolder (the bound of T), not the
    // mIcon that HabitViewHolder declares to hide it.
    view = finder.findRequiredView(source, R.id.event_icon, "field 'mIcon'");
    target.mIcon = finder.castView(view, R.id.event_icon, "field 'mIcon'");
  }

  /**
   * As in bind, target.mIcon is the field declared on EventInstanceViewHolder.
   */
  @Override public void unbind(T target) {
    target.mDate = null;
    target.mTime = null;
    target.mNote = null;
    target.mName = null;
    target.mIcon = null;
  }
}
