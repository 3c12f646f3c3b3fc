/*
 * Handles a pick in the match type popup. A new choice becomes the only selected entry in
 * typeList, its text goes on the type button and selectedTypeIndex is updated. The popup is then
 * closed and the match list requested again.
 */
package com.telriro.luoxima.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.telriro.luoxima.model.SelectModel;

class MatchTypeItemClickListener implements AdapterView.OnItemClickListener {
    final MatchCalendarFragment fragment;

  MatchTypeItemClickListener(MatchCalendarFragment fragment) {
        this.fragment = fragment;
    }

@Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SelectModel model = fragment.typeList.get(position);
        // Tapping the type that is already selected skips the update but still dismisses the popup
        // and reloads.
        if (!model.isSelected()) {
            // Clearing every flag first keeps at most one entry selected.
            for (int i = 0; i < fragment.typeList.size(); i++)
                fragment.typeList.get(i).setIsSelected(false);
            model.setIsSelected(true);
            fragment.typeAdapter.notifyDataSetChanged();
            fragment.mBtSelectMatchType.setText(
                    fragment.typeList.get(position).getContent());
            // selectedTypeIndex is also read by the calendar date listener to pick the match type
            // code.
            fragment.selectedTypeIndex = position;
        }
        fragment.typePopup.dismiss();
        fragment.requestMatchList();
    }
}
