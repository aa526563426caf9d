/*
 * Extends the instance card binding with the habit card's two streak texts and its seven
 * recent-occurrence icons. bind fills the shared card fields through super first, then looks up
 * the streak views and gathers the seven occurrence views into one list in id order. unbind clears
 * the shared fields through super and then these three.
 */
package com.melritia.calendartracker;

import android.view.View;

import butterknife.ButterKnife.Finder;

public class EventInstanceViewHandler$CardAdapter$HabitViewHolder$$ViewBinder<T extends EventInstanceViewHandler$CardAdapter$HabitViewHolder> extends EventInstanceViewHandler$CardAdapter$EventInstanceViewHolder$$ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.current_streak_value, "field 'mCurrentStreakValue'");
    target.mCurrentStreakValue = finder.castView(view, R.id.current_streak_value, "field 'mCurrentStreakValue'");
    view = finder.findRequiredView(source, R.id.best_streak_value, "field 'mBestStreakValue'");
    target.mBestStreakValue = finder.castView(view, R.id.best_streak_value, "field 'mBestStreakValue'");
    // List order follows the ids, so index 0 is last_occurrence_1. The habit holder relies on this
    // order when it fills the slots.
    target.mLastOccurrences = Finder.listOf(
        finder.findRequiredView(source, R.id.last_occurrence_1, "field 'mLastOccurrences'"), 
        finder.findRequiredView(source, R.id.last_occurrence_2, "field 'mLastOccurrences'"), 
        finder.findRequiredView(source, R.id.last_occurrence_3, "field 'mLastOccurrences'"), 
        finder.findRequiredView(source, R.id.last_occurrence_4, "field 'mLastOccurrences'"), 
        finder.findRequiredView(source, R.id.last_occurrence_5, "field 'mLastOccurrences'"), 
        finder.findRequiredView(source, R.id.last_occurrence_6, "field 'mLastOccurrences'"), 
        finder.findRequiredView(source, R.id.last_occurrence_7, "field 'mLastOccurrences'"));
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.mCurrentStreakValue = null;
    target.mBestStreakValue = null;
    target.mLastOccurrences = null;
  }
}
