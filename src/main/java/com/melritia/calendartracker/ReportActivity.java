/*
 * Displays one report. createIntent puts the report into the intent, and onCreate restores it,
 * places a ReportFragment for it on first creation and titles the toolbar with the report name.
 * makeSnackbar lets hosted code show snackbars anchored to the root coordinator layout.
 */
package com.melritia.calendartracker;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melritia.calendartracker.model.Report;

import org.parceler.Parcels;

public class ReportActivity extends BaseActivity implements SnackbarHost {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;

    public static Intent createIntent(Report report) {
        final Intent intent = new Intent(CalendarApp.getContext(), ReportActivity.class);
        intent.putExtra("report", Parcels.wrap(report));
        return intent;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report_activity);
        ButterKnife.bind(this);

        Report report = Parcels.unwrap(getIntent().getParcelableExtra("report"));

        // On recreation the fragment manager brings back the fragment itself, so adding it only
        // when there is no saved state avoids a second copy.
        if (savedInstanceState == null) {
            ReportFragment reportFragment = ReportFragment.newInstance(report);

            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, reportFragment, EventInstanceListFragment.class.toString())
                    .commit();
        }

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        String reportName = report.getReportName();
        // A report with a null or empty name, such as one run from the editor without saving, is
        // titled with the unsaved report string.
        if (reportName == null || reportName.isEmpty()) {
            reportName = getString(R.string.unsaved_report);
        }
        getSupportActionBar().setTitle(reportName);

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public Snackbar makeSnackbar(CharSequence message, int duration) {
        // Anchoring on the coordinator layout lets the snackbar follow that layout's behavior.
        CoordinatorLayout rootLayout =
                ((CoordinatorLayout)findViewById(R.id.rootLayout));
        return Snackbar.make(rootLayout, message, duration);
    }
}
