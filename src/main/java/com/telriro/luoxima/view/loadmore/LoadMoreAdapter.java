/*
 * List adapter that adds one footer row after the items. Positions below the item count are item
 * rows of type 1, drawn by the subclass's getItemView, and the last position is the footer of type
 * 0. The footer shows the load-more layout while more data may come. It collapses to a zero-height
 * placeholder when the list is empty or setAllLoaded(true) was called. Example: 10 items give a
 * count of 11, with the footer at position 10.
 */
package com.telriro.luoxima.view.loadmore;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telriro.luoxima.R;

import java.util.List;

public abstract class LoadMoreAdapter<T> extends BaseAdapter {

    protected Activity activity;
    protected List<T> items;
    protected boolean allLoaded = false;
    private String message;
    private boolean footerHidden = false;

    public LoadMoreAdapter(Activity activity, List<T> items) {
        this.activity = activity;
        this.items = items;
        this.message = "数据读取完毕";
    }

    public abstract View getItemView(int position, View convertView, ViewGroup parent);

    public void setAllLoaded(boolean loaded) {
        this.allLoaded = loaded;
    }

    public View getFooterView(int position, View convertView, ViewGroup parent) {
        // footerHidden records that the placeholder was handed out, because the list may pass that
        // same TextView back as convertView for type 0. The flag forces a fresh inflate instead of
        // reusing the placeholder.
        if (items.size() == 0 || allLoaded) {
            footerHidden = true;
            TextView placeholder = new TextView(activity);
            placeholder.setHeight(0);
            convertView = placeholder;
        } else {
            if (convertView == null || footerHidden) {
                footerHidden = false;
                convertView = activity.getLayoutInflater().inflate(
                        R.layout.list_item_load_more_view, parent, false);
            }
        }
        return convertView;
    }

    @Override
    public int getCount() {
        return items.size() + 1;
    }

    @Override
    public T getItem(int position) {
        // The footer has no item, so this returns null for it, and getItemId returns -1.
        return getItemViewType(position) == 1 ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return getItemViewType(position) == 1 ? position : -1;
    }

    @Override
    public int getItemViewType(int position) {
        return position >= items.size() ? 0 : 1;
    }

    //获取所需类型对应的view
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getItemViewType(position) == 0 ?
                getFooterView(position, convertView, parent) : getItemView(position, convertView, parent);
    }

    @Override
    public int getViewTypeCount() {
        // item rows and the load-more footer row
        return 2;
    }

    /**
     * The footer row is not clickable.
     */
    @Override
    public boolean isEnabled(int position) {
        return getItemViewType(position) == 1;
    }


}
