package com.melritia.calendartracker;

import android.graphics.Color;

final class ColorTagSetter
  implements butterknife.ButterKnife.Setter
{

  public void set(android.view.View paramView, Object paramObject, int paramInt)
  {
    bindColorTag((android.widget.ToggleButton)paramView, (Integer)paramObject, paramInt);
  }

  /**
   * The button ends up checked only when its tag, parsed as a color, equals the given value. The
   * tag must be a String that Color.parseColor accepts, or it throws.
   */
  public void bindColorTag(android.widget.ToggleButton toogleButton, Integer integer, int i)
  {
    toogleButton.setChecked(Color.parseColor((String)toogleButton.getTag()) == integer.intValue());
  }

  ColorTagSetter()
  {
  }
}
