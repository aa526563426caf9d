// Stand-in for ChipCloud (eu.fiskur.chipcloud, not served): a group of text chips, each selected
// or not by a tap, reporting to its ChipListener.
package eu.fiskur.chipcloud;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ChipCloud extends LinearLayout {
    private static final int SELECTED_COLOR = Color.parseColor("#3F51B5");
    private static final int UNSELECTED_COLOR = Color.parseColor("#E0E0E0");

    private ChipListener chipListener;

    public ChipCloud(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Chips stack one per row in this stub's vertical LinearLayout, unlike ChipCloud, which
        // lays them out side by side and wraps them onto new rows.
        setOrientation(VERTICAL);
    }

    public void setChipListener(ChipListener chipListener) {
        this.chipListener = chipListener;
    }

    public void addChip(String label) {
        final TextView chip = new TextView(getContext());
        chip.setText(label);
        chip.setPadding(24, 12, 24, 12);
        setChipSelected(chip, false);
        chip.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean selected = !chip.isSelected();
                setChipSelected(chip, selected);
                if (chipListener != null) {
                    int index = indexOfChild(chip);
                    if (selected) {
                        chipListener.chipSelected(index);
                    } else {
                        chipListener.chipDeselected(index);
                    }
                }
            }
        });
        addView(chip);
    }

    public void setSelectedChip(int index) {
        setChipSelected((TextView) getChildAt(index), true);
        if (chipListener != null) {
            chipListener.chipSelected(index);
        }
    }

    private static void setChipSelected(TextView chip, boolean selected) {
        chip.setSelected(selected);
        chip.setBackgroundColor(selected ? SELECTED_COLOR : UNSELECTED_COLOR);
        chip.setTextColor(selected ? Color.WHITE : Color.BLACK);
    }
}
