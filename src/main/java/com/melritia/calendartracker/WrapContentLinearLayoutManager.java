/*
 * Linear layout manager that lets a RecyclerView wrap its items unless both dimensions are
 * EXACTLY, in which case the superclass measures. onMeasure walks items along the orientation,
 * measuring each through measureChild into the shared cachedSize array. It sums the main-axis
 * sizes and takes the cross size from the first item, stopping once a spec limit is reached, then
 * adds padding and clamps. cachedSize is seeded with a default before any item is measured and
 * reset on an orientation change, so an unmeasured position reuses the last size.
 */
package com.melritia.calendartracker;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.lang.reflect.Field;

class WrapContentLinearLayoutManager extends LinearLayoutManager
{
  /**
   * Turned off for the rest of the process after a reflective access fails, so later measures skip
   * reflection.
   */
  private static boolean insetsReflectionEnabled = true;
  /**
   * Cached handle to the private mInsetsDirty field of RecyclerView.LayoutParams, looked up on
   * first use.
   */
  private static Field insetsDirtyField = null;

  public WrapContentLinearLayoutManager(Context context)
  {
    super(context);
  }

  public static int zeroMeasureSpec()
  {
    return View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
  }

  /**
   * Last measured item size, index 0 width and index 1 height, margins and decorations included;
   * kept across measure passes.
   */
  private final int[] cachedSize = new int[2];

  private boolean skipMeasure;

  /**
   * Placeholder main-axis size, in pixels, that cacheDefaultSize uses before any item is measured.
   */
  private int defaultSize = 100;

  @SuppressWarnings("FieldCanBeLocal")
  private int overScrollPolicy = View.OVER_SCROLL_ALWAYS;

  private final Rect decorInsets = new Rect();

  @SuppressWarnings("FieldCanBeLocal")
  private final RecyclerView recyclerView = null;

