/*
 * Binds EditAddressActivity's title, name, phone, region-text and street-address fields to their
 * layout views, and wires the region row and the submit button to clickAddressRegion and
 * clickSubmit. Every lookup is a required one, so a layout lacking any of these ids fails as soon
 * as bind runs. unbind clears only the five field references; the two click listeners stay on
 * their views.
 */
package com.telriro.luoxima.activity.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telriro.luoxima.R;

public class EditAddressActivity$$ViewBinder<T extends EditAddressActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rl_title, "field 'mRlTitle'");
        target.mRlTitle = finder.castView(view, R.id.rl_title, "field 'mRlTitle'");
        view = finder.findRequiredView(source, R.id.et_username, "field 'mEtUsername'");
        target.mEtUsername = finder.castView(view, R.id.et_username, "field 'mEtUsername'");
        view = finder.findRequiredView(source, R.id.et_number, "field 'mEtNumber'");
        target.mEtNumber = finder.castView(view, R.id.et_number, "field 'mEtNumber'");
        view = finder.findRequiredView(source, R.id.tv_address_region, "field 'mTvAddressRegion'");
        target.mTvAddressRegion = finder.castView(view, R.id.tv_address_region, "field 'mTvAddressRegion'");
        view = finder.findRequiredView(source, R.id.et_address, "field 'mEtAddress'");
        target.mEtAddress = finder.castView(view, R.id.et_address, "field 'mEtAddress'");

        // The region row is looked up only to attach its listener; the chosen region is displayed
        // in mTvAddressRegion.
        view = finder.findRequiredView(source, R.id.rl_address_region, "method 'clickAddressRegion'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickAddressRegion();
            }
        });

        view = finder.findRequiredView(source, R.id.bt_submit, "method 'clickSubmit'");
        // The debouncing listener ignores a repeated tap that arrives before the first one has
        // been handled, so a quick double tap triggers one submit.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickSubmit();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mRlTitle = null;
        target.mEtUsername = null;
        target.mEtNumber = null;
        target.mTvAddressRegion = null;
        target.mEtAddress = null;
    }
}
