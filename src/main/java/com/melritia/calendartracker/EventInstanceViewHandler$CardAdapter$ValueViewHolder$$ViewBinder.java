/*
 * Extends the shared instance card binding with the value card's fields: one text for the value
 * and three title-and-value pairs for statistics. bind fills the shared fields through super
 * before these seven lookups. unbind clears the shared fields through super before nulling these
 * seven. A missing id fails the bind rather than leaving a field null.
 */
package com.melritia.calendartracker;

import android.view.View;

import butterknife.ButterKnife.Finder;

public class EventInstanceViewHandler$CardAdapter$ValueViewHolder$$ViewBinder<T extends EventInstanceViewHandler$CardAdapter$ValueViewHolder> extends EventInstanceViewHandler$CardAdapter$EventInstanceViewHolder$$ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.value, "field 'mValue'");
    target.mValue = finder.castView(view, R.id.value, "field 'mValue'");
    // Each stat's title and value are separate views, so the holder can hide or show a pair as a
    // unit.
    view = finder.findRequiredView(source, R.id.value_stat1_title, "field 'mStat1Title'");
    target.mStat1Title = finder.castView(view, R.id.value_stat1_title, "field 'mStat1Title'");
    view = finder.findRequiredView(source, R.id.value_stat1_value, "field 'mStat1Value'");
    target.mStat1Value = finder.castView(view, R.id.value_stat1_value, "field 'mStat1Value'");
    view = finder.findRequiredView(source, R.id.value_stat2_title, "field 'mStat2Title'");
    target.mStat2Title = finder.castView(view, R.id.value_stat2_title, "field 'mStat2Title'");
    view = finder.findRequiredView(source, R.id.value_stat2_value, "field 'mStat2Value'");
    target.mStat2Value = finder.castView(view, R.id.value_stat2_value, "field 'mStat2Value'");
    view = finder.findRequiredView(source, R.id.value_stat3_title, "field 'mStat3Title'");
    target.mStat3Title = finder.castView(view, R.id.value_stat3_title, "field 'mStat3Title'");
    view = finder.findRequiredView(source, R.id.value_stat3_value, "field 'mStat3Value'");
    target.mStat3Value = finder.castView(view, R.id.value_stat3_value, "field 'mStat3Value'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.mValue = null;
    target.mStat1Title = null;
    target.mStat1Value = null;
    target.mStat2Title = null;
    target.mStat2Value = null;
    target.mStat3Title = null;
    target.mStat3Value = null;
  }
}