  @Override
  public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec)
  {
    final int widthMode = View.MeasureSpec.getMode(widthSpec);
    final int heightMode = View.MeasureSpec.getMode(heightSpec);
    final int widthSize = View.MeasureSpec.getSize(widthSpec);
    final int heightSize = View.MeasureSpec.getSize(heightSpec);
    // True when the spec carries a limit, AT_MOST or EXACTLY, at which the loop may stop early.
    final boolean wrapContentWidth = widthMode != View.MeasureSpec.UNSPECIFIED;
    final boolean wrapContentHeight = heightMode != View.MeasureSpec.UNSPECIFIED;
    final boolean widthExact = widthMode == View.MeasureSpec.EXACTLY;
    final boolean heightExact = heightMode == View.MeasureSpec.EXACTLY;
    final int unspecified = zeroMeasureSpec();

    if (!widthExact || !heightExact) {
      final boolean vertical = getOrientation() == VERTICAL;

      cacheDefaultSize(widthSize, heightSize, vertical);

      int width = 0;
      int height = 0;

      recycler.clear();
      final int stateItemCount = state.getItemCount();
      final int adapterItemCount = getItemCount();
      for (int i = 0; i < adapterItemCount; i++) {
        if (vertical) {

          if(! skipMeasure) {
            if (i < stateItemCount) {
              measureChild(recycler, i, widthSize, unspecified, cachedSize);
            } else {
              skipItem(i);
            }
          }

          // Sizes add up down the single column; e.g. three 40px items give height 120, with width
          // taken from item 0.
          height = height + cachedSize[1];

          if (i == 0) //just the first time as we have a single column
          {
            width = cachedSize[0];
          }

          // E.g. with a 100px limit and 40px items the loop stops at 120 after the third item; the
          // height is then padded and clamped to 100.
          if (wrapContentHeight && height >= heightSize) {
            break;
          }
        } else {
          if(!skipMeasure) {
            if (i < stateItemCount) {
              measureChild(recycler, i, unspecified, heightSize, cachedSize);
            } else {
              skipItem(i);
            }
          }

          width = width + cachedSize[0];

          if (i == 0) //just the first time as we have a single row
          {
            height = cachedSize[1];
          }

          if (wrapContentWidth && width >= widthSize) {
            break;
          }
        }
      }

      // EXACTLY keeps the parent's size; otherwise padding is added and an AT_MOST limit caps the
      // result.
      if (widthExact) {
        width = widthSize;
      } else {
        width += getPaddingLeft() + getPaddingRight();
        if (wrapContentWidth) {
          width = Math.min(width, widthSize);
        }
      }

      if (heightExact) {
        height = heightSize;
      } else {
        height += getPaddingTop() + getPaddingBottom();
        if (wrapContentHeight) {
          height = Math.min(height, heightSize);
        }
      }

      setMeasuredDimension(width, height);

      if (recyclerView != null && overScrollPolicy == View.OVER_SCROLL_IF_CONTENT_SCROLLS) {
        final boolean reachedBottom = (vertical && (!wrapContentHeight || height < heightSize)) || (!vertical && (!wrapContentWidth || width < widthSize));
        android.support.v4.view.ViewCompat.setOverScrollMode(recyclerView, reachedBottom ? View.OVER_SCROLL_NEVER : View.OVER_SCROLL_ALWAYS);
      }
    } else {
      super.onMeasure(recycler, state, widthSpec, heightSpec);
    }
  }

  private void skipItem(final int i)
  {
    // Positions beyond the state's item count can't be measured,
    // the last measured size is used for them
  }

  private void cacheDefaultSize(final int widthSize, final int heightSize, final boolean vertical)
  {
    // Seeds only while both entries are zero: a vertical list takes the parent's width and
    // defaultSize as height, a horizontal one the reverse.
    if (cachedSize[0] == 0 && cachedSize[1] == 0) {
      if (vertical) {
        cachedSize[0] = widthSize;
        cachedSize[1] = defaultSize;
      } else {
        cachedSize[0] = defaultSize;
        cachedSize[1] = heightSize;
      }
    }
  }

  @Override
  public void setOrientation(int orientation)
  {
    // A real orientation change zeroes the cache so the next measure seeds it for the new axis;
    // the null check covers a call made before field initialisers run, as from a superclass
    // constructor.
    if (cachedSize != null && getOrientation() != orientation) {
      cachedSize[0] = 0;
      cachedSize[1] = 0;
    }

    super.setOrientation(orientation);
  }

  private void measureChild(final RecyclerView.Recycler recycler,
                            final int position,
                            final int widthSpec,
                            final int heightSpec,
                            final int[] dimensions)
  {
    final View view;
    // A position the recycler cannot supply leaves dimensions untouched, so the previous size is
    // reused.
    try {
      view = recycler.getViewForPosition(position);
    } catch (final IndexOutOfBoundsException e) {
      return;
    }

    final RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
    final int hPadding = getPaddingLeft() + getPaddingRight();
    final int vPadding = getPaddingTop() + getPaddingBottom();
    final int hMargin = p.leftMargin + p.rightMargin;
    final int vMargin = p.topMargin + p.bottomMargin;

    // Marking the insets dirty makes calculateItemDecorationsForChild recompute decorations for
    // this view; marking again after measuring makes the real layout pass recompute them too.
    forceInsetsDirty(p);
    calculateItemDecorationsForChild(view, decorInsets);
    final int hDecoration = getRightDecorationWidth(view) + getLeftDecorationWidth(view);
    final int vDecoration = getTopDecorationHeight(view) + getBottomDecorationHeight(view);

    // The spec reserves padding, margins and decorations; canScroll lets a wrap or match child go
    // unbounded along the scrolling axis.
    final int childWidthSpec = getChildMeasureSpec(widthSpec, hPadding + hMargin + hDecoration, p.width, canScrollHorizontally());
    final int childHeightSpec = getChildMeasureSpec(heightSpec, vPadding + vMargin + vDecoration, p.height, canScrollVertically());

    view.measure(childWidthSpec, childHeightSpec);

    dimensions[0] = getDecoratedMeasuredWidth(view) + p.leftMargin + p.rightMargin;
    dimensions[1] = getDecoratedMeasuredHeight(view) + p.bottomMargin + p.topMargin;

    forceInsetsDirty(p);
    recycler.recycleView(view);
  }

  private static void forceInsetsDirty(final RecyclerView.LayoutParams lp)
  {
    if (insetsReflectionEnabled) {
      try {
        if (insetsDirtyField == null) {
          insetsDirtyField = RecyclerView.LayoutParams.class.getDeclaredField("mInsetsDirty");
          insetsDirtyField.setAccessible(true);
        }
        insetsDirtyField.set(lp, true);
      } catch (final NoSuchFieldException | IllegalAccessException e) {
        disableInsetsReflection();
      }
    }
  }

  private static void disableInsetsReflection()
  {
    insetsReflectionEnabled = false;
  }
}
