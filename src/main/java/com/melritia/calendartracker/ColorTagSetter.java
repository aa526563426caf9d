/*
 * ButterKnife setter that checks a toggle button exactly when the color parsed from its tag equals
 * the supplied color, and unchecks it otherwise.
 */
package com.melritia.calendartracker;

import android.graphics.Color;

final class ColorTagSetter
  implements butterknife.ButterKnife.Setter
{

  public void set(android.view.View view, Object value, int index)
  {
    bindColorTag((android.widget.ToggleButton)view, (Integer)value, index);
  }

  public void bindColorTag(android.widget.ToggleButton toggleButton, Integer color, int index)
  {
    // The tag must be a String that Color.parseColor accepts, or the cast or the parse throws.
    toggleButton.setChecked(Color.parseColor((String)toggleButton.getTag()) == color.intValue());
  }

  ColorTagSetter()
  {
  }
}
