/*
 * Base activity that applies the app theme, tints the status bar and holds its enter transition
 * until first draw, and recreates itself when the theme preference changes. It listens for
 * preference changes from onCreate until onDestroy. On Lollipop and later
 * SharedElementPreDrawListener releases the held transition by calling
 * startSharedElementTransition.
 */
package com.melritia.calendartracker;

import android.annotation.TargetApi;
import android.app.ActivityOptions;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Pair;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

public class ThemedActivity extends android.support.v7.app.AppCompatActivity implements SharedPreferences.OnSharedPreferenceChangeListener
{
	/**
	 * Each system bar or toolbar view is added only if found, so the list may be empty; each pair
	 * maps a view to its transition name.
	 */
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	List getSharedElements()
	{
		final List list = new ArrayList<>();
        final View statusBar = (View)findViewById(android.R.id.statusBarBackground);

        if (statusBar != null) list.add(Pair.create(statusBar, "android:status:background"));

        final View navigationBar = (View)findViewById(android.R.id.navigationBarBackground);
        if (navigationBar != null) list.add(Pair.create(navigationBar, "android:navigation:background"));

        final View toolbarAppBarLayout = (View)findViewById(R.id.toolbar_appbar_layout);
        if(toolbarAppBarLayout != null) list.add(Pair.create(toolbarAppBarLayout, getString(R.string.toolbar_transition_name)));
		
        return list;
	}
	
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	Bundle makeSceneOptions(List sharedElements)
	{
		// The raw list is copied into a Pair array for ActivityOptions; a non-Pair element would
		// throw ArrayStoreException.
		return ActivityOptions.makeSceneTransitionAnimation(this, (Pair[]) sharedElements.toArray(new Pair[sharedElements.size()]))
	            .toBundle();
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState)
    {
    	super.onCreate(savedInstanceState);
    	PreferenceManager.getDefaultSharedPreferences(this).registerOnSharedPreferenceChangeListener(this);
    	// The theme must be set before any content view is inflated for it to take effect.
    	setTheme(getAppThemeResId());
    	
    	// Color the status bar on Lollipop and later
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) 
        {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // clear FLAG_TRANSLUCENT_STATUS flag:
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // finally change the color
            window.setStatusBarColor(CalendarUtils.resolveThemeAttribute(this, R.attr.colorPrimaryDark));
        }
        
        // Hold the enter transition until the decor view is about to be drawn
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) 
        {
            postponeEnterTransition();
            final View decorView = getWindow().getDecorView();
            decorView.getViewTreeObserver().addOnPreDrawListener(new SharedElementPreDrawListener(this, decorView));
        }
        else
        {
            // Before Lollipop there is no transition to wait for.
            startSharedElementTransition();
        }
    }
    
    /** The theme the screen is shown in; a screen with its own theme overrides this. */
    protected int getAppThemeResId()
    {
    	return CalendarUtils.getAppTheme();
    }

    @Override
    protected void onDestroy()
    {
    	// Unregistered before super.onDestroy so preference changes stop reaching this activity.
    	PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(this);
    	super.onDestroy();
    }
    
    protected void startSharedElementTransition()
    {
  		// Older platforms have no postponed transitions, so there this does nothing.
  		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) 
  		{
			 startPostponedEnterTransition();
  		}
    }

	@Override
	public void onSharedPreferenceChanged(SharedPreferences prefs, String key)
	{
		// A change to the "theme" key, in any letter case, recreates the activity so onCreate
		// applies the new theme; other keys are ignored.
		if(key.equalsIgnoreCase("theme"))
		{
			recreate();
		}
	}
}
