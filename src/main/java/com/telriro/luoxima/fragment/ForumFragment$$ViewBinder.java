/*
 * Binds ForumFragment's four annotated view fields (title layout, banner pager, banner indicator
 * and team grid). Each id is required to exist in the given source, is cast to the field's type,
 * and the field name is passed as the description for lookup or cast errors. unbind sets the same
 * four fields back to null, so the fragment holds no views once its view is gone.
 */
package com.telriro.luoxima.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.telriro.luoxima.R;
import com.telriro.luoxima.view.CommonTitleLayout;
import com.telriro.luoxima.view.HeightExpandableGridView;
import com.telriro.luoxima.view.banner.BannerIndicatorView;
import com.telriro.luoxima.view.banner.BannerViewPager;

public class ForumFragment$$ViewBinder<T extends ForumFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_title, "field 'mRlTitle'");
    target.mRlTitle = finder.castView(view, R.id.rl_title, "field 'mRlTitle'");
    view = finder.findRequiredView(source, R.id.banner_pager, "field 'mBannerPager'");
    target.mBannerPager = finder.castView(view, R.id.banner_pager, "field 'mBannerPager'");
    view = finder.findRequiredView(source, R.id.banner_indicator, "field 'mBannerIndicator'");
    target.mBannerIndicator = finder.castView(view, R.id.banner_indicator, "field 'mBannerIndicator'");
    view = finder.findRequiredView(source, R.id.gv_team, "field 'mGvTeam'");
    target.mGvTeam = finder.castView(view, R.id.gv_team, "field 'mGvTeam'");
  }

  @Override public void unbind(T target) {
    target.mRlTitle = null;
    target.mBannerPager = null;
    target.mBannerIndicator = null;
    target.mGvTeam = null;
  }
}
