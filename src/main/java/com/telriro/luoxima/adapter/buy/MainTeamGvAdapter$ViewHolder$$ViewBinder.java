/*
 * Wires a MainTeamGvAdapter.ViewHolder to the icon and name views of a team cell, casting each
 * found view to its field type, and clears both fields on unbind.
 */
package com.telriro.luoxima.adapter.buy;

import android.view.View;

import butterknife.ButterKnife;

import com.telriro.luoxima.R;

public class MainTeamGvAdapter$ViewHolder$$ViewBinder<T extends MainTeamGvAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_team_icon, "field 'mIvTeamIcon'");
    target.mIvTeamIcon = finder.castView(view, R.id.iv_team_icon, "field 'mIvTeamIcon'");
    view = finder.findRequiredView(source, R.id.tv_team_name, "field 'mTvTeamName'");
    target.mTvTeamName = finder.castView(view, R.id.tv_team_name, "field 'mTvTeamName'");
  }

  /**
   * Nulling the fields drops the holder's references to the cell's views.
   */
  @Override public void unbind(T target) {
    target.mIvTeamIcon = null;
    target.mTvTeamName = null;
  }
}
