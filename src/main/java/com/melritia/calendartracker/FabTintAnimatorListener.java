/*
 * Applies each animated value of a ValueAnimator as the floating action button's background tint,
 * so the button's color follows the animation.
 */
package com.melritia.calendartracker;

import android.animation.ValueAnimator;
import android.content.res.ColorStateList;
import android.support.design.widget.FloatingActionButton;

class FabTintAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final CalendarActivity activity;
    final FloatingActionButton button;

    FabTintAnimatorListener(CalendarActivity activity, FloatingActionButton button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Integer color values; any other type fails the cast.
        button.setBackgroundTintList(ColorStateList.valueOf((Integer) animation.getAnimatedValue()));
    }
}
