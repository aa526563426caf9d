/*
 * Parallax with a divisor of 4, so the target moves a quarter of the span instead of the default
 * half.
 */
package com.melritia.calendartracker.animations;

public class Parallax4Behavior extends ParallaxBaseBehavior {

    @Override
    protected long getParallaxFactor() {
        return 4;
    }
}
