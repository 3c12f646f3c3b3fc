/*
 * Backs a list with one built-in simple_list_item_1 row per area, showing the area's name. The
 * row's position also serves as its item id.
 */
package com.telriro.luoxima.adapter.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telriro.luoxima.model.response.GetAddressRegionModel;

import java.util.List;

/**
 * One row per area, showing its name.
 */
public class SelectAddressRegionAdapter extends BaseAdapter {

    private Context context;

    private List<GetAddressRegionModel.AreaListEntity> areas;

    public SelectAddressRegionAdapter(Context context, List<GetAddressRegionModel.AreaListEntity> areas) {
        this.context = context;
        // Kept by reference, and must not be null, since getCount calls size on it.
        this.areas = areas;
    }

    @Override
    public int getCount() {
        return areas.size();
    }

    @Override
    public Object getItem(int position) {
        return areas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A row is inflated only when there is no recycled view to reuse.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView).setText(areas.get(position).getAreaName());
        return convertView;
    }
}
