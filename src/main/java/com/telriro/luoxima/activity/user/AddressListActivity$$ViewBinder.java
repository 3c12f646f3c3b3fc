/*
 * Binds AddressListActivity's title and pull-to-refresh list fields to their layout views and
 * routes taps on the add button to clickAddAddress through a debouncing listener. unbind clears
 * the two field references but leaves the click listener on its view.
 */
package com.telriro.luoxima.activity.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telriro.luoxima.R;

public class AddressListActivity$$ViewBinder<T extends AddressListActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rl_title, "field 'mRlTitle'");
        target.mRlTitle = finder.castView(view, R.id.rl_title, "field 'mRlTitle'");
        view = finder.findRequiredView(source, R.id.lv_address_list, "field 'mLvAddressList'");
        target.mLvAddressList = finder.castView(view, R.id.lv_address_list, "field 'mLvAddressList'");

        // The add button is looked up only to attach its listener, so no field holds it and unbind
        // has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.bt_add_address, "method 'clickAddAddress'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickAddAddress();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mRlTitle = null;
        target.mLvAddressList = null;
    }
}
