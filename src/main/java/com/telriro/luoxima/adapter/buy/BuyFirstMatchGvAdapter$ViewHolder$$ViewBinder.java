package com.telriro.luoxima.adapter.buy;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telriro.luoxima.R;

/**
 * All four views are required in the row layout; binding fails, naming the field, when an id is
 * missing or the view has another type.
 */
public class BuyFirstMatchGvAdapter$ViewHolder$$ViewBinder<T extends BuyFirstMatchGvAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_match_time, "field 'mTvMatchTime'");
    target.mTvMatchTime = (TextView) finder.castView(view, R.id.tv_match_time, "field 'mTvMatchTime'");
    view = (View) finder.findRequiredView(source, R.id.tv_team_type, "field 'mTvTeamType'");
    target.mTvTeamType = (TextView) finder.castView(view, R.id.tv_team_type, "field 'mTvTeamType'");
    view = (View) finder.findRequiredView(source, R.id.tv_team, "field 'mTvTeam'");
    target.mTvTeam = (TextView) finder.castView(view, R.id.tv_team, "field 'mTvTeam'");
    view = (View) finder.findRequiredView(source, R.id.rl_select_match, "field 'mRlSelectMatch'");
    target.mRlSelectMatch = (RelativeLayout) finder.castView(view, R.id.rl_select_match, "field 'mRlSelectMatch'");
  }

  /**
   * Nulling the fields releases the row views held by the holder.
   */
  @Override public void unbind(T target) {
    target.mTvMatchTime = null;
    target.mTvTeamType = null;
    target.mTvTeam = null;
    target.mRlSelectMatch = null;
  }
}
