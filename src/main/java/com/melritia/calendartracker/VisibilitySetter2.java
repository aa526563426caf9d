/*
 * ButterKnife setter that gives each view the visibility passed as an Integer, such as View.GONE;
 * a null value throws when unboxed.
 */
package com.melritia.calendartracker;

import android.view.View;

import butterknife.ButterKnife;

final class VisibilitySetter2
  implements ButterKnife.Setter<View, Integer>
{
  @Override
  public void set(View view, Integer visibility, int index)
  {
    applyVisibility(view, visibility, index);
  }

  public void applyVisibility(View view, Integer visibility, int index)
  {
    view.setVisibility(visibility.intValue());
  }
}
