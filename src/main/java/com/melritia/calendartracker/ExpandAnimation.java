/*
 * Grows a view's layout height from zero toward a measured target over the animation, requesting
 * layout on each frame.
 */
package com.melritia.calendartracker;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

final class ExpandAnimation extends Animation {
        final View view;
        final int targetHeight;

        ExpandAnimation(View view, int targetHeight) {
            this.view = view;
            this.targetHeight = targetHeight;
        }


        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            // On the last frame the height becomes WRAP_CONTENT instead of the fixed target, so
            // the view can later follow its content. Midway through, a 300 px target gives 150 px.
            view.getLayoutParams().height = interpolatedTime == 1
                    ? ViewGroup.LayoutParams.WRAP_CONTENT
                    : (int) (targetHeight * interpolatedTime);
            view.requestLayout();
        }

        @Override
        public boolean willChangeBounds() {
            return true;
        }
    }
