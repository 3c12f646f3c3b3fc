/*
 * Opens BuyFirstActivity for the match tapped in MatchListOfDateActivity's list, passing that
 * match's id in a Bundle under the key match_id.
 */
package com.telriro.luoxima.activity.buy;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.telriro.luoxima.model.response.buy.RsMatchDateModel;
import com.telriro.luoxima.util.AppUtils;

class MatchListOfDateItemClickListener implements AdapterView.OnItemClickListener {
  final MatchListOfDateActivity activity;

  MatchListOfDateItemClickListener(MatchListOfDateActivity activity) {
    this.activity = activity;
  }

  @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    /**
     * 跳至赛事投注页面
     */
    // The list position is offset by one for the pull-to-refresh header
    RsMatchDateModel.MatchListEntity matchModel = activity.matchList.get(position - 1);
    // Tapping the first match row gives position 1, which reads matchList index 0; the id is
    // turned into a String with String.valueOf before it goes into the bundle.
    Bundle bundle = new Bundle();
    bundle.putString("match_id", String.valueOf(matchModel.getMatchId()));
    AppUtils.startActivityWithExtras(activity, BuyFirstActivity.class, bundle);
  }
}
