/*
 * Handles taps on the previous arrow by calling onLeftClick on the CalendarView's MonthDateView;
 * the tapped view argument is unused.
 */
package com.telriro.luoxima.view.datepicker;

import android.view.View;

class PrevClickListener implements View.OnClickListener {
    final CalendarView calendarView;
    PrevClickListener(CalendarView calendarview) {
        calendarView = calendarview;
    }

    @Override
    public void onClick(View v) {
        calendarView.monthDateView.onLeftClick();
    }
}
