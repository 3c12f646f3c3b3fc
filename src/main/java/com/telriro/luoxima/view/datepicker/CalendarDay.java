/*
 * Holds one date as three public, mutable year, month and day fields, unchecked on construction.
 */
package com.telriro.luoxima.view.datepicker;

public class CalendarDay {
    public int day;
    public int year;
    public int month;

    public CalendarDay(int year, int month, int day) {
        this.day = day;
        this.year = year;
        this.month = month;
    }
}
