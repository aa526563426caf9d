/*
 * Wires the views of the auto-backup configuration screen into the activity's fields and click
 * handlers. bind looks up each view by its layout ID through the finder, casts it to the field's
 * declared type and stores it on the target. Three of the views also get click listeners that
 * forward to the activity's handler methods. unbind clears every field that bind set, so the
 * activity stops holding the views.
 */
package com.melritia.calendartracker;

import android.view.View;

public class AutoBackupConfigActivity$$ViewBinder<T extends com.melritia.calendartracker.AutoBackupConfigActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the ID is missing from the source, and the quoted text names
        // the field in that error. Every lookup below follows the same pattern.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        // This view is both stored in a field and clickable, so the lookup message names the field
        // and the handler together.
        view = finder.findRequiredView(source, R.id.trigger_backup, "field 'mBackupNow' and method 'onTriggerBackup'");
        target.mBackupNow = finder.castView(view, R.id.trigger_backup, "field 'mBackupNow'");
        // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a
        // double tap calls onTriggerBackup once.
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(
                    android.view.View p0
                ) {
                    target.onTriggerBackup();
                }
            });
        view = finder.findRequiredView(source, R.id.trigger_restore, "field 'mRestoreNow' and method 'onTriggerRestore'");
        target.mRestoreNow = finder.castView(view, R.id.trigger_restore, "field 'mRestoreNow'");
        // The restore button gets the same debounced wiring, forwarding to onTriggerRestore.
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(
                    android.view.View p0
                ) {
                    target.onTriggerRestore();
                }
            });
        view = finder.findRequiredView(source, R.id.backup_is_enabled, "field 'mBackupEnabled'");
        target.mBackupEnabled = finder.castView(view, R.id.backup_is_enabled, "field 'mBackupEnabled'");
        view = finder.findRequiredView(source, R.id.frequency, "field 'mBackupFrequency'");
        target.mBackupFrequency = finder.castView(view, R.id.frequency, "field 'mBackupFrequency'");
        view = finder.findRequiredView(source, R.id.only_wifi, "field 'mBackupOnlyOverWifi'");
        target.mBackupOnlyOverWifi = finder.castView(view, R.id.only_wifi, "field 'mBackupOnlyOverWifi'");
        view = finder.findRequiredView(source, R.id.google_play_services_status, "field 'mGPSStatus'");
        target.mGPSStatus = finder.castView(view, R.id.google_play_services_status, "field 'mGPSStatus'");
        view = finder.findRequiredView(source, R.id.google_play_services_status_icon, "field 'mGPSIcon'");
        target.mGPSIcon = finder.castView(view, R.id.google_play_services_status_icon, "field 'mGPSIcon'");
        view = finder.findRequiredView(source, R.id.auto_backup_last_date, "field 'mLastDate'");
        target.mLastDate = finder.castView(view, R.id.auto_backup_last_date, "field 'mLastDate'");
        view = finder.findRequiredView(source, R.id.auto_backup_last_size, "field 'mLastSize'");
        target.mLastSize = finder.castView(view, R.id.auto_backup_last_size, "field 'mLastSize'");
        view = finder.findRequiredView(source, R.id.current_backup_failed, "field 'mCurrentBackupFailed'");
        target.mCurrentBackupFailed = finder.castView(view, R.id.current_backup_failed, "field 'mCurrentBackupFailed'");
        view = finder.findRequiredView(source, R.id.current_backup_in_progress, "field 'mCurrentBackupInProgress'");
        target.mCurrentBackupInProgress = finder.castView(view, R.id.current_backup_in_progress, "field 'mCurrentBackupInProgress'");
        view = finder.findRequiredView(source, R.id.refresh_info, "field 'mRefreshInfo' and method 'onRefresh'");
        // The field is declared as a plain View, so it is stored without castView.
        target.mRefreshInfo = view;
        // Taps go to onRefresh, which lists the backups again and rebuilds the debug text.
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(
                    android.view.View p0
                ) {
                    target.onRefresh();
                }
            });
        view = finder.findRequiredView(source, R.id.debug_info, "field 'mDebugInfo'");
        target.mDebugInfo = finder.castView(view, R.id.debug_info, "field 'mDebugInfo'");
    }

    /**
     * Only the fields are cleared here; the click listeners set in bind stay on the views.
     */
    @Override
    public void unbind(T target) {
        target.mToolbar = null;
        target.mBackupNow = null;
        target.mRestoreNow = null;
        target.mBackupEnabled = null;
        target.mBackupFrequency = null;
        target.mBackupOnlyOverWifi = null;
        target.mGPSStatus = null;
        target.mGPSIcon = null;
        target.mLastDate = null;
        target.mLastSize = null;
        target.mCurrentBackupFailed = null;
        target.mCurrentBackupInProgress = null;
        target.mRefreshInfo = null;
        target.mDebugInfo = null;
    }

}
