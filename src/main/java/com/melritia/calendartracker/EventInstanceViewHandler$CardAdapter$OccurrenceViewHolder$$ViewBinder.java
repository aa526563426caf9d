/*
 * Adds the occurrence card's three statistic text fields to the shared instance card binding. bind
 * calls super so the shared fields are filled first, then finds and casts the three stat views by
 * id. unbind clears the shared fields through super and then nulls these three.
 */
package com.melritia.calendartracker;

import android.view.View;

import butterknife.ButterKnife.Finder;

public class EventInstanceViewHandler$CardAdapter$OccurrenceViewHolder$$ViewBinder<T extends EventInstanceViewHandler$CardAdapter$OccurrenceViewHolder> extends EventInstanceViewHandler$CardAdapter$EventInstanceViewHolder$$ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    // Super must run first so that the shared fields exist before the occurrence-only ones are
    // added.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.occurrence_stat1_value, "field 'mStat1Value'");
    target.mStat1Value = finder.castView(view, R.id.occurrence_stat1_value, "field 'mStat1Value'");
    view = finder.findRequiredView(source, R.id.occurrence_stat2_value, "field 'mStat2Value'");
    target.mStat2Value = finder.castView(view, R.id.occurrence_stat2_value, "field 'mStat2Value'");
    view = finder.findRequiredView(source, R.id.occurrence_stat3_value, "field 'mStat3Value'");
    target.mStat3Value = finder.castView(view, R.id.occurrence_stat3_value, "field 'mStat3Value'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.mStat1Value = null;
    target.mStat2Value = null;
    target.mStat3Value = null;
  }
}
