/*
 * Binds HallFragment's title layout and pull-to-refresh team grid by requiring each view id in the
 * source and casting it to the field type, and unbind sets both fields back to null once the view
 * is torn down.
 */
package com.telriro.luoxima.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.telriro.luoxima.R;
import com.telriro.luoxima.view.CommonTitleLayout;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

public class HallFragment$$ViewBinder<T extends HallFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_title, "field 'mRlTitle'");
    target.mRlTitle = finder.castView(view, R.id.rl_title, "field 'mRlTitle'");
    view = finder.findRequiredView(source, R.id.gv_team, "field 'mGvTeam'");
    target.mGvTeam = finder.castView(view, R.id.gv_team, "field 'mGvTeam'");
  }

  @Override public void unbind(T target) {
    target.mRlTitle = null;
    target.mGvTeam = null;
  }
}
