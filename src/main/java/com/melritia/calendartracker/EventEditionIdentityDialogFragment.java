/*
 * A page of the event edition dialog for the event's name and icon. It holds the event unwrapped
 * from its own arguments. When an image change arrives on the bus, it updates that event's icon
 * name and colour and redraws the picker button through updateIconView. accepts checks the typed
 * name and copies name, colour and icon into the event the parent saves. The bus registration made
 * in onCreateView is undone in onDestroyView.
 */
package com.melritia.calendartracker;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melritia.calendartracker.model.Event;
import com.squareup.otto.Subscribe;

import org.parceler.Parcels;

public class EventEditionIdentityDialogFragment extends EventEditionPageFragment {

    @Bind(R.id.event_name)
    EditText mEventName;
    @Bind(R.id.pick_image_button)
    ImageView mImageSelectionBtn;

    private Event event;


    public EventEditionIdentityDialogFragment() {
    }

    public static EventEditionIdentityDialogFragment newInstance(Event event) {
        EventEditionIdentityDialogFragment fragment = new EventEditionIdentityDialogFragment();
        Bundle b = new Bundle();
        b.putParcelable("event", Parcels.wrap(event));
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = new android.support.v7.view.ContextThemeWrapper(getActivity(), CalendarUtils.getDialogTheme());
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = layoutInflater.inflate(R.layout.event_edition_identity_fragment, null);
        // Binding and unwrapping must both happen before updateIconView, which reads
        // mImageSelectionBtn and event.
        ButterKnife.bind(this, dialogView);
        event = Parcels.unwrap(getArguments().getParcelable("event"));
        updateIconView();
        mEventName.setText(event.getName());
        // Registered only while the view exists; onDestroyView unregisters.
        EventBus.getInstance().register(this);
        return dialogView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getInstance().unregister(this);
        ButterKnife.unbind(this);
        CalendarApp.getRefWatcher(CalendarApp.getAppContext()).watch(this);
    }

    @Subscribe
    public void onImageChanged(ImageChangedEvent event) {
        if (event.getResourceId() > 0) {
            this.event.setImageResourceName(getResources().getResourceName(event.getResourceId()));
        } else {
            this.event.setImageResourceName("com.melritia.calendartracker:drawable/select_image_48dp");
        }
        this.event.setIconColor(event.getColor());
        updateIconView();
    }

    @OnClick(R.id.pick_image_button)
    public void onImageSelectionTriggered() {
        // A null icon name is replaced by the placeholder name, so the chooser always receives a
        // name.
        EventImageChooserDialogFragment dialogFragment = EventImageChooserDialogFragment.newInstance(event.getIconType(), event.getIconResourceName() != null ? event.getIconResourceName() : "com.melritia.calendartracker:drawable/select_image_48dp", this.event.getIconColor());
        dialogFragment.show(getChildFragmentManager(), EventImageChooserDialogFragment.class.toString());
    }


    /**
     * Without an icon, the placeholder drawable is shown and its name stored, so the name check
     * below matches. The placeholder gets the no-image size and a primary-text tint, while a
     * chosen icon gets the regular icon size and keeps its own colours.
     */
    public void updateIconView() {
        if (event.hasIcon()) {
            mImageSelectionBtn.setImageDrawable(event.getIcon());
        } else {
            mImageSelectionBtn.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.select_image_48dp));
            this.event.setImageResourceName("com.melritia.calendartracker:drawable/select_image_48dp");
        }
        ViewGroup.LayoutParams params = mImageSelectionBtn.getLayoutParams();
        if (this.event.getIconResourceName().equalsIgnoreCase("com.melritia.calendartracker:drawable/select_image_48dp")) {
            params.width = (int) getResources().getDimension(R.dimen.image_selection_no_image_size);
            params.height = (int) getResources().getDimension(R.dimen.image_selection_no_image_size);
            DrawableCompat.setTint(DrawableCompat.wrap(mImageSelectionBtn.getDrawable()), CalendarUtils.resolveThemeAttribute(getActivity(), R.attr.colorPrimaryText));
        } else {
            params.width = (int) getResources().getDimension(R.dimen.regular_icon_size);
            params.height = (int) getResources().getDimension(R.dimen.regular_icon_size);
        }
        mImageSelectionBtn.setLayoutParams(params);
    }

    @Override
    public boolean accepts(Event event) {
        boolean ret;
        // Example: "  Run " is stored as "Run"; a name of only whitespace puts an error on the
        // field and returns false.
        String name = mEventName.getText().toString().trim();
        if (name.length() == 0) {
            mEventName.setError(getResources().getString(R.string.event_creation_missing_name_error));
            ret = false;
        } else {
            event.setName(name);
            event.setIconColor(this.event.getIconColor());
            if (this.event.hasIcon()) {
                // The placeholder is never passed on: a placeholder resource id and a missing icon
                // both give a null image name.
                event.setImageResourceName(this.event.getIconResourceId() != R.drawable.select_image_48dp ? this.event.getIconResourceName() : null);
            } else {
                event.setImageResourceName(null);
            }
            ret = true;
        }

        return ret;
    }
}
