/*
 * Makes the tapped price the only selected entry in BuyFirstActivity's price list, then refreshes
 * the price adapter and the total. Tapping a price that is already selected changes nothing.
 */
package com.telriro.luoxima.activity.buy;

import android.view.View;
import android.widget.AdapterView;

import com.telriro.luoxima.model.response.buy.RsBuyMatchModel;

class PriceItemClickListener implements AdapterView.OnItemClickListener {

    final BuyFirstActivity activity;

    PriceItemClickListener(BuyFirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        RsBuyMatchModel.MatchListEntity.MatchPriceEntity model = activity.priceList.get(position);
        // The early check skips a redraw and a total update when nothing changes.
        if (!model.isSelected()) {
            for (int i = 0; i < activity.priceList.size(); i++) {
                activity.priceList.get(i).setSelected(false);
            }
            model.setSelected(true);
            activity.moneyAdapter.notifyDataSetChanged();

            activity.updateSumMoney();
        }
    }
}
