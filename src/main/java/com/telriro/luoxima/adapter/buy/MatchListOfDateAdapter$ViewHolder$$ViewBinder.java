/*
 * Wires a MatchListOfDateAdapter.ViewHolder to one match row: the icon, the team line and the
 * extra-info line are each found by id and cast to their field type, and unbind clears all three.
 */
package com.telriro.luoxima.adapter.buy;

import android.view.View;

import butterknife.ButterKnife;

import com.telriro.luoxima.R;

public class MatchListOfDateAdapter$ViewHolder$$ViewBinder<T extends MatchListOfDateAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing iv_icon id fails here, naming mIvIcon in the exception text.
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'mIvIcon'");
    target.mIvIcon = finder.castView(view, R.id.iv_icon, "field 'mIvIcon'");
    view = finder.findRequiredView(source, R.id.tv_team, "field 'mTvTeam'");
    target.mTvTeam = finder.castView(view, R.id.tv_team, "field 'mTvTeam'");
    view = finder.findRequiredView(source, R.id.tv_extra_info, "field 'mTvExtraInfo'");
    target.mTvExtraInfo = finder.castView(view, R.id.tv_extra_info, "field 'mTvExtraInfo'");
  }

  /**
   * Clearing the fields drops the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.mIvIcon = null;
    target.mTvTeam = null;
    target.mTvExtraInfo = null;
  }
}
