/*
 * Fills an occurrence card. bindInstance sets the shared fields, then three counts from the
 * instance are formatted with ThemeUtils.formatInt and passed with their stat views to
 * setTextOrHide.
 */
package com.melritia.calendartracker;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melritia.calendartracker.model.OccurrenceEventInstance;

class EventInstanceViewHandler$CardAdapter$OccurrenceViewHolder extends EventInstanceViewHandler$CardAdapter$EventInstanceViewHolder  {
    @Bind(R.id.occurrence_stat1_value)
    TextView mStat1Value;
    @Bind(R.id.occurrence_stat2_value)
    TextView mStat2Value;
    @Bind(R.id.occurrence_stat3_value)
    TextView mStat3Value;

    public EventInstanceViewHandler$CardAdapter$OccurrenceViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bindOccurrenceInstance(final ThemedActivity fragmentActivity, final OccurrenceEventInstance occurrenceInstance) {
        // Sets the shared fields and records the instance that the delete and edit handlers act
        // on.
        super.bindInstance(fragmentActivity, occurrenceInstance);
        ThemeUtils.setTextOrHide(ThemeUtils.formatInt(occurrenceInstance.getTotal()), mStat1Value); // Total
        ThemeUtils.setTextOrHide(ThemeUtils.formatInt(occurrenceInstance.getWeek()), mStat2Value); // Week
        ThemeUtils.setTextOrHide(ThemeUtils.formatInt(occurrenceInstance.getMonth()), mStat3Value); // Month
    }

}
