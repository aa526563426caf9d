package com.melritia.calendartracker;

import android.os.Build;

import com.melritia.calendartracker.model.Event;
import com.melritia.calendartracker.model.EventInstance;

import java.util.Calendar;

/**
 * Creates a new instance of the event for the date and shows its edition
 * dialog, or saves the instance when there is no dialog to show.
 */
class SaveEventInstanceRunnable implements Runnable
{
	Calendar date;
	Event event;
	android.support.v7.app.AppCompatActivity activity;
	
	public SaveEventInstanceRunnable(final android.support.v7.app.AppCompatActivity activity, final Event event, Calendar date)
	{
		this.activity = activity;
		this.event = event;
		this.date = date;
	}
	
	@Override
	public void run()
	{
		EventInstance instance = this.event.getNewInstance(date);
		CancelableDialogFragment dialog = EventInstanceViewHandler.createEditionDialog(instance);
		
		// Without a dialog or an activity, the instance is saved directly.
		if(dialog == null || activity == null)
		{
			instance.save();
		}
		else
		{
			// isDestroyed exists only from JELLY_BEAN_MR1, so older versions skip the check; on a
			// destroyed activity the instance is neither shown nor saved.
			if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || activity.isDestroyed() == false)
			{
				activity.getSupportFragmentManager()
						.beginTransaction()
						.add(dialog, EventInstanceViewHandler.class.toString())
						.commitAllowingStateLoss();
			}
		}
	}
}
