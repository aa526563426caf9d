/*
 * Shows the open source license text supplied by Google Play services under a toolbar whose up
 * arrow closes the screen. The views are bound right after the content view is set, since the
 * toolbar and text fields are used immediately afterwards.
 */
package com.melritia.calendartracker;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.android.gms.common.GoogleApiAvailability;

public class NoticeActivity extends BaseActivity {
    @Bind(R.id.content)
    TextView mContent;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notice_activity);
        ButterKnife.bind(this);

        setSupportActionBar(mToolbar);
        // The toolbar has to be installed as the action bar on the line above before
        // getSupportActionBar returns it here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mContent.setText(
                GoogleApiAvailability.getInstance().getOpenSourceSoftwareLicenseInfo(this));
    }
}
