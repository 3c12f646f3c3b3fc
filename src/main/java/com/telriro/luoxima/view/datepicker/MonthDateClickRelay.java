/*
 * Forwards each MonthDateView date tap to the CalendarView's current DateViewClickListener, read
 * at tap time; taps are dropped while none is set.
 */
package com.telriro.luoxima.view.datepicker;

class MonthDateClickRelay implements MonthDateView.DateClickListener {
    final CalendarView calendarView;

    MonthDateClickRelay(CalendarView calendarview) {
        calendarView = calendarview;
    }

    @Override
    public void onDateClick() {
        if (calendarView.dateViewListener != null) {

            calendarView.dateViewListener.onDateClick();

        }
    }
}
