/*
 * Links the pull-to-refresh gesture on the hall's team grid to the fragment: each refresh calls
 * HallFragment.loadTeams.
 */
package com.telriro.luoxima.fragment;

import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class HallRefreshListener implements PullToRefreshBase.OnRefreshListener<GridView> {
    final HallFragment fragment;


  HallRefreshListener(HallFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onRefresh(PullToRefreshBase<GridView> refreshView) {
        fragment.loadTeams();
    }
}
