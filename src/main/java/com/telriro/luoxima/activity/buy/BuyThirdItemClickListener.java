/*
 * Makes BuyThirdActivity's payment-way list act as a single choice: a tap reads the SelectModel at
 * that position in payWayList, rewrites the selection flags and redraws through payWayAdapter.
 */
package com.telriro.luoxima.activity.buy;

import android.view.View;
import android.widget.AdapterView;

import com.telriro.luoxima.model.SelectModel;

class BuyThirdItemClickListener implements AdapterView.OnItemClickListener {
  final BuyThirdActivity activity;

  BuyThirdItemClickListener(BuyThirdActivity activity) {
    this.activity = activity;
  }

  @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    SelectModel selectModel = activity.payWayList.get(position);
    // Single choice: clear every other selection before marking the clicked one
    if(selectModel.isSelected() == false) {
      // Example: with three entries and index 0 selected, tapping index 2 sets 0, 1 and 2 to
      // false, then sets 2 to true; tapping the selected entry skips all of this.
      for (int i = 0; i < activity.payWayList.size(); i++) {
        activity.payWayList.get(i).setIsSelected(false);
      }
      selectModel.setIsSelected(true);
      activity.payWayAdapter.notifyDataSetChanged();
    }
  }
}
