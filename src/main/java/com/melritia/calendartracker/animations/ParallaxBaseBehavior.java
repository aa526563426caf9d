/*
 * Shifts the target view horizontally at a fraction of the page scroll to give a parallax effect.
 * onCreate reads the page's left margin to choose the delay, span and travel of one linear
 * translation animator. onPlaytimeChange seeks that animator with the layout's progression.
 * Subclasses set the divisor through getParallaxFactor.
 */
package com.melritia.calendartracker.animations;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import com.redbooth.WelcomeCoordinatorLayout;
import com.redbooth.WelcomePageBehavior;

public class ParallaxBaseBehavior extends WelcomePageBehavior {

    private ObjectAnimator parallaxAnimator;

    @Override
    protected void onCreate(WelcomeCoordinatorLayout parent) {
        long startDelay;
        long duration;
        float startValue;
        float endValue;
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getPage().getLayoutParams();
        // The first page only scrolls out; for example, width 1080 with factor 2 gives a span of
        // 1080 and travel from 0 to -540.
        if (lp.leftMargin == 0) {
            startDelay = 0;// page one already starts in position 0
            duration = getPage().getMeasuredWidth();
            startValue = 0;
            endValue = -(duration / getParallaxFactor());
        } else {
            // Later pages wait for their offset, then move across two page widths
            startDelay = lp.leftMargin - parent.getMeasuredWidth();
            // For example, a margin of 2160 in a parent 1080 wide gives a delay of 1080, and a
            // page width of 1080 gives a span of 2160, translating from 1080 to -1080 with factor
            // 2.
            duration = getPage().getMeasuredWidth() * 2;
            startValue = duration / getParallaxFactor();
            endValue = -(duration / getParallaxFactor());
        }

        parallaxAnimator = ObjectAnimator.ofFloat(getTargetView(),
                View.TRANSLATION_X, startValue, endValue);
        parallaxAnimator.setInterpolator(new LinearInterpolator());
        parallaxAnimator.setTarget(getTargetView());
        parallaxAnimator.setStartDelay(startDelay);
        parallaxAnimator.setDuration(duration);
    }

    protected long getParallaxFactor() {
        return 2;
    }

    @Override
    protected void onPlaytimeChange(WelcomeCoordinatorLayout parent, float factor, float animationProgression) {
        long translatedTime;
        // Past the delay, the progression is shifted back so the animator's own time starts at
        // zero; before the delay, the raw progression is passed through unchanged.
        if (animationProgression >= parallaxAnimator.getStartDelay()) {
            translatedTime = (long) (animationProgression - parallaxAnimator.getStartDelay());
        } else {
            translatedTime = (long) animationProgression;
        }

        parallaxAnimator.setCurrentPlayTime(translatedTime);
    }
}
