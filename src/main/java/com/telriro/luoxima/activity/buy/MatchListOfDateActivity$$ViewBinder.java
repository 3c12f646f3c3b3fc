/*
 * Binds the title bar and the pull-to-refresh list of MatchListOfDateActivity into its fields,
 * failing if either id is missing from the layout. unbind clears both fields; no click listeners
 * are set here.
 */
package com.telriro.luoxima.activity.buy;

import android.view.View;

import butterknife.ButterKnife;

import com.telriro.luoxima.R;

public class MatchListOfDateActivity$$ViewBinder<T extends com.telriro.luoxima.activity.buy.MatchListOfDateActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_title, "field 'mRlTitle'");
    target.mRlTitle = finder.castView(view, R.id.rl_title, "field 'mRlTitle'");
    view = finder.findRequiredView(source, R.id.lv_match_list, "field 'mLvMatchList'");
    target.mLvMatchList = finder.castView(view, R.id.lv_match_list, "field 'mLvMatchList'");
  }

  @Override
  public void unbind(T target) {
    target.mRlTitle = null;
    target.mLvMatchList = null;
  }
}
