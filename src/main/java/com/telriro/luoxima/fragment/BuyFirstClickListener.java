/*
 * Opens BuyFirstActivity from the activity hosting the given ForumFragment whenever any item of an
 * AdapterView is clicked; the clicked position, id and view are ignored.
 */
package com.telriro.luoxima.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.telriro.luoxima.activity.buy.BuyFirstActivity;
import com.telriro.luoxima.util.AppUtils;

class BuyFirstClickListener implements AdapterView.OnItemClickListener {
    final ForumFragment forumFragment;

    BuyFirstClickListener(ForumFragment forumFragment) {
        this.forumFragment = forumFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AppUtils.startActivity(forumFragment.getActivity(), BuyFirstActivity.class);
    }
}
