/*
 * ItemTouchHelper callback for the day detail list that lets only reminder cards be swiped, left
 * or right, and saves the reminder's event once a swipe completes; dragging is never enabled.
 */
package com.melritia.calendartracker;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

class ReminderSwipeCallback extends ItemTouchHelper.Callback
{
	final DayDetailFragment fragment;
	
	ReminderSwipeCallback(final DayDetailFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) 
	{
		if(viewHolder instanceof EventInstanceViewHandler$CardAdapter$ReminderViewHolder)
		{
	        // No dragging, reminders can only be swiped to either side
			return makeFlag(ItemTouchHelper.ACTION_STATE_SWIPE, ItemTouchHelper.RIGHT)
					| makeFlag(ItemTouchHelper.ACTION_STATE_SWIPE, ItemTouchHelper.LEFT);
		}
		else
		{
			// Zero flags mean ItemTouchHelper neither swipes nor drags this holder.
			return 0;
		}
    }

	@Override
	public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target)
	{	
		
		// Returning false reports that no move happened; with no drag flags, ItemTouchHelper does
		// not start a drag that would call this.
		return false;
	}
	
	@Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int swipeDir) 
	{
        if(viewHolder instanceof EventInstanceViewHandler$CardAdapter$ReminderViewHolder)
		{
        	((EventInstanceViewHandler$CardAdapter$ReminderViewHolder)viewHolder).saveEvent();
		}
    }
}
