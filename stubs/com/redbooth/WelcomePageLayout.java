/* Stand-in for WelcomeCoordinator (com.redbooth, 1.0.1 API): a small working pager of side-by-side pages that reports scroll progress and page selection and drives the page behaviours. */
package com.redbooth;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/** A page root whose children may name a behaviour (app:view_behavior) and its destiny view (app:destiny). */
public class WelcomePageLayout extends RelativeLayout {
    public WelcomePageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public RelativeLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    public static class LayoutParams extends RelativeLayout.LayoutParams {
        String behavior;
        int destinyId;

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("view_behavior".equals(attrs.getAttributeName(i))) {
                    behavior = attrs.getAttributeValue(i);
                } else if ("destiny".equals(attrs.getAttributeName(i))) {
                    destinyId = attrs.getAttributeResourceValue(i, 0);
                }
            }
        }

        /** A name starting with a dot is taken in the app's package. */
        WelcomePageBehavior newBehavior(Context context) {
            if (behavior == null) {
                return null;
            }
            String name = behavior.startsWith(".") ? context.getPackageName() + behavior : behavior;
            try {
                return (WelcomePageBehavior) Class.forName(name).newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create page behavior " + name, e);
            }
        }
    }
}
