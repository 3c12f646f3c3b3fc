/*
 * Builds the rows of a menu list from NormalListItemModel items, where each item's type picks the
 * row kind: type 0 is an enabled entry with icon, title and extra text, type 1 a disabled blank
 * spacer. getItemViewType and isEnabled both read the same type field, so the list view recycles
 * each kind separately and only entries take clicks. Entry rows reuse a MineViewHolder kept in the
 * view's tag.
 */
package com.telriro.luoxima.adapter.user;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telriro.luoxima.R;
import com.telriro.luoxima.model.NormalListItemModel;

import java.util.List;

public class MineListAdapter extends BaseAdapter {

    private Context context;
    private List<NormalListItemModel> items;

    public MineListAdapter(Context context, List<NormalListItemModel> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // The list view requires this to lie between 0 and getViewTypeCount() - 1, so item types
        // must be 0 or 1.
        return this.items.get(position).getType();
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public boolean isEnabled(int position) {

        // Spacers (type 1) report disabled, so they cannot be selected or clicked.
        if (this.items.get(position).getType() == 0)
            return true;
        else
            return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (getItemViewType(position) == 1) {
            // A fresh spacer is built on every call and any recycled view is ignored.
            convertView = createSpacerView();
        } else {

            MineViewHolder viewHolder = null;
            if (null == convertView) {
                convertView = View.inflate(context, R.layout.list_item_mine, null);
                viewHolder = new MineViewHolder();
                viewHolder.icon = (ImageView) convertView.findViewById(R.id.iv_icon);
                viewHolder.title = (TextView) convertView.findViewById(R.id.tv_function);
                viewHolder.extraInfo = (TextView) convertView.findViewById(R.id.tv_extra_info);
                viewHolder.extraInfo1 = (TextView) convertView.findViewById(R.id.tv_extra_info1);
                viewHolder.extraInfo2 = (TextView) convertView.findViewById(R.id.tv_extra_info2);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (MineViewHolder) convertView.getTag();
            }

            NormalListItemModel item = items.get(position);
            viewHolder.icon.setImageResource(item.getDrawableId());
            viewHolder.title.setText(item.getContent());
            viewHolder.extraInfo.setText(item.getExtraInfo());
            // Only the row at position 1 shows the two extra lines with fixed text; every other
            // row clears and hides them, which is needed because its view may be recycled from
            // position 1.
            if(position == 1){
                viewHolder.extraInfo1.setText("工作日9:00 – 17:30");
                viewHolder.extraInfo2.setText("其他时间联系微信公众号");
                viewHolder.extraInfo1.setVisibility(View.VISIBLE);
                viewHolder.extraInfo2.setVisibility(View.VISIBLE);
            }else {
                viewHolder.extraInfo1.setText("");
                viewHolder.extraInfo2.setText("");
                viewHolder.extraInfo1.setVisibility(View.GONE);
                viewHolder.extraInfo2.setVisibility(View.GONE);
            }
        }

        return convertView;
    }

    /**
     * Caches the five views looked up once per inflated entry row.
     */
    public final class MineViewHolder {
        private ImageView icon;
        private TextView title;
        private TextView extraInfo;
        private TextView extraInfo1;
        private TextView extraInfo2;
    }

    /**
     * getDimension returns the margin_15 size in pixels as a float; the int cast truncates it for
     * setMinHeight.
     */
    private View createSpacerView() {
        TextView spacer = new TextView(context);
        spacer.setMinHeight((int) context.getResources().getDimension(R.dimen.margin_15));
        spacer.setBackgroundColor(context.getResources().getColor(R.color.transparent));
        return spacer;
    }
}
