/*
 * Puts the same margin on all four sides of every item, so neighbouring cards are two margins
 * apart. For example, a margin of 8 leaves 16 between cards.
 */
package com.melritia.calendartracker;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves the card margin around every card of the day detail.
 */
class CardSpacingDecoration extends RecyclerView.ItemDecoration {
    private final int margin;

    CardSpacingDecoration(int margin) {
        this.margin = margin;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(margin, margin, margin, margin);
    }
}
