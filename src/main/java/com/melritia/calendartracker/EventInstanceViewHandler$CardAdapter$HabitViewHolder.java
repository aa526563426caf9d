/*
 * Fills a habit card. It sets the shared card fields through bindInstance, then the best and
 * current streak counts, then a row of status icons for the latest occurrences. Each icon is a
 * check, a cross or a question mark chosen by status. The occurrence that is this instance is
 * tinted with the accent color and the others with the icon_with_off_color theme color.
 */
package com.melritia.calendartracker;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melritia.calendartracker.model.HabitEventInstance;

import java.util.List;

class EventInstanceViewHandler$CardAdapter$HabitViewHolder extends EventInstanceViewHandler$CardAdapter$EventInstanceViewHolder {
    @Bind(R.id.current_streak_value)
    TextView mCurrentStreakValue;
    @Bind(R.id.best_streak_value)
    TextView mBestStreakValue;
    /**
     * Seven icon slots. The loop below indexes them by position, so the occurrence list must not
     * have more entries than there are slots.
     */
    @Bind({R.id.last_occurrence_1, R.id.last_occurrence_2
            , R.id.last_occurrence_3, R.id.last_occurrence_4
            , R.id.last_occurrence_5, R.id.last_occurrence_6
            , R.id.last_occurrence_7})
    List<ImageView> mLastOccurrences;


    public EventInstanceViewHandler$CardAdapter$HabitViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bindHabitInstance(ThemedActivity fragmentActivity, HabitEventInstance habitInstance) {
        super.bindInstance(fragmentActivity, habitInstance);
        mBestStreakValue.setText(ThemeUtils.formatInt(habitInstance.getMaxStreak()));
        mCurrentStreakValue.setText(ThemeUtils.formatInt(habitInstance.getCurrentStreak()));
        List<Integer> lastOccurrences = habitInstance.getLastOccurrences();
        // Runs over all seven slots before any is filled, including the slots the loop will not
        // reach when there are fewer than seven occurrences.
        ButterKnife.apply(mLastOccurrences, new ClearImageAction(this));
        // Icons are filled from the newest occurrence backwards
        for (int i = 0; i < lastOccurrences.size(); i++) {
            ImageView iconView = mLastOccurrences.get(i);

            // Slot i takes the entry counted from the end of the list. With five occurrences, slot
            // 0 shows index 4, slot 4 shows index 0, and slots 5 and 6 are left alone by the loop.
            int currentIconIndex = lastOccurrences.size() - 1 - i;
            int status = lastOccurrences.get(currentIconIndex);
            Drawable currentIcon = null;
            // Drawables load through the application context, while tint colors are resolved from
            // the activity's theme.
            Context appContext = CalendarApp.getAppContext();
            switch (status) {
                case HabitEventInstance.SKIPPED:
                    currentIcon = ActivityCompat
                            .getDrawable(appContext, R.drawable.ic_clear_black_24dp);
                    break;
                case HabitEventInstance.DONE:
                    currentIcon = ActivityCompat
                            .getDrawable(appContext, R.drawable.ic_check_black_24dp);
                    break;
                // Any status other than SKIPPED or DONE gets the question icon.
                default:
                case HabitEventInstance.UNKNOWN:
                    currentIcon = ActivityCompat
                            .getDrawable(appContext, R.drawable.ic_help_outline_black_24dp);
                    break;
            }
            // Wrapping and then mutating before the tint keeps the color on this drawable instead
            // of on every user of the same resource.
            currentIcon = DrawableCompat.wrap(currentIcon);
            // Compared with the list index, not the slot number, so the accent lands on the slot
            // that shows this instance's own occurrence.
            if (habitInstance.getMyIndexInLastOccurrences() == currentIconIndex) {
                DrawableCompat.setTint(currentIcon.mutate(),
                        ThemeUtils.resolveThemeAttribute(fragmentActivity, R.attr.colorAccent));

            } else {
                DrawableCompat.setTint(currentIcon.mutate(),
                        ThemeUtils.resolveThemeAttribute(fragmentActivity, R.attr.icon_with_off_color));
            }
            iconView.setImageDrawable(currentIcon);
        }
    }

}
