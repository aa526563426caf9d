/*
 * Gives every grid position a span size of one, so each item takes a single column; the held
 * adapter does not change the result.
 */
package com.melritia.calendartracker;

import android.support.v7.widget.GridLayoutManager;

class SingleSpanSizeLookup extends GridLayoutManager.SpanSizeLookup
{
  final EventInstanceViewHandler$CardAdapter adapter;

  SingleSpanSizeLookup(EventInstanceViewHandler$CardAdapter adapter)
  {
    this.adapter = adapter;
  }

  @Override
  public int getSpanSize(int position)
  {
    return 1;
  }
}
