/*
 * Fills a value card. It sets the shared fields through bindInstance, then the formatted value,
 * then up to three statistics shown as title-and-value pairs. Stats are written in list order to
 * the first, second and third pair. Any pair with no stat for it is hidden, so a recycled card
 * does not show the previous item's figures.
 */
package com.melritia.calendartracker;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melritia.calendartracker.model.ValueEventInstance;

import java.util.List;

class EventInstanceViewHandler$CardAdapter$ValueViewHolder extends EventInstanceViewHandler$CardAdapter$EventInstanceViewHolder  {
    @Bind(R.id.value)
    TextView mValue;
    @Bind(R.id.value_stat1_title)
    TextView mStat1Title;
    @Bind(R.id.value_stat1_value)
    TextView mStat1Value;
    @Bind(R.id.value_stat2_title)
    TextView mStat2Title;
    @Bind(R.id.value_stat2_value)
    TextView mStat2Value;
    @Bind(R.id.value_stat3_title)
    TextView mStat3Title;
    @Bind(R.id.value_stat3_value)
    TextView mStat3Value;


    public EventInstanceViewHandler$CardAdapter$ValueViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bindValueInstance(final ThemedActivity fragmentActivity, final ValueEventInstance valueInstance) {
        super.bindInstance(fragmentActivity, valueInstance);
        TextView valueText = mValue;
        TextView statsTitle1 = mStat1Title;
        TextView statsValue1 = mStat1Value;

        TextView statsTitle2 = mStat2Title;
        TextView statsValue2 = mStat2Value;

        TextView statsTitle3 = mStat3Title;
        TextView statsValue3 = mStat3Value;

        ThemeUtils.setTextOrHide(valueInstance.getFormattedValue(), valueText);
        List<ValueEventInstance.Stat> stats = valueInstance.getStats();
        // j is the stat's position in the list and picks the pair it is written to.
        int j = 0;
        for (ValueEventInstance.Stat stat : stats) {
            if (j == 0) {
                statsTitle1.setText(stat.getName());
                // Stat values go through formatDecimalWithScale with a scale of 2, while the main
                // value uses the instance's own getFormattedValue.
                statsValue1.setText(ThemeUtils.formatDecimalWithScale(stat.getValue(), 2));
            } else if (j == 1) {
                statsTitle2.setText(stat.getName());
                statsValue2.setText(ThemeUtils.formatDecimalWithScale(stat.getValue(), 2));
            } else {
                // Every stat from the third on is written here, so with four stats the fourth
                // overwrites the third and is the one shown.
                statsTitle3.setText(stat.getName());
                statsValue3.setText(ThemeUtils.formatDecimalWithScale(stat.getValue(), 2));
            }
            j += 1;
        }
        // Visibility is set on every bind, since a recycled holder keeps the state from the item
        // it showed before. For example, two stats hide pair 3 and show pairs 1 and 2.
        if (stats.size() < 3) {
            statsTitle3.setVisibility(View.GONE);
            statsValue3.setVisibility(View.GONE);
        } else {
            statsTitle3.setVisibility(View.VISIBLE);
            statsValue3.setVisibility(View.VISIBLE);
        }
        if (stats.size() < 2) {
            statsTitle2.setVisibility(View.GONE);
            statsValue2.setVisibility(View.GONE);
        } else {
            statsTitle2.setVisibility(View.VISIBLE);
            statsValue2.setVisibility(View.VISIBLE);
        }
        if (stats.size() < 1) {
            statsTitle1.setVisibility(View.GONE);
            statsValue1.setVisibility(View.GONE);
        } else {
            statsTitle1.setVisibility(View.VISIBLE);
            statsValue1.setVisibility(View.VISIBLE);
        }
    }

}
