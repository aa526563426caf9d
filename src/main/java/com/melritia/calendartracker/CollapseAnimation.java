/*
 * Shrinks a view's layout height linearly from a start height to zero over the animation, then
 * hides it. Each frame sets the height to initialHeight minus initialHeight times progress and
 * requests layout, so a 200 px view is 100 px at progress 0.5.
 */
package com.melritia.calendartracker;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

final class CollapseAnimation extends Animation {
        final View view;
        final int initialHeight;

        CollapseAnimation(View view, int initialHeight) {
            this.view = view;
            this.initialHeight = initialHeight;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            // On the last frame the view is set to GONE instead of height 0, so it leaves the
            // layout while its height param keeps the last value set.
            if (interpolatedTime == 1) {
                view.setVisibility(View.GONE);
            } else {
                view.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                view.requestLayout();
            }
        }


        @Override
        public boolean willChangeBounds() {
            return true;
        }
    }
