/*
 * Wires a ForumTeamGvAdapter.ViewHolder to the views of one grid cell. bind looks up each id in
 * the source view and casts it to the holder field's type, and unbind clears the fields again.
 */
package com.telriro.luoxima.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.telriro.luoxima.R;

public class ForumTeamGvAdapter$ViewHolder$$ViewBinder<T extends ForumTeamGvAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception naming the quoted field when the layout lacks this
    // id, so each bound id must exist in the inflated cell layout.
    view = finder.findRequiredView(source, R.id.iv_team_icon, "field 'mIvTeamIcon'");
    target.mIvTeamIcon = finder.castView(view, R.id.iv_team_icon, "field 'mIvTeamIcon'");
    view = finder.findRequiredView(source, R.id.tv_team_name, "field 'mTvTeamName'");
    target.mTvTeamName = finder.castView(view, R.id.tv_team_name, "field 'mTvTeamName'");
    view = finder.findRequiredView(source, R.id.tv_post_num, "field 'mTvPostNum'");
    target.mTvPostNum = finder.castView(view, R.id.tv_post_num, "field 'mTvPostNum'");
  }

  /**
   * Nulling every field drops the holder's references to the cell's views.
   */
  @Override public void unbind(T target) {
    target.mIvTeamIcon = null;
    target.mTvTeamName = null;
    target.mTvPostNum = null;
  }
}
