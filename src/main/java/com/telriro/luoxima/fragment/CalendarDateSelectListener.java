/*
 * Opens the match list for a tapped calendar day: the click reads the fragment's selected match
 * type and the calendar view's selected date, packs both as strings into a Bundle and starts the
 * date's match list activity.
 */
package com.telriro.luoxima.fragment;

import android.os.Bundle;

import com.telriro.luoxima.activity.buy.MatchListOfDateActivity;
import com.telriro.luoxima.util.AppUtils;
import com.telriro.luoxima.view.datepicker.CalendarView;

class CalendarDateSelectListener implements CalendarView.DateViewClickListener {
    final MatchCalendarFragment.CalendarHandler handler;
    final MatchCalendarFragment fragment;


    CalendarDateSelectListener(MatchCalendarFragment.CalendarHandler handler, MatchCalendarFragment fragment) {
        this.handler = handler;
        this.fragment = fragment;
    }

    @Override
    public void onDateClick() {
        Bundle bundle = new Bundle();
        // The type code is looked up with selectedTypeIndex, so that index must stay within the
        // bounds of matchTypeCodes or this line throws.
        bundle.putString("match_type", MatchCalendarFragment.matchTypeCodes[fragment.selectedTypeIndex]);
        // the calendar's month is zero-based
        bundle.putString("match_date", fragment.mCalendarView.getSelectYear() + "-" + (fragment.mCalendarView.getSelectMonth() + 1) + "-"
                + fragment.mCalendarView.getSelectDay());
        // The date is built without zero padding, so a selected month index of 2 and day 7 give
        // "-3-7" for the month and day parts.
        AppUtils.startActivityWithExtras(fragment.getActivity(), MatchListOfDateActivity.class, bundle);
    }
}
