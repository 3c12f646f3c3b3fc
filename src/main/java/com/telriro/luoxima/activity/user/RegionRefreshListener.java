/*
 * Pull-to-refresh callback for the region picker. It reloads the current level's areas through
 * SelectAddressRegionActivity.loadAreas, which replaces the list.
 */
package com.telriro.luoxima.activity.user;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RegionRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final SelectAddressRegionActivity activity;

    RegionRefreshListener(SelectAddressRegionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadAreas();
    }
}
