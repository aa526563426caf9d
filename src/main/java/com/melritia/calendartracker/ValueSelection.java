/*
 * Adds get and set, which call ValueHolder's getValue and setValue directly. The class keeps no
 * state of its own.
 */
package com.melritia.calendartracker;

/**
 * ValueHolder under the names of the older value setup dialog.
 */
class ValueSelection extends ValueHolder {
    ValueSelection(android.support.v4.app.Fragment fragment, int value) {
        super(fragment, value);
    }

    int get() {
        return getValue();
    }

    void set(int value) {
        setValue(value);
    }
}
