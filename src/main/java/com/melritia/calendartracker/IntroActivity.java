/*
 * Runs a four-page intro whose background color follows the page scroll; on the last page it plays
 * a looping wobble of two views and wires a close button. onCreate adds the pages and builds a
 * color animator that is never started. Instead onScrollPage moves its play position, and each
 * update paints the layout through onAnimationUpdate. onPageSelected builds the last-page
 * animations and button once, guarded by null checks on their fields, and onDestroy detaches
 * listeners and clears the views so the loop stops.
 */
package com.melritia.calendartracker;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.redbooth.WelcomeCoordinatorLayout;

public class IntroActivity extends android.support.v7.app.AppCompatActivity
        implements ValueAnimator.AnimatorUpdateListener, View.OnClickListener,
        WelcomeCoordinatorLayout.OnPageScrollListener {
    @Bind(R.id.coordinator)
    WelcomeCoordinatorLayout mCoordinatorLayout;
    /**
     * Animates across the four page background colors; it is driven by setCurrentPlayTime rather
     * than started.
     */
    ValueAnimator colorAnimator;
    RotateAnimation backupDialogAnimation;
    RotateAnimation secondRotateAnimation;
    View backupDialog;
    View secondaryView;
    Button closeButton;
    /**
     * Guards onScrollPage so that the animator duration is taken from the first callback only.
     */
    boolean durationSet = false;

    public static Intent createIntent(FragmentActivity activity) {
        return new Intent(activity, IntroActivity.class);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.DefaultAppTheme);
        // The translucent status bar is only requested from KitKat on, where the flag exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.intro_activity);
        ButterKnife.bind(this);
        mCoordinatorLayout.addPage(
                R.layout.intro_page_1,
                R.layout.intro_page_2,
                R.layout.intro_page_3,
                R.layout.intro_page_4
        );
        int color1 = getResources().getColor(R.color.intro_page_1_background);
        int color2 = getResources().getColor(R.color.intro_page_2_background);
        int color3 = getResources().getColor(R.color.intro_page_3_background);
        int color4 = getResources().getColor(R.color.intro_page_4_background);
        // With four values the colors sit at even steps of the animation: the start, one third,
        // two thirds and the end. For example, with a maximum of 3000 and a progress of 1500 the
        // play position is halfway, between the second and third colors.
        colorAnimator =
                ValueAnimator.ofObject(new ArgbEvaluator(), color1, color2, color3, color4);
        colorAnimator.addUpdateListener(this);
        mCoordinatorLayout.setOnPageScrollListener(this);
    }

    @Override
    protected void onDestroy() {
        // Nulling backupDialog ends the last-page loop, because the inner listener restarts the
        // front animation only while backupDialog is non-null.
        if (backupDialog != null) {
            backupDialog.clearAnimation();
            backupDialog = null;
        }
        if (secondaryView != null) {
            secondaryView.clearAnimation();
            secondaryView = null;
        }
        if (mCoordinatorLayout != null) {
            mCoordinatorLayout.setOnPageScrollListener(null);
            mCoordinatorLayout = null;
        }
        if (colorAnimator != null) {
            colorAnimator.removeAllListeners();
            colorAnimator = null;
        }
        if (backupDialogAnimation != null) {
            backupDialogAnimation.setAnimationListener(null);
            backupDialogAnimation = null;
        }
        if (secondRotateAnimation != null) {
            secondRotateAnimation.setAnimationListener(null);
            secondRotateAnimation = null;
        }
        super.onDestroy();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animated value comes from the ArgbEvaluator, so it is an ARGB color int.
        int value = (int) valueAnimator.getAnimatedValue();
        mCoordinatorLayout.setBackgroundColor(value);
    }

    @Override
    public void onScrollPage(View page, float progress, float maximum) {
        // The duration is fixed once, from the first callback's maximum. Later calls only
        // move the play position, so the color follows the scroll instead of running on its own.
        if (!durationSet) {
            durationSet = true;
            colorAnimator.setDuration((long) maximum);
        }
        colorAnimator.setCurrentPlayTime((long) progress);
    }

    @Override
    public void onPageSelected(View page, int position) {
        // Position 3 is the fourth and last page; the null check means revisiting that page does
        // not build a second loop.
        if (position == 3 && backupDialogAnimation == null) {
            // Tilts the front view 10 degrees counterclockwise around its center over 200 ms; with
            // no fill-after set, it returns to its resting angle when it ends.
            backupDialogAnimation = new RotateAnimation(0, -10, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            backupDialogAnimation.setDuration(200);
            backupDialogAnimation.setInterpolator(new LinearInterpolator());
            backupDialogAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The view behind gets its own rotation, which restarts the front one when done
                    if (secondRotateAnimation == null) {
                        // The view behind tilts 10 degrees clockwise over 400 ms, and its end
                        // restarts the front animation, so the two alternate until onDestroy
                        // breaks the chain.
                        secondRotateAnimation = new RotateAnimation(0, 10, Animation.RELATIVE_TO_SELF, 0.5f,
                                Animation.RELATIVE_TO_SELF, 0.5f);
                        secondRotateAnimation.setDuration(400);
                        secondRotateAnimation.setInterpolator(new LinearInterpolator());
                        secondRotateAnimation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                if (backupDialog != null) {
                                    backupDialog.startAnimation(backupDialogAnimation);
                                }
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                        // Looked up once, when the second animation is first built; if the layout
                        // has no such view, the chain stops after the front animation.
                        secondaryView = findViewById(R.id.intro_backup_dialog_behind);
                    }
                    if (secondaryView != null) {
                        secondaryView.startAnimation(secondRotateAnimation);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            backupDialog = findViewById(R.id.intro_backup_dialog);
            backupDialog.startAnimation(backupDialogAnimation);
        }

        // The close button listener is attached only once; its click then finishes the activity.
        if (position == 3 && closeButton == null) {
            closeButton = (Button) findViewById(R.id.intro_close_button);
            closeButton.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the close button uses this listener, so any click arriving here ends the intro.
        finish();
    }
}
