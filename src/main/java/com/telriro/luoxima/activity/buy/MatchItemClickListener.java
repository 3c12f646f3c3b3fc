/*
 * Handles a tap on BuyFirstActivity's match list. Only matches whose sale status is BOOKING or
 * TICKET can be picked. Tapping one that is not yet selected makes it the only selected match,
 * reloads the price list from that match with its first price preselected, refreshes both adapters
 * and recomputes the total.
 */
package com.telriro.luoxima.activity.buy;

import android.view.View;
import android.widget.AdapterView;

import com.telriro.luoxima.model.response.buy.RsBuyMatchModel;

class MatchItemClickListener implements AdapterView.OnItemClickListener {

    final BuyFirstActivity activity;

    MatchItemClickListener(BuyFirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String status = activity.showMatchList.get(position).getSaleStatus();
        // Other statuses are ignored, and tapping the match that is already selected does nothing.
        if (status.equals("BOOKING") ||
                status.equals("TICKET")) {
            if (!activity.showMatchList.get(position).isSelected()) {
                for (RsBuyMatchModel.MatchListEntity model : activity.showMatchList) {
                    model.setSelected(false);
                }
                activity.showMatchList.get(position).setSelected(true);
                activity.matchAdapter.notifyDataSetChanged();

                // 添加该比赛的票价
                activity.priceList.clear();
                // Prices come from matchList at the position in showMatchList, so both lists must
                // hold the same matches in the same order.
                if (activity.matchList.size() > 0) {
                    RsBuyMatchModel.MatchListEntity match = activity.matchList.get(position);
                    for (int i = 0; i < match.getMatchPrice().size(); i++) {
                        RsBuyMatchModel.MatchListEntity.MatchPriceEntity model = match.getMatchPrice().get(i);
                        // Only index 0 is marked, so prices [A, B, C] leave A selected and B and C
                        // cleared.
                        model.setSelected(i == 0);
                        activity.priceList.add(model);
                    }
                }
                activity.moneyAdapter.notifyDataSetChanged();
                activity.updateSumMoney();
            }
        }
    }
}
