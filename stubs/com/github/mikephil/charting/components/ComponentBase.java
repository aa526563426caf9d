/* Stand-in for MPAndroidChart (com.github.mikephil.charting, v2.1 API): keeps what the app sets; draws nothing. */
package com.github.mikephil.charting.components;

/** What every chart component keeps: shown or not, its text colour and size. */
public abstract class ComponentBase {
    private boolean enabled = true;
    private int textColor;
    private float textSize = 10f;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setTextColor(int color) {
        this.textColor = color;
    }

    /**
     * This stub keeps the size as given; the library clamps it to 6–24 and converts it from dp to
     * pixels.
     */
    public void setTextSize(float size) {
        this.textSize = size;
    }
}
