/*
 * On each animation frame, sets the animator's integer value as the overlay top of the view's
 * scrolling behavior, so the view overlaps the app bar by an animated amount. It needs an integer
 * animator and CoordinatorLayout params that hold a ScrollingViewBehavior.
 */
package com.melritia.calendartracker;

import android.animation.ValueAnimator;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;

class ScrollBehaviorUpdateListener
  implements ValueAnimator.AnimatorUpdateListener
{
  View view;

  public ScrollBehaviorUpdateListener(View view)
  {
    this.view = view;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animator)
  {
    if (this.view != null)
    {
      CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams)this.view.getLayoutParams();
      int offset = ((Integer)animator.getAnimatedValue()).intValue();
      AppBarLayout.ScrollingViewBehavior behavior = (AppBarLayout.ScrollingViewBehavior)layoutParams.getBehavior();
      behavior.setOverlayTop(offset);
      layoutParams.setBehavior(behavior);
      // Setting the params again requests a new layout, so the new overlay takes effect on this
      // frame.
      this.view.setLayoutParams(layoutParams);
    }
  }
}
