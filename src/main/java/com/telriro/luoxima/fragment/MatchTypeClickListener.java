/*
 * Forwards a click on the match type button to MatchCalendarFragment.clickSelectMatchType, with
 * Butter Knife's debouncing base dropping rapid repeat clicks before doClick.
 */
package com.telriro.luoxima.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MatchTypeClickListener extends DebouncingOnClickListener {
    final MatchCalendarFragment$$ViewBinder binder;
    final MatchCalendarFragment fragment;

  MatchTypeClickListener(MatchCalendarFragment$$ViewBinder binder, MatchCalendarFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

@Override
    public void doClick(View view) {
        fragment.clickSelectMatchType();
    }
}
