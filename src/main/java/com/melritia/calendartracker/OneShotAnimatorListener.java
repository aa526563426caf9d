/*
 * Refreshes the fragment once when the animator ends or is cancelled; start and repeat events do
 * nothing.
 */
package com.melritia.calendartracker;

import android.animation.Animator;

class OneShotAnimatorListener
  implements Animator.AnimatorListener
{
  boolean finished;
  final EventInstanceListFragment fragment;

  OneShotAnimatorListener(EventInstanceListFragment fragment)
  {
    this.fragment = fragment;
    this.finished = false;
  }

  /**
   * Cancelling also delivers an end event, so the flag blocks a second refresh. The flag is never
   * reset, so each listener serves one run.
   */
  private void finishOnce()
  {
    if (!this.finished)
      this.fragment.refresh();
    this.finished = true;
  }

  @Override
  public void onAnimationCancel(Animator animator)
  {
    finishOnce();
  }

  @Override
  public void onAnimationEnd(Animator animator)
  {
    finishOnce();
  }

  @Override
  public void onAnimationRepeat(Animator animator)
  {
  }

  @Override
  public void onAnimationStart(Animator animator)
  {
  }
}
