/*
 * Click handler bound to one banner page. It stores the pager position and, on click, passes the
 * image index (position modulo image count) to the adapter's listener, if one is set.
 */
package com.telriro.luoxima.view.banner;

import android.view.View;

class ItemClickListener implements View.OnClickListener {

    final BannerPagerAdapter adapter;
    final int position;

    ItemClickListener(BannerPagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.clickListener != null) {
            adapter.clickListener.onPageClick(adapter.toRealPosition(position));
        }
    }

}
