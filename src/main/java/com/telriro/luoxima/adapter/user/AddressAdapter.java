/*
 * Shows a list of addresses, one row per entity, each with consignee, region, street address,
 * phone and a selected or unselected icon. getView reuses row views through a ViewHolder stored as
 * the row's tag, then copies the entity's fields into it on every call. Selection lives on the
 * entities themselves: each row's set-default area gets an AddressClickListener that rewrites the
 * isSelected flags across the shared list and asks this adapter to redraw.
 */
package com.telriro.luoxima.adapter.user;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.telriro.luoxima.R;
import com.telriro.luoxima.model.response.user.RsGetAddressListModel;

import java.util.List;

public class AddressAdapter extends BaseAdapter {

    private Context context;

    /**
     * Package-private so AddressClickListener can walk the same list; the reference is the
     * caller's list, so changes made to it show after notifyDataSetChanged.
     */
    List<RsGetAddressListModel.AddressListEntity> addresses;

    /**
     * Controls only whether the set-default area is visible; the click listener is attached to it
     * either way.
     */
    private boolean showSetDefault = false;

    public AddressAdapter(Context context, List<RsGetAddressListModel.AddressListEntity> addresses) {
        this.context = context;
        this.addresses = addresses;
    }

    public void setShowSetDefault(boolean showSetDefault) {
        this.showSetDefault = showSetDefault;
    }

    @Override
    public int getCount() {
        return addresses.size();
    }

    @Override
    public Object getItem(int position) {
        return addresses.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.list_item_address, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final RsGetAddressListModel.AddressListEntity address = addresses.get(position);

        viewHolder.mTvUsername.setText(address.getConsignee());
        viewHolder.mTvAddressRegion.setText(address.getAddressArea());
        viewHolder.mTvAddress.setText(address.getAddress());
        viewHolder.mTvUserNumber.setText(address.getTelephone());

        // Both branches set an image because a recycled row may still show the previous entity's
        // icon.
        if (address.isSelected()) {
            viewHolder.mIvSelected.setImageResource(R.drawable.c_select_button_selected);
        } else {
            viewHolder.mIvSelected.setImageResource(R.drawable.c_select_button_normal);
        }

        //显示设置默认按钮
        if(showSetDefault){
            viewHolder.mLlSetDefault.setVisibility(View.VISIBLE);
        }else {
            viewHolder.mLlSetDefault.setVisibility(View.GONE);
        }

        //选择地址
        viewHolder.mLlSetDefault.setOnClickListener(new AddressClickListener(this, address));

        return convertView;
    }

    static class ViewHolder {

        @Bind(R.id.tv_username)
        TextView mTvUsername;
        @Bind(R.id.tv_user_number)
        TextView mTvUserNumber;
        @Bind(R.id.tv_address_region)
        TextView mTvAddressRegion;
        @Bind(R.id.tv_address)
        TextView mTvAddress;
        @Bind(R.id.iv_selected)
        ImageView mIvSelected;
        @Bind(R.id.ll_set_default)
        LinearLayout mLlSetDefault;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
