/* Stand-in for MPAndroidChart (com.github.mikephil.charting, v2.1 API): keeps what the app sets; draws nothing. */
package com.github.mikephil.charting.animation;

public class Easing {
    /**
     * Only two of the library's easing options exist in this stub.
     */
    public enum EasingOption {
        EaseInOutQuad,
        EaseInExpo
    }
}
