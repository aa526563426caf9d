/*
 * Inflates the reminders page without attaching it, since the fragment manager adds it to the
 * container. The empty public constructor lets the system rebuild the fragment when it is
 * restored.
 */
package com.melritia.calendartracker;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A page of the information screen.
 */
public class InformationRemindersFragment extends Fragment {

    public InformationRemindersFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.information_reminders_fragment, container, false);
    }
}
