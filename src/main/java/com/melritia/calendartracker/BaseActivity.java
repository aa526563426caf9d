package com.melritia.calendartracker;

/** The themed activity under the name some screens extend. */
public class BaseActivity extends ThemedActivity
{
}
