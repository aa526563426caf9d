/*
 * Each tap opens the instance creation dialog for the selected date. When the version and tutorial
 * flags match, it also stops the button's running animators and restores its scale, accent tint
 * and elevation.
 */
package com.melritia.calendartracker;

import android.content.res.ColorStateList;
import android.os.Build;
import android.support.design.widget.FloatingActionButton;
import android.view.View;

class FabClickListener
  implements View.OnClickListener
{
    final CalendarActivity activity;
    final FloatingActionButton button;

    FabClickListener(CalendarActivity activity, FloatingActionButton button)
    {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void onClick(View view)
    {
        EventInstanceCreationDialogFragment.newInstance(CalendarApp.selectedDate).show(this.activity.getSupportFragmentManager(), EventInstanceCreationDialogFragment.class.toString());
        if ((CalendarApp.lastVersionCode == -1) && (CalendarApp.tutorialShown))
        {
            // end() jumps the animator to its final values, and the scale is then forced back to 1
            // so the button keeps its normal size whatever value the animation ends on.
            if ((this.activity.elevationAnimator != null) && (this.activity.elevationAnimator.isRunning()))
            {
                this.activity.elevationAnimator.end();
                this.button.setScaleX(1.0F);
                this.button.setScaleY(1.0F);
            }
            if ((this.activity.colorAnimator != null) && (this.activity.colorAnimator.isRunning()))
            {
                this.activity.colorAnimator.end();
                // The tint is likewise set back to the theme's accent color after the color
                // animator ends.
                this.button.setBackgroundTintList(ColorStateList.valueOf(ThemeUtils.resolveThemeAttribute(this.activity, R.attr.colorAccent)));
            }
            // An elevation of 0 counts as not recorded and is left alone, and setElevation is only
            // called from Lollipop on.
            if ((this.activity.originalElevation != 0.0F) && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP))
                this.button.setElevation(this.activity.originalElevation);
        }
    }
}
