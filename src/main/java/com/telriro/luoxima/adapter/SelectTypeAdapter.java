/*
 * Turns a list of SelectModel options into rows showing the option text and a selection mark.
 * getView recycles rows through a tagged ViewHolder and shows the mark only for items whose
 * isSelected is true. The caller changes selection on the models themselves, and the rows pick it
 * up on their next redraw.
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

import com.telriro.luoxima.R;
import com.telriro.luoxima.model.SelectModel;

import java.util.List;

public class SelectTypeAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Held by reference; the selection flags read by getView live on these objects.
	 */
	private List<SelectModel> items;

	public SelectTypeAdapter(Context context, List<SelectModel> items) {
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
			convertView = View.inflate(context, R.layout.list_item_select_type, null);
			viewHolder = new ViewHolder(convertView);
			// Storing the holder in the tag lets recycled rows skip the view lookup in the else
			// branch.
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		SelectModel type = items.get(position);
		viewHolder.mTvType.setText(type.getContent());
		// Both branches set visibility because a recycled row may still show the previous item's
		// mark.
		if (type.isSelected()) {
			viewHolder.mIvSelected.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE keeps the mark's layout space, so text in selected and unselected rows
			// lines up the same.
			viewHolder.mIvSelected.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}

	static class ViewHolder {
		@Bind(R.id.tv_type)
		TextView mTvType;
		@Bind(R.id.iv_selected)
		ImageView mIvSelected;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
