/*
 * Hosts the report editor. It adds a ReportEditionFragment for the report passed in the intent,
 * and its buttons cancel, save or run the report that fragment collects. onSave and onRun check
 * the collected report first and, on a problem, show a snackbar message instead of continuing.
 */
package com.melritia.calendartracker;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melritia.calendartracker.model.Report;

import org.parceler.Parcels;

public class ReportEditionActivity extends BaseActivity implements SnackbarHost {
    /**
     * Kept across recreation by looking it up again by tag; the save and run handlers call it, so
     * it must be set before any click.
     */
    private ReportEditionFragment reportFragment;

    public static Intent createIntent(Context context, Report report) {
        final Intent intent = new Intent(context, ReportEditionActivity.class);
        intent.putExtra("reportParameter", Parcels.wrap(report));
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report_edition_activity);
        ButterKnife.bind(this);

        if (savedInstanceState == null) {
            Report report = Parcels.unwrap(getIntent().getParcelableExtra("reportParameter"));
            reportFragment = ReportEditionFragment.newInstance(report);
            // The tag used here must match the lookup in the else branch, or reportFragment ends
            // up null after recreation.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.report_fragment_container, reportFragment,
                            EventEditionIdentityDialogFragment.class.toString())
                    .commit();

        } else {
            reportFragment = (ReportEditionFragment) getSupportFragmentManager().findFragmentByTag(
                    EventEditionIdentityDialogFragment.class.toString());
        }
    }

    @Override
    public Snackbar makeSnackbar(CharSequence message, int duration) {
        CoordinatorLayout rootLayout =
                ((CoordinatorLayout)findViewById(R.id.rootLayout));
        return Snackbar.make(rootLayout, message, duration);
    }

    @OnClick(R.id.cancel_button)
    public void onCancel() {
        finish();
    }

    @OnClick(R.id.save_button)
    public void onSave() {
        Report report = reportFragment.collectReport();
        // The name is checked before the items, so a report missing both reveals the name field
        // and asks for a name first; the items message only appears once a name exists.
        if (report.getReportName() == null || report.getReportName().isEmpty()) {
            reportFragment.showNameField();
            showMessage(getString(R.string.report_save_empty_name));
            return;
        }
        if (report.getItems() == null || report.getItems().size() == 0) {
            showMessage(getString(R.string.report_save_empty_items));
            return;
        }

        // Saving does not close the editor.
        report.save();
    }

    @OnClick(R.id.run_button)
    public void onRun() {
        Report report = reportFragment.collectReport();
        // Running needs items but not a name, so an unnamed report can still be shown.
        if (report.getItems() == null || report.getItems().size() == 0) {
            showMessage(getString(R.string.report_save_empty_items));
            return;
        }

        startActivity(ReportActivity.createIntent(report));
    }

    protected void showMessage(String message) {
        SpannableStringBuilder snackbarText =
                new SpannableStringBuilder();
        snackbarText.append(message);
        // The span covers the whole message, from 0 to its length, so all of the text takes the
        // theme's snackbar text color.
        int textColor = DialogUtils.getThemeColor(this, R.attr.snackbarBaseTextColor);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(textColor);
        snackbarText.setSpan(foregroundColorSpan, 0, message.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        makeSnackbar(snackbarText, Snackbar.LENGTH_LONG).show();
    }
}
