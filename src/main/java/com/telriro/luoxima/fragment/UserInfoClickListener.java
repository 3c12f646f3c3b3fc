/*
 * Forwards a click on the user info area to MineFragment.clickToUserInfo, using Butter Knife's
 * debouncing base so repeat clicks in quick succession are dropped before doClick.
 */
package com.telriro.luoxima.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UserInfoClickListener extends DebouncingOnClickListener {
    final MineFragment$$ViewBinder binder;
    final MineFragment fragment;


    UserInfoClickListener(MineFragment$$ViewBinder binder, MineFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

@Override
    public void doClick(View view) {
        fragment.clickToUserInfo();
    }
}
