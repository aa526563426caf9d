/*
 * Screen for creating or editing an event, which arrives as a Parcel-wrapped Event extra. On first
 * creation it adds one section fragment for each part of the event, some only when the matching
 * feature is enabled, and tags each with its class name. Saving asks each section that is present
 * to apply its input to the shared event, and the event is saved and the screen closed with result
 * 1000 only if every section succeeds. The recurrence section calls back through
 * setRecurrenceActionVisible to show or hide the recurrence-action container.
 */
package com.melritia.calendartracker;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melritia.calendartracker.model.Event;

import org.parceler.Parcels;

public class EventEditionActivity extends BaseActivity implements EventEditionRecurrenceDialogFragment.RecurrenceListener, SnackbarHost {
    /**
     * Builds a new event from the template with only its type set.
     */
    public static Intent newIntent(Context context, String type) {
        Intent intent = new Intent(context, EventEditionActivity.class);
        Event event = Event.getTemplate();
        event.setType(type);
        intent.putExtra("event", Parcels.wrap(event));
        return intent;
    }

    public static Intent newIntent(Context context, Event event) {
        Intent intent = new Intent(context, EventEditionActivity.class);
        intent.putExtra("event", Parcels.wrap(event));
        return intent;
    }

    Event event;

    @Bind(R.id.value_fragment_container)
    FrameLayout mValueFragmentContainer;

    @Bind(R.id.recurrence_action_fragment_container)
    FrameLayout mRecurrenceActionFragmentContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.event_edition_activity);
        ButterKnife.bind(this);

        // Get the extra data
        event = Parcels.unwrap(getIntent().getParcelableExtra("event"));

        // After a recreation the fragment manager restores the section fragments itself, so adding
        // them again would duplicate them; only the recurrence listener is set again below. The
        // event is unwrapped from the intent each time, including on recreation.
        if (savedInstanceState == null) {
            // Create fragment for editing the identity
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.identity_fragment_container,
                            EventEditionIdentityDialogFragment.newInstance(event),
                            EventEditionIdentityDialogFragment.class.toString())
                    .commit();

            // Create fragment for choosing archiving, if enabled
            if (DialogUtils.isArchivingEnabled()) {
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.archiving_fragment_container,
                                EventEditionArchivingDialogFragment.newInstance(event),
                                EventEditionArchivingDialogFragment.class.toString())
                        .commit();
            }

            // Create fragment for setting up the value, if this event is type VALUE
            if (event.getType().equals("VALUE")) {
                // Only "VALUE" events get the value section; for any other type its container is
                // hidden.
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.value_fragment_container,
                                EventEditionValueSetupDialogFragment.newInstance(event),
                                EventEditionValueSetupDialogFragment.class.toString())
                        .commit();
            } else {
                mValueFragmentContainer.setVisibility(View.GONE);
            }

            // Create fragment for choosing recurrence period
            EventEditionRecurrenceDialogFragment recurrenceFragment = EventEditionRecurrenceDialogFragment.newInstance(event);
            recurrenceFragment.setRecurrenceListener(this);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.recurrence_fragment_container,
                            recurrenceFragment,
                            EventEditionRecurrenceDialogFragment.class.toString())
                    .commit();

            // Create fragment for choosing recurrence action, if enabled
            if (DialogUtils.isRecurrenceActionEnabled()) {
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.recurrence_action_fragment_container,
                                EventEditionRecurrenceActionDialogFragment.newInstance(
                                        event.getType(), event.getRecurrenceAction()),
                                EventEditionRecurrenceActionDialogFragment.class.toString())
                        .commit();
            }

            // Create fragment for choosing categories, if enabled
            if (DialogUtils.isCategoriesEnabled()) {
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.categories_fragment_container,
                                EventEditionCategoryDialogFragment.newInstance(event),
                                EventEditionCategoryDialogFragment.class.toString())
                        .commit();
            }
        } else {
            EventEditionRecurrenceDialogFragment recurrenceFragment =
                    (EventEditionRecurrenceDialogFragment) getSupportFragmentManager()
                            .findFragmentByTag(EventEditionRecurrenceDialogFragment.class.toString());
            if (recurrenceFragment != null) {
                recurrenceFragment.setRecurrenceListener(this);
            }
        }

        // An event that already has a name keeps the keyboard hidden; a new event without a name
        // opens with the keyboard shown for typing.
        if (event.getName() != null && !event.getName().isEmpty()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        } else {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
    }

    @OnClick(R.id.save_button)
    public void onSave(View view) {
        boolean valid = true;

        // The && chain stops at the first section that fails, so applyTo is not called on any
        // section after it.
        valid = valid && isFragmentValid(EventEditionIdentityDialogFragment.class);
        valid = valid && isFragmentValid(EventEditionArchivingDialogFragment.class);
        valid = valid && isFragmentValid(EventEditionValueSetupDialogFragment.class);
        valid = valid && isFragmentValid(EventEditionRecurrenceDialogFragment.class);
        valid = valid && isFragmentValid(EventEditionRecurrenceActionDialogFragment.class);
        valid = valid && isFragmentValid(EventEditionCategoryDialogFragment.class);

        if (valid) {
            // setResult(1000) is the result code the caller receives after a successful save.
            event.save(true);
            setResult(1000);
            finish();
        }
    }

    private boolean isFragmentValid(Class fragmentClass) {
        // Finds the section by the same class-name tag used when it was added. A section that was
        // never added, because its feature or the event type left it out, counts as valid;
        // otherwise its applyTo on the shared event decides.
        BaseDialogFragment fragment = (BaseDialogFragment) getSupportFragmentManager().findFragmentByTag(fragmentClass.toString());
        return fragment == null || fragment.applyTo(event);
    }

    @OnClick(R.id.cancel_button)
    public void onClick(View view) {
        // Cancel closes the screen without saving and without setting a result.
        finish();
    }

    @Override
    public void setRecurrenceActionVisible(boolean visible) {
        if (visible) {
            mRecurrenceActionFragmentContainer.setVisibility(View.VISIBLE);
        } else {
            mRecurrenceActionFragmentContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public Snackbar makeSnackbar(CharSequence text, int duration) {
        // Snackbars attach to the rootLayout view of this screen's layout.
        return Snackbar.make(findViewById(R.id.rootLayout), text, duration);
    }
}
