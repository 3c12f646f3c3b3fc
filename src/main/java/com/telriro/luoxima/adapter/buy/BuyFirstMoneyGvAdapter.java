/*
 * Fills a grid of price options for one match, one label per price entity showing its name.
 * Selected prices get white text on the selected background, and the others get gray text on the
 * plain one. Rows are recycled through the tagged ViewHolder.
 */
package com.telriro.luoxima.adapter.buy;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.telriro.luoxima.R;
import com.telriro.luoxima.model.response.buy.RsBuyMatchModel;

import java.util.List;

public class BuyFirstMoneyGvAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Held by reference; the caller flips isSelected on these entities to move the highlight.
	 */
	private List<RsBuyMatchModel.MatchListEntity.MatchPriceEntity> prices;

	public BuyFirstMoneyGvAdapter(Context context, List<RsBuyMatchModel.MatchListEntity.MatchPriceEntity> prices) {
		this.context = context;
		this.prices = prices;
	}

	@Override
	public int getCount() {
		return prices.size();
	}

	@Override
	public Object getItem(int position) {
		return prices.get(position);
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
			convertView = View.inflate(context, R.layout.grid_item_buy_first_money, null);
			viewHolder = new ViewHolder(convertView);
			// The tag carries the holder so the else branch reuses the bound label.
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		RsBuyMatchModel.MatchListEntity.MatchPriceEntity priceInfo = prices.get(position);
		viewHolder.mTvMoney.setText(priceInfo.getPriceName());
		// Both text color and background are set in each branch, because a recycled cell keeps
		// whatever the previous price left.
		if (priceInfo.isSelected()) {
			// Colors are resolved through the context's resources on every call.
			viewHolder.mTvMoney.setTextColor(context.getResources().getColor(R.color.white));
			viewHolder.mTvMoney.setBackgroundResource(R.drawable.bt_select_money_selected);
		} else {
			viewHolder.mTvMoney.setTextColor(context.getResources().getColor(R.color.gray));
			viewHolder.mTvMoney.setBackgroundResource(R.drawable.bt_select_money);
		}
		return convertView;
	}

	static class ViewHolder {
		@Bind(R.id.tv_money)
		TextView mTvMoney;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
