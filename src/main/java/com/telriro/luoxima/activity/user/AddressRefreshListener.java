/*
 * Pull-to-refresh callback. Each time the user drags the address list down, it reloads the whole
 * list through AddressListActivity.loadAddressList.
 */
package com.telriro.luoxima.activity.user;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class AddressRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final AddressListActivity activity;

    AddressRefreshListener(AddressListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadAddressList();
    }
}
