/*
 * Wires a BuyFirstMatchGvAdapter.ViewHolder to one match cell. bind looks up the time, level and
 * team labels and the clickable container by id and casts each to its field type, and unbind sets
 * all four fields back to null.
 */
package com.telriro.luoxima.adapter.buy;

import android.view.View;

import butterknife.ButterKnife;

import com.telriro.luoxima.R;

public class BuyFirstMatchGvAdapter$ViewHolder$$ViewBinder<T extends BuyFirstMatchGvAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_match_time, "field 'mTvMatchTime'");
    target.mTvMatchTime = finder.castView(view, R.id.tv_match_time, "field 'mTvMatchTime'");
    view = finder.findRequiredView(source, R.id.tv_team_type, "field 'mTvTeamType'");
    target.mTvTeamType = finder.castView(view, R.id.tv_team_type, "field 'mTvTeamType'");
    view = finder.findRequiredView(source, R.id.tv_team, "field 'mTvTeam'");
    target.mTvTeam = finder.castView(view, R.id.tv_team, "field 'mTvTeam'");
    // castView fails when the view under rl_select_match is not a RelativeLayout, since the field
    // is declared with that type.
    view = finder.findRequiredView(source, R.id.rl_select_match, "field 'mRlSelectMatch'");
    target.mRlSelectMatch = finder.castView(view, R.id.rl_select_match, "field 'mRlSelectMatch'");
  }

  /**
   * Clearing the fields drops the holder's references to the cell's views.
   */
  @Override public void unbind(T target) {
    target.mTvMatchTime = null;
    target.mTvTeamType = null;
    target.mTvTeam = null;
    target.mRlSelectMatch = null;
  }
}
