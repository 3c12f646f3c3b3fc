/*
 * Builds grid cells for matches on sale. Each cell shows the match time with the day of week, a
 * short level label, and the two team names cut to length. The sale status and the selection flag
 * pick the cell's backgrounds. getView reuses recycled cells through the tagged ViewHolder, so
 * every background is set on each call.
 */
package com.telriro.luoxima.adapter.buy;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.telriro.luoxima.R;
import com.telriro.luoxima.model.response.buy.RsBuyMatchModel;

import java.util.List;

public class BuyFirstMatchGvAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Held by reference; selection flags toggled on these entities by the caller show on the next
	 * redraw.
	 */
	private List<RsBuyMatchModel.MatchListEntity> matches;

	public BuyFirstMatchGvAdapter(Context context, List<RsBuyMatchModel.MatchListEntity> matches) {
		this.context = context;
		this.matches = matches;
	}

	@Override
	public int getCount() {
		return matches.size();
	}

	@Override
	public Object getItem(int position) {
		return matches.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Position doubles as the id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.grid_item_buy_first_match, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		RsBuyMatchModel.MatchListEntity matchInfo = matches.get(position);
		// Each name is cut to at most 4 characters: a 6-character name keeps its first 4, and a
		// name of 4 or fewer stays whole; a null name throws here.
		String masterName = matchInfo.getMasterName().length() > 4 ? matchInfo.getMasterName().substring(0, 4) :
				matchInfo.getMasterName();
		String guestName = matchInfo.getGuestName().length() > 4 ? matchInfo.getGuestName().substring(0, 4) :
				matchInfo.getGuestName();
		// The time must be at least 16 characters long, or substring throws
		// StringIndexOutOfBoundsException. Only its first 16 characters are shown, followed by a
		// space and the day-of-week text.
		viewHolder.mTvMatchTime.setText(matchInfo.getMatchTime()
				.substring(0, 16) + " " + matchInfo.getDayweek());
		// The level keeps at most its first 2 characters, so a 5-character level shows 2 and a
		// 1-character level shows whole.
		viewHolder.mTvTeamType.setText(matchInfo.getMatchLevel()
				.length() > 2 ? matchInfo.getMatchLevel()
				.substring(0, 2) : matchInfo.getMatchLevel());
		viewHolder.mTvTeam.setText(masterName + " vs " + guestName);
		// Only a status exactly equal to BOOKING or TICKET (case-sensitive) gets the active
		// styles. Any other value falls to the gray disabled branch, and a null status throws
		// because equals is called on it.
		if (matchInfo.getSaleStatus()
				.equals("BOOKING") || matchInfo.getSaleStatus()
				.equals("TICKET")) {
			// Selection changes only the container background. The red and yellow label
			// backgrounds are still set in both branches, because a recycled cell may carry the
			// gray from a disabled match.
			if (matchInfo.isSelected()) {
				viewHolder.mRlSelectMatch.setBackgroundResource(R.drawable.bt_select_match_selected);
				viewHolder.mTvTeamType.setBackgroundResource(R.drawable.bg_red);
				viewHolder.mTvTeam.setBackgroundResource(R.drawable.bg_yellow);
			} else {
				viewHolder.mRlSelectMatch.setBackgroundResource(R.drawable.bt_select_match_enabled);
				viewHolder.mTvTeamType.setBackgroundResource(R.drawable.bg_red);
				viewHolder.mTvTeam.setBackgroundResource(R.drawable.bg_yellow);
			}
		} else {
			// All three backgrounds switch to the disabled or gray look, whatever the selection
			// flag says.
			viewHolder.mRlSelectMatch.setBackgroundResource(R.drawable.bt_select_match_disabled);
			viewHolder.mTvTeamType.setBackgroundResource(R.drawable.bg_gray);
			viewHolder.mTvTeam.setBackgroundResource(R.drawable.bg_gray);
		}
		return convertView;
	}

	static class ViewHolder {
		@Bind(R.id.tv_match_time)
		TextView mTvMatchTime;
		@Bind(R.id.tv_team_type)
		TextView mTvTeamType;
		@Bind(R.id.tv_team)
		TextView mTvTeam;
		@Bind(R.id.rl_select_match)
		RelativeLayout mRlSelectMatch;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
