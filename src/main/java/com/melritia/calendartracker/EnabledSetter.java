/*
 * ButterKnife setter that enables or disables each view it is applied to from a Boolean; a null
 * Boolean throws when unboxed.
 */
package com.melritia.calendartracker;

import android.view.View;

import butterknife.ButterKnife;

final class EnabledSetter
  implements ButterKnife.Setter<View, Boolean>
{
  @Override
  public void set(View view, Boolean enabled, int index)
  {
    applyEnabled(view, enabled, index);
  }

  public void applyEnabled(View view, Boolean enabled, int index)
  {
    view.setEnabled(enabled.booleanValue());
  }
}
