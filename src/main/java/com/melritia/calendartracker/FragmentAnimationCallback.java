/*
 * Callbacks for the end of a fragment animation and for a fragment being attached.
 */
package com.melritia.calendartracker;

public abstract interface FragmentAnimationCallback
{
  public abstract void onAnimationFinished();

  public abstract void onFragmentAttached(EventInstanceListFragment fragment);
}
