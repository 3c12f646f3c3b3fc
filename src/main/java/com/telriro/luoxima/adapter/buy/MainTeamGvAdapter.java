/*
 * Supplies fixed-height grid cells for sports teams, each showing an image and the team name. The
 * constructor works out the cell height and the density flag once. getView inflates a new cell on
 * every call, gives it those layout params, binds a fresh ViewHolder, and picks the high or normal
 * image address by density.
 */
package com.telriro.luoxima.adapter.buy;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.telriro.luoxima.R;
import com.telriro.luoxima.model.response.buy.RsHallDataModel;
import com.telriro.luoxima.util.ToastUtil;

import java.util.List;

public class MainTeamGvAdapter extends BaseAdapter {

	private Context context;
	private List<RsHallDataModel.SportsTeamEntity> teams;
	/**
	 * One params object, built in the constructor, is shared by every cell this adapter inflates.
	 */
	private AbsListView.LayoutParams itemLayoutParams;
	/**
	 * Set once from ToastUtil.dp2px for 150, used as the fixed cell height.
	 */
	private int itemHeight;
	/**
	 * Read once, so a density change after construction has no effect on this adapter.
	 */
	private boolean highDensity;

	public MainTeamGvAdapter(Context context, List<RsHallDataModel.SportsTeamEntity> teams) {
		this.context = context;
		this.teams = teams;

		itemHeight = ToastUtil.dp2px(context, 150.0F);
		itemLayoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, itemHeight);
		highDensity = ToastUtil.isHighDensity(context);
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// convertView is replaced every time, so no cell is reused and each call inflates and
		// binds a new view.
		convertView = View.inflate(context, R.layout.grid_item_main_team, null);
		// View.inflate with a null parent ignores the layout root's size attributes, so these
		// params are what give the cell its full width and fixed height.
		convertView.setLayoutParams(itemLayoutParams);
		viewHolder = new ViewHolder(convertView);
		convertView.setTag(viewHolder);

		RsHallDataModel.SportsTeamEntity team = teams.get(position);
		/* 球队信息 */
		if (highDensity) {
			ImageLoader.getInstance().displayImage(team.getTeamHighImg(), viewHolder.mIvTeamIcon);
		} else {
			ImageLoader.getInstance().displayImage(team.getTeamImg(), viewHolder.mIvTeamIcon);
		}
		viewHolder.mTvTeamName.setText(team.getTeamName());
		return convertView;
	}

	static class ViewHolder {
		@Bind(R.id.iv_team_icon)
		ImageView mIvTeamIcon;
		@Bind(R.id.tv_team_name)
		TextView mTvTeamName;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
