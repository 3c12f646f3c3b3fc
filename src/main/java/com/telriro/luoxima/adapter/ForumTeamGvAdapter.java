/*
 * Supplies grid cells for a list of sports teams. getView reuses a recycled cell when one is
 * passed in; otherwise it inflates grid_item_forum_team and stores a ButterKnife-bound ViewHolder
 * in the cell's tag. It then loads the team image through the shared ImageLoader and writes the
 * team name.
 */
package com.telriro.luoxima.adapter;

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
import com.telriro.luoxima.model.response.buy.RsHallDataModel;

import java.util.List;

/**
 * 论坛版块 ==> 球队专区
 */
public class ForumTeamGvAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Kept as the caller passed it, with no copy; getCount and getView read it on every call, so
	 * the list must not be null.
	 */
	private List<RsHallDataModel.SportsTeamEntity> teams;

	public ForumTeamGvAdapter(Context context, List<RsHallDataModel.SportsTeamEntity> teams) {
		this.context = context;
		this.teams = teams;
	}

	@Override
	public int getCount() {
		return teams.size();
	}

	@Override
	public Object getItem(int position) {
		return teams.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so an id follows the slot, not the team, when the list
		// changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.grid_item_forum_team, null);
			viewHolder = new ViewHolder(convertView);
			// The tag carries the holder, so the else branch can reuse a recycled cell without
			// looking its views up again.
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// The image and the name are set on every call because a recycled cell still shows the
		// previous team.
		RsHallDataModel.SportsTeamEntity team = teams.get(position);
		/* 球队信息 */
		ImageLoader.getInstance().displayImage(team.getTeamImg(), viewHolder.mIvTeamIcon);
		viewHolder.mTvTeamName.setText(team.getTeamName());
		return convertView;
	}

	/**
	 * Binding happens once, in the constructor, for each newly inflated cell.
	 */
	static class ViewHolder {
		@Bind(R.id.iv_team_icon)
		ImageView mIvTeamIcon;
		@Bind(R.id.tv_team_name)
		TextView mTvTeamName;
		@Bind(R.id.tv_post_num)
		TextView mTvPostNum;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
