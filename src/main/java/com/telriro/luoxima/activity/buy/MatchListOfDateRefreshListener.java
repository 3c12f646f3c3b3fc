/*
 * Pull-to-refresh callback for MatchListOfDateActivity's ListView: each pull gesture calls the
 * activity's loadMatchList().
 */
package com.telriro.luoxima.activity.buy;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class MatchListOfDateRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
  final MatchListOfDateActivity activity;

  MatchListOfDateRefreshListener(MatchListOfDateActivity activity) {
    this.activity = activity;
  }

  @Override public void onRefresh(PullToRefreshBase<ListView> refreshView) {
    activity.loadMatchList();
  }
}
