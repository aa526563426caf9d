package com.melritia.calendartracker;

class ValueHolder {
    /**
     * A mutable box shared by the setup and selection listeners. The last selection made wins.
     */
    ValueHolder(android.support.v4.app.Fragment eventeditionvaluesetupdialogfragment, int i) {
        fragment = eventeditionvaluesetupdialogfragment;
        value = 0;
        value = i;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int i) {
        value = i;
    }

    final android.support.v4.app.Fragment fragment;
    int value;
}
