/*
 * Forwards the end of an animator to a FragmentAnimationCallback exactly once, whether the
 * animation ends normally or is cancelled; start and repeat events do nothing.
 */
package com.melritia.calendartracker;

import android.animation.Animator;

class CallbackAnimatorListener
  implements Animator.AnimatorListener
{
  private final FragmentAnimationCallback callback;
  private boolean finished = false;

  public CallbackAnimatorListener(FragmentAnimationCallback callback)
  {
    this.callback = callback;
  }

  /**
   * Cancelling an animator also delivers an end event, so the flag stops onAnimationFinished from
   * running a second time.
   */
  private void finishOnce()
  {
    if (!this.finished)
      this.callback.onAnimationFinished();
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
