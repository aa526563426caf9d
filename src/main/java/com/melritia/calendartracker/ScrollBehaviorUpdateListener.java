package com.melritia.calendartracker;

import android.animation.ValueAnimator;
import android.support.design.widget.AppBarLayout;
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
    // The view may be null. In that case frames are skipped.
    if (this.view != null)
    {
      android.support.design.widget.u layoutParams = (android.support.design.widget.u)this.view.getLayoutParams();
      // The animator must produce Integer values, or this cast throws ClassCastException.
      int offset = ((Integer)animator.getAnimatedValue()).intValue();
      AppBarLayout.ScrollingViewBehavior behavior = (AppBarLayout.ScrollingViewBehavior)layoutParams.b();
      behavior.b(offset);
      layoutParams.a(behavior);
      // Setting the params again makes the view lay out with the new offset.
      this.view.setLayoutParams(layoutParams);
    }
  }
}
