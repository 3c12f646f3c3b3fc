/*
 * Starts the buying flow for a tapped team in the hall grid: the tapped position indexes the
 * fragment's teams list, and that team's id is passed as the string extra "team_id" to the first
 * buying activity.
 */
package com.telriro.luoxima.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.telriro.luoxima.activity.buy.BuyFirstActivity;
import com.telriro.luoxima.util.AppUtils;

class HallTeamItemClickListener implements AdapterView.OnItemClickListener {
    final HallFragment fragment;

  HallTeamItemClickListener(HallFragment fragment) {
        this.fragment = fragment;
    }

@Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle b = new Bundle();
        // position is used directly as an index into teams, so the grid's items must be in the
        // same order as that list.
        b.putString("team_id", String.valueOf(fragment.teams.get(position).getTeamId()));
        AppUtils.startActivityWithExtras(fragment.getActivity(), BuyFirstActivity.class, b);
    }
}
