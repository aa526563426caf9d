/*
 * Inflates the changelog page without attaching it, leaving that to the fragment manager. The
 * empty public constructor is what Android uses to recreate the fragment after a restart.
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
public class InformationChangelogFragment extends Fragment {

    public InformationChangelogFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.information_changelog_fragment, container, false);
    }
}
