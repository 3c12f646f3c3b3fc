/*
 * Butter Knife binder for MineFragment: bind looks up the title, nickname, signature, function
 * list and log-off button by id into the fragment's fields and attaches debounced click listeners
 * that call clickLogOff and clickToUserInfo. findRequiredView throws if a view is missing, and
 * castView checks it against the field's type. unbind nulls the five fields only, and the click
 * listeners stay on the views.
 */
package com.telriro.luoxima.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telriro.luoxima.R;
import com.telriro.luoxima.view.CommonTitleLayout;
import com.telriro.luoxima.view.HeightExpandableListView;

// Generated code from Butter Knife. Do not modify!
public class MineFragment$$ViewBinder<T extends com.telriro.luoxima.fragment.MineFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_title, "field 'mRlTitle'");
    target.mRlTitle = finder.castView(view, R.id.rl_title, "field 'mRlTitle'");
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'mTvNickname'");
    target.mTvNickname = finder.castView(view, R.id.tv_nickname, "field 'mTvNickname'");
    view = finder.findRequiredView(source, R.id.tv_signature, "field 'mTvSignature'");
    target.mTvSignature = finder.castView(view, R.id.tv_signature, "field 'mTvSignature'");
    view = finder.findRequiredView(source, R.id.lv_function, "field 'mLvFunction'");
    target.mLvFunction = finder.castView(view, R.id.lv_function, "field 'mLvFunction'");
    view = finder.findRequiredView(source, R.id.bt_log_off, "field 'mBtLogOff' and method 'clickLogOff'");
    target.mBtLogOff = finder.castView(view, R.id.bt_log_off, "field 'mBtLogOff'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap calls clickLogOff once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clickLogOff();
        }
      });
    // rl_top_info is bound only for its click method, so it has no field and unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.rl_top_info, "method 'clickToUserInfo'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clickToUserInfo();
        }
      });
  }

  @Override public void unbind(T target) {
    target.mRlTitle = null;
    target.mTvNickname = null;
    target.mTvSignature = null;
    target.mLvFunction = null;
    target.mBtLogOff = null;
  }
}
