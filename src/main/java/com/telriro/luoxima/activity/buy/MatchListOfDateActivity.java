/*
 * Lists the matches for the type and date passed in the intent. readExtras stores both values,
 * initViews sets up the title and list, and loadMatchList sends them to the server. Each reply
 * arrives on the handler as message 108 or 109, which ends the pull-to-refresh animation and, on
 * success, replaces the list contents. The same request runs again on each pull-to-refresh,
 * through the refresh listener.
 */
package com.telriro.luoxima.activity.buy;

import android.os.Bundle;
import android.os.Message;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.telriro.luoxima.R;
import com.telriro.luoxima.activity.ActivityHandler;
import com.telriro.luoxima.activity.BasicActivity;
import com.telriro.luoxima.adapter.buy.MatchListOfDateAdapter;
import com.telriro.luoxima.api.buy.MatchListRequest;
import com.telriro.luoxima.model.response.buy.RsMatchDateModel;
import com.telriro.luoxima.util.ToastUtil;
import com.telriro.luoxima.view.CommonTitleLayout;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MatchListOfDateActivity extends BasicActivity {

    @Bind(R.id.rl_title)
    CommonTitleLayout mRlTitle;

    @Bind(R.id.lv_match_list)
    PullToRefreshListView mLvMatchList;

    private String matchType;
    private String matchDate;

    /**
     * The adapter holds this same list instance, and the handler clears and refills it in place,
     * so it must not be reassigned after initList.
     */
    List<RsMatchDateModel.MatchListEntity> matchList;
    private MatchListOfDateAdapter adapter;

    private MatchListOfDateHandler handler = new MatchListOfDateHandler(this);

    private static class MatchListOfDateHandler extends ActivityHandler<MatchListOfDateActivity> {

        public MatchListOfDateHandler(MatchListOfDateActivity activity) {
            super(activity);
        }

        @Override
        protected void handleMessage(MatchListOfDateActivity activity, Message msg) {
            switch (msg.what) {
                // 获取比赛列表成功
                case 108:
                    activity.mLvMatchList.onRefreshComplete();
                    // The list is cleared before checking the reply, so a null or empty match list
                    // leaves the screen empty.
                    activity.matchList.clear();
                    RsMatchDateModel matchListData = (RsMatchDateModel) msg.obj;
                    if (matchListData.getMatchList() != null && matchListData.getMatchList().size() > 0) {
                        activity.matchList.addAll(matchListData.getMatchList());
                    }
                    activity.adapter.notifyDataSetChanged();
                    break;
                // 获取比赛列表失败
                case 109:
                    // On failure the previous rows stay in place and only a toast is shown.
                    activity.mLvMatchList.onRefreshComplete();
                    ToastUtil.show((String) msg.obj);
                    break;
            }
        }

    }

    /**
     * Without extras both fields stay null and are sent as null values by loadMatchList.
     */
    private void readExtras() {
        Bundle extra = getIntent().getExtras();
        if (extra != null) {
            matchType = extra.getString("match_type");
            matchDate = extra.getString("match_date");
        }
    }

    private void initViews() {
        initTitle();
        initList();
        loadMatchList();
    }

    private void initTitle() {
        mRlTitle.setTitle("选择比赛");
    }

    private void initList() {
        matchList = new ArrayList<>();
        adapter = new MatchListOfDateAdapter(this, matchList);
        // The adapter and the item click listener go on the inner ListView, while the refresh
        // listener goes on the pull-to-refresh wrapper.
        ListView refreshableView = mLvMatchList.getRefreshableView();
        refreshableView.setAdapter(adapter);
        mLvMatchList.setOnRefreshListener(new MatchListOfDateRefreshListener(this));
        refreshableView.setOnItemClickListener(
                new MatchListOfDateItemClickListener(this));
    }

    /**
     * Each call sends a new request with the same type and date; the reply goes to the handler.
     */
    public void loadMatchList() {
        Map<String, String> params = new HashMap<>();
        params.put("match_type", matchType);
        params.put("match_date", matchDate);
        MatchListRequest request = new MatchListRequest(this, handler);
        request.requestMatchList(getLoadingView(), params);
    }

    /**
     * Extras are read before initViews, because initViews ends by sending the request that uses
     * them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match_list_of_date);
        ButterKnife.bind(this);

        readExtras();
        initViews();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
