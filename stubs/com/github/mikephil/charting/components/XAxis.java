/* Stand-in for MPAndroidChart (com.github.mikephil.charting, v2.1 API): keeps what the app sets; draws nothing. */
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    /**
     * Only BOTTOM of the library's x-axis positions exists in this stub.
     */
    public enum XAxisPosition {
        BOTTOM
    }

    private int spaceBetweenLabels = 4;
    private XAxisPosition position;

    public void setSpaceBetweenLabels(int characters) {
        this.spaceBetweenLabels = characters;
    }

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }
}
