/* Stand-in for WelcomeCoordinator (com.redbooth, 1.0.1 API): a small working pager of side-by-side pages that reports scroll progress and page selection and drives the page behaviours. */
package com.redbooth;

import android.view.View;

public abstract class WelcomePageBehavior {
    private WelcomeCoordinatorLayout coordinator;
    private View page;
    private View targetView;
    private int destinyId;

    void attach(WelcomeCoordinatorLayout coordinator, View page, View targetView, int destinyId) {
        this.coordinator = coordinator;
        this.page = page;
        this.targetView = targetView;
        this.destinyId = destinyId;
    }

    protected View getTargetView() {
        return targetView;
    }

    /** The view named by the target's app:destiny, looked up on any page. */
    protected View getDestinyView() {
        return coordinator.findViewById(destinyId);
    }

    protected View getPage() {
        return page;
    }

    protected abstract void onCreate(WelcomeCoordinatorLayout coordinator);

    protected abstract void onPlaytimeChange(WelcomeCoordinatorLayout coordinator, float newPlaytime, float newScrollPosition);
}
