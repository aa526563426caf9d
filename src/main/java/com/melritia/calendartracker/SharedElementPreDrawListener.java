/*
 * One-shot pre-draw listener that starts the activity's postponed shared element transition when
 * its decor view is about to draw.
 */
package com.melritia.calendartracker;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;

class SharedElementPreDrawListener implements ViewTreeObserver.OnPreDrawListener
{
	final ThemedActivity activity;
	final View decorView;
	
    SharedElementPreDrawListener(final ThemedActivity activity, final View decorView)
    {
    	this.activity = activity;
    	this.decorView = decorView;
    }
    
	@Override
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public boolean onPreDraw() 
	{
		// Removed first so the transition starts on the first pre-draw pass only; returning true
		// lets that frame draw.
		decorView.getViewTreeObserver().removeOnPreDrawListener(this);
		activity.startSharedElementTransition();
		return true;
	}
}
