/*
 * Requests the next page when the list is scrolled to its last row, with pages taken to hold 10
 * items. onScroll sets loading and records the item count before calling loadPage. updateFooter,
 * called after data arrives, clears loading only when the count changed and is a nonzero multiple
 * of 10. Otherwise it leaves loading set, so no further page is asked for, and hides the footer.
 */
package com.telriro.luoxima.view.loadmore;

import android.widget.AbsListView;

public abstract class LoadMoreScrollListener implements AbsListView.OnScrollListener {

    private volatile boolean loading = false;
    private int firstVisibleItem;
    private int visibleItemCount;
    private boolean strictPaging = true;

    private boolean shouldLoadMore() {
        // strictPaging requires a full last page: 20 items allow a load, 25 do not.
        return getItemCount() != 0 && (!strictPaging || getItemCount() % 10 == 0);
    }

    private int lastLoadedCount;

    public abstract void loadPage(int nextPage);

    public abstract int getItemCount();

    //加载更多的时候 设置脚部
    public boolean updateFooter(LoadMoreAdapter adapter) {
        if (lastLoadedCount != getItemCount() && getItemCount() % 10 == 0 && getItemCount() != 0) {
            loading = false;
            adapter.setAllLoaded(false);
        } else {
            loading = true;
            adapter.setAllLoaded(true);
        }
        //刷新列表
        adapter.notifyDataSetChanged();
        return loading;
    }

    public void reset() {
        // After this, the next updateFooter treats any nonzero multiple of 10 as new data.
        lastLoadedCount = 0;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.firstVisibleItem = firstVisibleItem;
        this.visibleItemCount = visibleItemCount;
        // This fires when the last visible row is the final row. If the list holds 20 items plus
        // the footer, it reports 21 rows, so page 21 / 10 + 1 = 3 is requested.
        if ((firstVisibleItem + visibleItemCount + 1 > totalItemCount) && shouldLoadMore()) {
            if (!loading) {
                lastLoadedCount = getItemCount();
                loading = true;
                loadPage(totalItemCount / 10 + 1);
            }
        }
    }
}
