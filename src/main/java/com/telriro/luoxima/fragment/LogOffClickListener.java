/*
 * Forwards a click on the log-off control to MineFragment.clickLogOff; the Butter Knife debouncing
 * base class drops rapid repeat clicks before doClick runs.
 */
package com.telriro.luoxima.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LogOffClickListener extends DebouncingOnClickListener {
    final MineFragment$$ViewBinder binder;
    final MineFragment fragment;

  LogOffClickListener(MineFragment$$ViewBinder binder, MineFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

@Override
    public void doClick(View view) {
        fragment.clickLogOff();
    }
}
