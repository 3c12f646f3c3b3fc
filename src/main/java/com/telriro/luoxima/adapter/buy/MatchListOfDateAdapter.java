/*
 * Lists the matches of one date as rows, each with the match image, a "home vs away" line, and a
 * line combining level, venue name and part of the match time. getView reuses recycled rows
 * through the tagged ViewHolder and overwrites every field on each call, so no stale data stays
 * from an earlier match.
 */
package com.telriro.luoxima.adapter.buy;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.telriro.luoxima.R;
import com.telriro.luoxima.model.response.buy.RsMatchDateModel;

import java.util.List;
import java.util.Locale;

public class MatchListOfDateAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Held by reference; getCount and getView read it live.
	 */
	private List<RsMatchDateModel.MatchListEntity> matches;

	public MatchListOfDateAdapter(Context context, List<RsMatchDateModel.MatchListEntity> matches) {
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
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.list_item_match, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		RsMatchDateModel.MatchListEntity match = matches.get(position);
		// The shared ImageLoader fills the icon from the match image address.
		ImageLoader.getInstance().displayImage(match.getMatchImg(), viewHolder.mIvIcon);
		// Names are shown whole here, joined by " vs ".
		viewHolder.mTvTeam.setText(match.getMasterName() + " vs " + match.getGuestName());
		// With level L, gym G and time characters 11 to 15 being T (five characters), the text
		// reads "[L]G T". A match time shorter than 16 characters throws
		// StringIndexOutOfBoundsException.
		viewHolder.mTvExtraInfo.setText(String.format(Locale.CHINA, "[%s]%s %s", match.getLevelName(),
				match.getGymName(),
				match.getMatchTime()
						.substring(11, 16)));
		return convertView;
	}

	static class ViewHolder {
		@Bind(R.id.iv_icon)
		ImageView mIvIcon;
		@Bind(R.id.tv_team)
		TextView mTvTeam;
		@Bind(R.id.tv_extra_info)
		TextView mTvExtraInfo;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
