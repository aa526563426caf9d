/*
 * On click, opens the instance list screen for the held event. On Lollipop and later it also
 * passes options that the activity builds from its shared elements.
 */
package com.melritia.calendartracker;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.melritia.calendartracker.model.Event;

class EventClickListener
  implements View.OnClickListener
{
  private final ThemedActivity activity;
  private final Event event;

  EventClickListener(ThemedActivity activity, Event event)
  {
    this.event = event;
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    Intent intent = EventInstanceListActivity.newIntent(this.event);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
    {
      this.activity.startActivity(intent, this.activity.makeSceneOptions(this.activity.getSharedElements()));
      // Returning here keeps the plain startActivity below from launching the screen a second
      // time.
      return;
    }
    this.activity.startActivity(intent);
  }
}
