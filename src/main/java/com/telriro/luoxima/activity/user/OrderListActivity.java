/*
 * Shows the user's orders in a paged pull-to-refresh list. onCreate binds the views and calls
 * loadOrders(0). Pulling down reloads page 0 through OrderRefreshListener, and scrolling to the
 * bottom makes OrderScrollListener request the page in pageNo. GetOrderListRequest replies to
 * OrderListHandler with message 312 carrying a RsOrderListModel, or 313 carrying an error string.
 * isLoading marks a first-page request, so the handler clears old rows before appending new ones.
 * A tapped row opens OrderDetailActivity, and its result updates that order's status in place.
 */
package com.telriro.luoxima.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.telriro.luoxima.R;
import com.telriro.luoxima.activity.ActivityHandler;
import com.telriro.luoxima.activity.BasicActivity;
import com.telriro.luoxima.adapter.user.OrderAdapter;
import com.telriro.luoxima.model.response.user.RsOrderListModel;
import com.telriro.luoxima.request.user.GetOrderListRequest;
import com.telriro.luoxima.util.ToastUtil;
import com.telriro.luoxima.view.CommonTitleLayout;
import com.telriro.luoxima.view.loadmore.LoadMoreScrollListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * package: com.telriro.luoxima.activity.user
 * description: 订单列表
 */
public class OrderListActivity extends BasicActivity {

    /**
     * Built at field initialisation, so it exists before onCreate sends the first request.
     * handleMessage receives the activity as its first argument.
     */
    private OrderListHandler handler = new OrderListHandler(this);

    private static class OrderListHandler extends ActivityHandler<OrderListActivity> {

        public OrderListHandler(OrderListActivity activity) {
            super(activity);
        }

        @Override
        protected void handleMessage(OrderListActivity activity, Message msg) {
            switch (msg.what) {
                // Success: stop the refresh spinner, then merge the returned page into orders.
                case 312:
                    activity.mLvOrderList.onRefreshComplete();
                    // 正在请求第一页的数据时，清空列表
                    if (activity.isLoading) {
                        activity.orders.clear();
                        activity.isLoading = false;
                        activity.scrollListener.reset();
                    }
                    RsOrderListModel model = (RsOrderListModel) msg.obj;
                    // pageNo advances only for a non-empty page. After pages 0 and 1 both return
                    // rows it is 2, and an empty page leaves the next scroll request on the same
                    // number.
                    if (model.getOrderList() != null && model.getOrderList().size() > 0) {
                        activity.pageNo ++;
                        activity.orders.addAll(model.getOrderList());
                    }
                    // The toast checks the merged total, so it appears only when no orders are
                    // shown at all.
                    if (activity.orders.size() == 0) {
                        ToastUtil.show("没有订单");
                    }
                    activity.scrollListener.updateFooter(activity.adapter);
                    activity.adapter.notifyDataSetChanged();
                    break;
                // Failure clears isLoading, so a later successful page is appended rather than
                // wiping the list, and shows the error text from msg.obj.
                case 313:
                    activity.mLvOrderList.onRefreshComplete();
                    activity.isLoading = false;
                    ToastUtil.show((String) msg.obj);
                    break;
            }
        }
    }


    @Bind(R.id.rl_title)
    CommonTitleLayout mRlTitle;

    @Bind(R.id.lv_order_list)
    PullToRefreshListView mLvOrderList;

    private OrderAdapter adapter;
    /**
     * Shared with the adapter and the listeners; the adapter draws this same list, so changes
     * appear after notifyDataSetChanged.
     */
    List<RsOrderListModel.OrderListEntity> orders;

    private boolean isLoading;
    private LoadMoreScrollListener scrollListener;
    /**
     * Next page to request. loadOrders(0) resets it to 0, and each non-empty response increments
     * it.
     */
    int pageNo;



    private void initExtras() {
    }

    private void initViews() {
        setupTitle();
        setupList();
        loadOrders(0);
    }

    private void setupTitle() {
        mRlTitle.setTitle("订单列表");
    }

    private void setupList() {
        orders = new ArrayList<>();
        // The adapter gets the same list instance that the handler clears and fills.
        adapter = new OrderAdapter(this, orders);

        ListView list = mLvOrderList.getRefreshableView();
        list.setAdapter(adapter);
        mLvOrderList.setOnRefreshListener(new OrderRefreshListener(this));
        // 使用自定义滚动监听器，实现滚动到底部加载更多
        scrollListener = new OrderScrollListener(this);
        list.setOnScrollListener(scrollListener);
        list.setOnItemClickListener(new OrderItemClickListener(this));
    }


    /**
     * Page 0 starts over: it sets isLoading so the response replaces the rows, and resets pageNo.
     * Any other page appends. The page size is fixed at 10.
     */
    public void loadOrders(int page) {
        if (page == 0) {
            isLoading = true;
            pageNo = 0;
        }
        Map<String, String> params = new HashMap<>();
        params.put("page_no", String.valueOf(page));
        params.put("page_size", "10");
        GetOrderListRequest request = new GetOrderListRequest(this, handler);
        request.getOrderList(getLoadingView(), params);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the detail screen (request code 100) that carry extras are applied.
        if (requestCode == 100 && resultCode == RESULT_OK && data != null && data.getExtras() != null) {
            Bundle bundle = data.getExtras();
            int index = bundle.getInt("index");
            // Guards against an index that no longer exists, for example after a refresh shrank
            // the list while the detail screen was open.
            if (index < orders.size()) {
                orders.get(index).setOrderStatus(bundle.getString("status"));
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);
        // Binding must come before initViews, because setupTitle and setupList use the bound
        // views.
        ButterKnife.bind(this);
        initExtras();
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
