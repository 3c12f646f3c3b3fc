package com.telriro.luoxima.adapter.buy;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telriro.luoxima.R;

/**
 * iv_icon, tv_team and tv_extra_info must all exist in the row layout with matching types, or
 * binding fails naming the field.
 */
public class MatchListOfDateAdapter$ViewHolder$$ViewBinder<T extends MatchListOfDateAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.iv_icon, "field 'mIvIcon'");
    target.mIvIcon = (ImageView) finder.castView(view, R.id.iv_icon, "field 'mIvIcon'");
    view = (View) finder.findRequiredView(source, R.id.tv_team, "field 'mTvTeam'");
    target.mTvTeam = (TextView) finder.castView(view, R.id.tv_team, "field 'mTvTeam'");
    view = (View) finder.findRequiredView(source, R.id.tv_extra_info, "field 'mTvExtraInfo'");
    target.mTvExtraInfo = (TextView) finder.castView(view, R.id.tv_extra_info, "field 'mTvExtraInfo'");
  }

  /**
   * Clearing releases the holder's view references.
   */
  @Override public void unbind(T target) {
    target.mIvIcon = null;
    target.mTvTeam = null;
    target.mTvExtraInfo = null;
  }
}
