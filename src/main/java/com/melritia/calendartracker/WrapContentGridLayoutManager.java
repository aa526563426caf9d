/*
 * Grid layout manager that sizes the RecyclerView to its content. onMeasure measures items one at
 * a time through measureChild, which binds, measures and recycles a view into the shared childSize
 * array. Along the main axis it adds one item per span line; across it multiplies the first item's
 * size by the span count. An EXACTLY spec replaces the computed size.
 */
package com.melritia.calendartracker;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

class WrapContentGridLayoutManager extends GridLayoutManager
{
	public WrapContentGridLayoutManager(Context context, int spanCount)
	{
		super(context, spanCount);
	}
	
	/**
	 * Scratch array reused across measurements: index 0 width, index 1 height, margins included;
	 * it keeps its last values when no view is returned.
	 */
	private int[] childSize = new int[2];
	
    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec)
    {
    	final int widthMode = View.MeasureSpec.getMode(widthSpec);
        final int heightMode = View.MeasureSpec.getMode(heightSpec);
        final int widthSize = View.MeasureSpec.getSize(widthSpec);
        final int heightSize = View.MeasureSpec.getSize(heightSpec);

        int width = 0;
        int height = 0;
        
        // Loops to the smaller of the adapter's and the layout state's item counts, so positions
        // the state does not know are never requested.
        for(int i = 0; i < Math.min(getItemCount(), state.getItemCount()); i++)
        {
        	measureChild(recycler, i, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), childSize);
        	if (getOrientation() == HORIZONTAL)
            {
            	// Width grows only at positions divisible by the span count; e.g. with 3 spans
            	// items 0, 3 and 6 each add their width, one per column.
            	width = (i % getSpanCount()) == 0 ? (width + childSize[0]) : width;
                if (i == 0) //just the first time, one item's height for each span row
                {
                    height = childSize[1] * getSpanCount();
                }
            }
            else //VERTICAL orientation
            {
            	// Same rule on the vertical axis; the cross size is the first item's width for each
            	// span column.
            	height = (i % getSpanCount()) == 0 ? (height + childSize[1]) : height;
                if (i == 0 )
                {
                    width = childSize[0] * getSpanCount();
                }
            }
        }
        
        switch (widthMode)
        {
        	// No break: EXACTLY falls through to the empty cases, so only EXACTLY replaces the
        	// computed width, while AT_MOST and UNSPECIFIED keep it.
        	case View.MeasureSpec.EXACTLY:
        		width = widthSize;
        	case View.MeasureSpec.AT_MOST:
        	case View.MeasureSpec.UNSPECIFIED:
         
        }
     
        switch (heightMode) {
            case View.MeasureSpec.EXACTLY: {
                height = heightSize;
            }
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
        }
     
        setMeasuredDimension(width, height);
    }
    
    private void measureChild(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] dimensions)
    {
        View view = recycler.getViewForPosition(position);
     
        if (view != null)
        {
            RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
     
            int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                getPaddingLeft() + getPaddingRight(), p.width);
            int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                getPaddingTop() + getPaddingBottom(), p.height);
     
            view.measure(childWidthSpec, childHeightSpec);
     
            // Margins are added to the measured size; padding only shrinks the child spec and is
            // not added here.
            dimensions[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
            dimensions[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;
            recycler.recycleView(view);
        }
    }
}
