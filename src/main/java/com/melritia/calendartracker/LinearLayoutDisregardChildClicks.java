/*
 * A RelativeLayout that claims every touch event for itself and feeds each one to a
 * GestureDetectorCompat. The detector and a GestureListener, which receives this layout twice, are
 * built in the two-argument constructor. The NoItemClickListener passed to the setter is only
 * stored here.
 */
package com.melritia.calendartracker;

import android.content.Context;
import android.support.v4.view.GestureDetectorCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class LinearLayoutDisregardChildClicks extends RelativeLayout {

    NoItemClickListener noItemClickListener;
    GestureListener gestureListener;
    GestureDetectorCompat gestureDetector;

    public LinearLayoutDisregardChildClicks(Context context) {
        this(context, null);
    }

    /**
     * Constructor used when inflating from XML, and by the one above; it creates the gesture
     * detector.
     */
    public LinearLayoutDisregardChildClicks(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureListener = new GestureListener(this, this);
        gestureDetector = new GestureDetectorCompat(context, gestureListener);
        gestureDetector.setIsLongpressEnabled(true);
    }

    public void setOnNoItemClickListener(NoItemClickListener noItemClickListener) {
        this.noItemClickListener = noItemClickListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Framework touch dispatch sends the rest of a gesture here only if this returns true for
        // ACTION_DOWN, and that result comes from the detector and its listener.
        return gestureDetector.onTouchEvent(event);
    }

    // Intercept every touch so the children never receive clicks
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return true;
    }
}
