/*
 * Mutable int box tied to a fragment; ValueSetupClickListener passes it to ValueSelectionListener,
 * which writes the picked flag back through setValue.
 */
package com.melritia.calendartracker;

class ValueHolder {
    ValueHolder(android.support.v4.app.Fragment fragment, int value) {
        this.fragment = fragment;
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    final android.support.v4.app.Fragment fragment;
    int value;
}
