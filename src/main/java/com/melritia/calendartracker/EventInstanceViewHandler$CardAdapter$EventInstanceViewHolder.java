/*
 * Holds the views of one day-detail card for a logged event instance and fills them from that
 * instance. The constructor binds the fields by id. bindInstance then sets the icon, title, note,
 * creation date and time, a tap listener for the whole card, and the fragment manager that the
 * delete and edit handlers use to show their dialogs. The menu button toggles the card's extended
 * section and swaps its arrow icon. The habit, occurrence and value holders extend this class and
 * call bindInstance before filling their own fields.
 */
package com.melritia.calendartracker;

import android.graphics.drawable.Drawable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melritia.calendartracker.model.EventInstance;

import java.util.Calendar;

import org.joda.time.LocalDateTime;
import org.joda.time.format.DateTimeFormat;

class EventInstanceViewHandler$CardAdapter$EventInstanceViewHolder extends RecyclerView.ViewHolder implements View
        .OnClickListener {
    /**
     * Set in bindInstance and read by onDelete and onEdit, so those handlers depend on a bind
     * having run.
     */
    private FragmentManager fragmentManager;
    @Bind(R.id.icon)
    ImageView mIcon;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.note)
    TextView mNote;
    @Bind(R.id.instance_card_menu)
    ImageButton mMenu;
    @Bind(R.id.extended_view)
    View mExtendedView;
    @Bind(R.id.delete)
    View mDelete;
    @Bind(R.id.edit)
    View mEdit;
    @Bind(R.id.creation_date)
    TextView mLoggedOnDate;
    @Bind(R.id.creation_time)
    TextView mLoggedOnTime;
    /**
     * The instance last bound; delete and edit act on it, so after recycling they follow the item
     * now shown.
     */
    EventInstance instance;

    public EventInstanceViewHandler$CardAdapter$EventInstanceViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Both branches of each show-or-hide choice set visibility explicitly, because a recycled
     * holder keeps whatever the previous card left.
     */
    public void bindInstance(final ThemedActivity fragmentActivity, final EventInstance instance) {
        this.instance = instance;
        if (instance.getEvent().hasIcon()) {
            Drawable icon = instance.getEvent().getIcon();
            mIcon.setImageDrawable(icon);
            mIcon.setVisibility(View.VISIBLE);
        } else {
            mIcon.setVisibility(View.GONE);
        }
        mTitle.setText(instance.getEvent().getName());
        ThemeUtils.setTextOrHide(instance.getNote(), mNote);
        TextView dateView = mLoggedOnDate;
        TextView timeView = mLoggedOnTime;
        // The instance date is a Calendar and the creation stamp a LocalDateTime, so both become
        // LocalDate before the days are compared. For example, an instance dated the 3rd but
        // logged on the 5th shows date and time, while one logged on the 3rd shows only the time.
        LocalDateTime localDateTime = instance.getCreatedOnLocal();
        // The creation date shows only when it is another day than the instance date, and the time
        // always shows.
        if (!org.joda.time.LocalDate.fromCalendarFields(instance.getDate()).isEqual(localDateTime.toLocalDate())) {
            dateView.setText(localDateTime.toString(DateTimeFormat.mediumDate()));
            dateView.setVisibility(View.VISIBLE);
        } else {
            dateView.setVisibility(View.GONE);
        }
        timeView.setText(localDateTime.toString(DateTimeFormat.mediumTime()));
        // A new listener is made on each bind, so a recycled card opens the event of the instance
        // it now shows.
        itemView.setOnClickListener(new EventClickListener(fragmentActivity, instance.getEvent()));
        fragmentManager = fragmentActivity.getSupportFragmentManager();
        // The holder stores itself as the menu button's tag and handles its clicks in onClick.
        attachMenuListener(mMenu);
    }

    @OnClick(R.id.delete)
    void onDelete(View v) {
        // The dialog is shown only when the factory returns one. Its class name serves as the
        // fragment tag.
        DialogFragment newInstance = InstanceDeleteDialogFragment.newInstance(instance);
        if (newInstance != null) {
            newInstance.show(fragmentManager, newInstance.getClass().toString());
        }
    }

    @OnClick(R.id.edit)
    void onEdit(View v) {
        // createEditionDialog returns null for a type other than habit, occurrence or value, and
        // then nothing opens.
        CancelableDialogFragment dialog = EventInstanceViewHandler.createEditionDialog(instance);
        if (dialog != null) {
            dialog.show(fragmentManager, dialog.getClass().toString());
        }
    }

    private void attachMenuListener(View menu) {
        menu.setTag(this);
        menu.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Climbs three parents from the menu button and searches down from there for the extended
        // section, so the nesting between the button and that ancestor must stay three levels
        // deep.
        View extendedView = (View) v.getParent().getParent().getParent();
        extendedView = extendedView.findViewById(R.id.extended_view);
        // Visibility decides the direction. GONE expands the section and shows the less arrow; any
        // other state collapses it and shows the more arrow.
        if (extendedView.getVisibility() == View.GONE) {
            ThemeUtils.expandView(extendedView);
            mMenu.setImageResource(R.drawable.ic_expand_less_24dp);
        } else {
            ThemeUtils.collapseView(extendedView);
            mMenu.setImageResource(R.drawable.ic_expand_more_24dp);
        }
    }
}
