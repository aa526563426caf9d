/* Stand-in for WelcomeCoordinator (com.redbooth, 1.0.1 API): a small working pager of side-by-side pages that reports scroll progress and page selection and drives the page behaviours. */
package com.redbooth;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays pages side by side, each as wide as the view and offset by its index times that width, and
 * binds the behaviours their children name. Behaviours get onCreate once, at the first layout with
 * nonzero width, and only then get scroll updates. Each scroll reports playtime as scroll over
 * width (540 px on a 360 px view gives 1.5) and selects a page when that value rounds to a new
 * index. A lifted or cancelled touch smooth-scrolls to the nearest page.
 */
public class WelcomeCoordinatorLayout extends HorizontalScrollView {
    public interface OnPageScrollListener {
        /** progress is the scroll position and maximum the furthest one, both in pixels. */
        void onScrollPage(View view, float progress, float maximum);

        void onPageSelected(View view, int pageSelected);
    }

    private final FrameLayout mainContent;
    private final List<WelcomePageBehavior> behaviors = new ArrayList<>();
    private OnPageScrollListener onPageScrollListener;
    private boolean behaviorsCreated;
    private int pageSelected;

    public WelcomeCoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        mainContent = new FrameLayout(context);
        addView(mainContent, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Adds one page per layout, side by side, and binds the behaviours its children name. */
    public void addPage(int... layoutResourceIds) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int layoutResourceId : layoutResourceIds) {
            View page = inflater.inflate(layoutResourceId, mainContent, false);
            mainContent.addView(page, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (page instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) page;
                for (int i = 0; i < group.getChildCount(); i++) {
                    View child = group.getChildAt(i);
                    if (child.getLayoutParams() instanceof WelcomePageLayout.LayoutParams) {
                        WelcomePageLayout.LayoutParams params = (WelcomePageLayout.LayoutParams) child.getLayoutParams();
                        WelcomePageBehavior behavior = params.newBehavior(getContext());
                        if (behavior != null) {
                            behavior.attach(this, page, child, params.destinyId);
                            behaviors.add(behavior);
                        }
                    }
                }
            }
        }
        requestLayout();
    }

    public int getNumOfPages() {
        return mainContent.getChildCount();
    }

    public void setOnPageScrollListener(OnPageScrollListener onPageScrollListener) {
        this.onPageScrollListener = onPageScrollListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Every page is as wide as this view and sits its index of widths from the left.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        for (int i = 0; i < mainContent.getChildCount(); i++) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mainContent.getChildAt(i).getLayoutParams();
            params.width = width;
            params.leftMargin = width * i;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (!behaviorsCreated && getWidth() > 0) {
            behaviorsCreated = true;
            for (WelcomePageBehavior behavior : behaviors) {
                behavior.onCreate(this);
            }
            notifyScroll(getScrollX());
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        notifyScroll(l);
    }

    private void notifyScroll(int scrollX) {
        int width = getWidth();
        if (width == 0) {
            return;
        }
        if (behaviorsCreated) {
            for (WelcomePageBehavior behavior : behaviors) {
                behavior.onPlaytimeChange(this, scrollX / (float) width, scrollX);
            }
        }
        if (onPageScrollListener != null) {
            onPageScrollListener.onScrollPage(this, scrollX, width * (getNumOfPages() - 1));
        }
        int page = Math.round(scrollX / (float) width);
        if (page != pageSelected) {
            pageSelected = page;
            if (onPageScrollListener != null) {
                onPageScrollListener.onPageSelected(this, page);
            }
        }
    }

    /** Lifting the finger settles on the nearest page. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = super.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && getWidth() > 0) {
            smoothScrollTo(Math.round(getScrollX() / (float) getWidth()) * getWidth(), 0);
        }
        return handled;
    }
}
