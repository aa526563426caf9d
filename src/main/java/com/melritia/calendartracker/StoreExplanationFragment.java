/*
 * Store page with explanatory content. It inflates its layout with a dialog-themed inflater and
 * binds views through ButterKnife. When its view is destroyed, it unbinds them and hands itself to
 * the leak watcher.
 */
package com.melritia.calendartracker;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

public class StoreExplanationFragment extends Fragment {
    TextView mSummary;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Wrapping the activity in a ContextThemeWrapper makes the inflated views use the dialog
        // theme chosen from preferences instead of the activity's theme.
        LayoutInflater localInflater = (LayoutInflater) (new ContextThemeWrapper(getActivity(),
                CalendarUtils.getDialogTheme())).getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View result = localInflater.inflate(R.layout.store_explanation_fragment, container, false);
        ButterKnife.bind(this, result);

        return result;
    }

    @Override
    public void onDestroyView() {
        // Unbinding before super clears the bound view fields, so they do not keep the destroyed
        // views.
        ButterKnife.unbind(this);
        CalendarApp.getRefWatcher(CalendarApp.getAppContext()).watch(this);

        super.onDestroyView();
    }

}
