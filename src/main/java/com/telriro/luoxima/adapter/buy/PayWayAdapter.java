/*
 * Shows payment options as rows of text with a selection button image. getView recycles rows
 * through the tagged ViewHolder and picks the selected or normal image from each SelectModel's
 * isSelected flag. Moving the selection means updating the models and redrawing the list.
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

import com.telriro.luoxima.R;
import com.telriro.luoxima.model.SelectModel;

import java.util.List;

public class PayWayAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Held by reference; selection state lives on these models, not in the adapter.
	 */
	private List<SelectModel> items;

	public PayWayAdapter(Context context, List<SelectModel> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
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
			convertView = View.inflate(context, R.layout.list_item_pay_way, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		SelectModel payWay = items.get(position);
		viewHolder.mTvPayWay.setText(payWay.getContent());
		// Unlike SelectTypeAdapter, the mark stays visible and only its image changes. Both
		// branches set it, because a recycled row may still show the previous row's state.
		if (payWay.isSelected()) {
			viewHolder.mIvSelected.setImageResource(R.drawable.c_select_button_selected);
		} else {
			viewHolder.mIvSelected.setImageResource(R.drawable.c_select_button_normal);
		}
		return convertView;
	}

	static class ViewHolder {
		@Bind(R.id.tv_pay_way)
		TextView mTvPayWay;
		@Bind(R.id.iv_selected)
		ImageView mIvSelected;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
