/*
 * Handles taps on the next arrow by calling onRightClick on the CalendarView's MonthDateView; the
 * tapped view argument is unused.
 */
package com.telriro.luoxima.view.datepicker;

import android.view.View;

class NextClickListener implements View.OnClickListener{

    final CalendarView calendarView;
    NextClickListener(CalendarView calendarview) {
        calendarView = calendarview;
    }
    @Override
    public void onClick(View v) {
        calendarView.monthDateView.onRightClick();
    }
}
