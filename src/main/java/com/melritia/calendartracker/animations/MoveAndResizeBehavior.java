/*
 * Moves and scales the target view until it sits over the destiny view as the pager goes from
 * position 1 to 2. onCreate measures both views' offsets inside the enclosing
 * WelcomeCoordinatorLayout and builds four ten-second animators from them. onPlaytimeChange turns
 * the scroll factor into one play time and seeks all four together, so the path and the size stay
 * in step. It relies on onCreate having run while both views were already laid out and measured.
 */
package com.melritia.calendartracker.animations;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.redbooth.WelcomeCoordinatorLayout;
import com.redbooth.WelcomePageBehavior;

public class MoveAndResizeBehavior extends WelcomePageBehavior {

    public static final int X = 0;
    public static final int Y = 1;
    public static final long DURATION = 10000L;
    public static final int INIT_TIME = 1;
    public static final int FINAL_TIME = 2;
    /**
     * Location arrays hold the horizontal offset at index X and the vertical offset at index Y.
     */
    public static final int LENGTH_LOCATION_ARRAY = 2;

    private ObjectAnimator objectAnimatorY;
    private ObjectAnimator objectAnimatorX;

    private ObjectAnimator objectAnimatorScaleX;
    private ObjectAnimator objectAnimatorScaleY;

    @Override
    protected void onCreate(WelcomeCoordinatorLayout parent) {
        configureTranslation();
        configureScale();
    }

    private void configureTranslation() {
        View togoView = getTargetView();
        int[] togoLocation = new int[LENGTH_LOCATION_ARRAY];
        getLeftPositionFrom(togoView, togoLocation);

        int[] destinyLocation = new int[LENGTH_LOCATION_ARRAY];
        getLeftPositionFrom(getDestinyView(), destinyLocation);

        // The end translation is the destiny offset minus the target offset; for example, a target
        // top of 400 and a destiny top of 100 give -(400 - 100) = -300, so the view rises 300 px.
        objectAnimatorY = ObjectAnimator.ofFloat(togoView, View.TRANSLATION_Y, 0, -(togoLocation[Y] - destinyLocation[Y]));
        // Y accelerates while X stays linear, so the view follows a curved path rather than a
        // straight line.
        objectAnimatorY.setInterpolator(new AccelerateInterpolator());
        objectAnimatorY.setDuration(DURATION);

        objectAnimatorX = ObjectAnimator.ofFloat(togoView, View.TRANSLATION_X, 0, -(togoLocation[X] - destinyLocation[X]));
        objectAnimatorX.setInterpolator(new LinearInterpolator());
        objectAnimatorX.setDuration(DURATION);
    }

    private void configureScale() {
        View togoView = getTargetView();

        // Scale is the ratio of measured sizes; for example, a destiny width of 50 over a target
        // width of 200 gives 0.25. With a single value, the animator starts from the view's
        // current scale.
        float finalWidthScale = getDestinyView().getMeasuredWidth() / (float) togoView.getMeasuredWidth();
        objectAnimatorScaleX = ObjectAnimator.ofFloat(togoView, View.SCALE_X, finalWidthScale);
        objectAnimatorScaleX.setDuration(DURATION);
        objectAnimatorScaleX.setInterpolator(new LinearInterpolator());
        float finalHeightScale = getDestinyView().getMeasuredHeight() / (float) togoView.getMeasuredHeight();
        objectAnimatorScaleY = ObjectAnimator.ofFloat(togoView, View.SCALE_Y, finalHeightScale);
        objectAnimatorScaleY.setDuration(DURATION);
        objectAnimatorScaleY.setInterpolator(new LinearInterpolator());
    }

    /**
     * Adds getLeft/getTop up the parent chain. It stops at the WelcomeCoordinatorLayout, whose own
     * offset is not added, or at the top of the hierarchy, so the result is in the coordinator's
     * coordinates. Each ancestor before that is cast to View.
     */
    private void getLeftPositionFrom(View view, int[] location) {
        int x = view.getLeft();
        int y = view.getTop();

        ViewParent viewParent = view.getParent();
        while ((viewParent != null) && !(viewParent instanceof WelcomeCoordinatorLayout)) {
            x += ((View) viewParent).getLeft();
            y += ((View) viewParent).getTop();
            viewParent = viewParent.getParent();
        }
        location[X] = x;
        location[Y] = y;
    }

    @Override
    protected void onPlaytimeChange(WelcomeCoordinatorLayout parent, float factor, float animationProgression) {
        // For example, factor 1.25 seeks all four animators to 0.25 * 10000 = 2500 ms; outside
        // 1..2 they are held at the start or the end.
        if (factor <= INIT_TIME) {
            setCurrentTimeInAllAnimators(0);
        } else if (factor > INIT_TIME && factor <= FINAL_TIME) {
            setCurrentTimeInAllAnimators((long) ((factor - INIT_TIME) * DURATION));
        } else {
            setCurrentTimeInAllAnimators(DURATION);
        }
    }

    private void setCurrentTimeInAllAnimators(long millisForward) {
        objectAnimatorY.setCurrentPlayTime(millisForward);
        objectAnimatorX.setCurrentPlayTime(millisForward);

        objectAnimatorScaleX.setCurrentPlayTime(millisForward);
        objectAnimatorScaleY.setCurrentPlayTime(millisForward);
    }
}
