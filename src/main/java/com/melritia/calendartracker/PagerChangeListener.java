package com.melritia.calendartracker;

import java.util.Calendar;

class PagerChangeListener extends android.support.v4.view.ViewPager.SimpleOnPageChangeListener {
  final CalendarActivity activity;

  PagerChangeListener(CalendarActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPageSelected(int position) {
    if (!this.activity.ignorePageChanges) {
      super.onPageSelected(position);
      // First day of the month that lies at the page's offset from the base page
      Calendar month = (Calendar)this.activity.baseMonth.clone();
      // For example, a March base with basePosition 500 and position 502 gives May.
      month.add(Calendar.MONTH, position - this.activity.basePosition);
      // currentMonth is always the 1st.
      month.set(Calendar.DAY_OF_MONTH, 1);
      this.activity.currentMonth = month;
      this.activity.showMonth(month);
    }
  }
}
