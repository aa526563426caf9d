/*
 * Fades the target view in as the welcome pager scrolls between positions 1 and 2, by seeking a
 * one-second alpha animator built in onCreate; onPlaytimeChange seeks that animator, so it relies
 * on onCreate having run first.
 */
package com.melritia.calendartracker.animations;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.redbooth.WelcomeCoordinatorLayout;
import com.redbooth.WelcomePageBehavior;

public class FadeBehavior extends WelcomePageBehavior {

    public static final long DURATION = 1000L;

    public static final int INIT_TIME = 1;

    public static final int FINAL_TIME = 2;

    private ObjectAnimator alphaAnimator;

    @Override
    protected void onCreate(WelcomeCoordinatorLayout parent) {
        alphaAnimator = ObjectAnimator.ofFloat(getTargetView(), View.ALPHA, 0, 1);
        alphaAnimator.setInterpolator(new DecelerateInterpolator());
        alphaAnimator.setDuration(DURATION);
        alphaAnimator.setStartDelay(DURATION / 2);
    }

    @Override
    protected void onPlaytimeChange(WelcomeCoordinatorLayout parent, float factor, float animationProgression) {
        // At or below 1 the view stays at alpha 0 and above 2 it stays at alpha 1; for example,
        // factor 1.5 seeks to (1.5 - 1) * 1000 = 500 ms.
        if (factor <= INIT_TIME) {
            alphaAnimator.setCurrentPlayTime(0);
        } else if (factor > INIT_TIME && factor <= FINAL_TIME) {
            alphaAnimator.setCurrentPlayTime((long) ((factor - INIT_TIME) * DURATION));
        } else {
            alphaAnimator.setCurrentPlayTime(DURATION);
        }
    }
}
