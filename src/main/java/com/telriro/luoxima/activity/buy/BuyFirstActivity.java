/*
 * Lets the user pick a match, a price tier and a ticket count, then hands that choice to
 * BuySecondActivity. onCreate binds views, reads optional team and match ids, builds the two grid
 * adapters over list fields and requests the match list. BuyFirstHandler receives the reply and
 * fills matchList, the first four entries of showMatchList and the selected match's priceList,
 * then recomputes the total. Click handlers change the shown matches or the count and keep the
 * total current. clickBuy reads the selected flags back out of showMatchList and priceList.
 */
package com.telriro.luoxima.activity.buy;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telriro.luoxima.R;
import com.telriro.luoxima.activity.ActivityHandler;
import com.telriro.luoxima.activity.BasicActivity;
import com.telriro.luoxima.adapter.buy.BuyFirstMatchGvAdapter;
import com.telriro.luoxima.adapter.buy.BuyFirstMoneyGvAdapter;
import com.telriro.luoxima.api.buy.TeamMatchRequest;
import com.telriro.luoxima.model.response.buy.RsBuyMatchModel;
import com.telriro.luoxima.util.AppUtils;
import com.telriro.luoxima.util.ToastUtil;
import com.telriro.luoxima.view.CommonTitleLayout;
import com.telriro.luoxima.view.HeightExpandableGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BuyFirstActivity extends BasicActivity {

    @Bind(R.id.rl_title)
    CommonTitleLayout mRlTitle;
    @Bind(R.id.gv_match)
    HeightExpandableGridView mGvMatch;
    @Bind(R.id.tv_show_more)
    TextView mTvShowMore;
    @Bind(R.id.gv_money)
    HeightExpandableGridView mGvMoney;
    @Bind(R.id.tv_ticket_number)
    TextView mTvTicketNumber;
    @Bind(R.id.tv_sum_money)
    TextView mTvSumMoney;

    /**
     * Filled by readIntentExtras; an empty value means the key is left out of the match request.
     */
    private String teamId;
    private String matchId;
    /**
     * Kept between 1 and 4 by the reduce and add handlers, and multiplies the chosen price in
     * updateSumMoney.
     */
    private int ticketNumber = 1;
    /**
     * Last computed total, passed on as order_money.
     */
    private float orderMoney;

    BuyFirstMatchGvAdapter matchAdapter;
    /**
     * matchList holds every match from the last reply; showMatchList backs matchAdapter and holds
     * its first four entries until show-more appends the rest.
     */
    List<RsBuyMatchModel.MatchListEntity> matchList;
    List<RsBuyMatchModel.MatchListEntity> showMatchList;
    BuyFirstMoneyGvAdapter moneyAdapter;
    /**
     * Backs moneyAdapter and holds the price tiers of the selected match only.
     */
    List<RsBuyMatchModel.MatchListEntity.MatchPriceEntity> priceList;

    private BuyFirstHandler handler = new BuyFirstHandler(this);

    private static class BuyFirstHandler extends ActivityHandler<BuyFirstActivity> {

        public BuyFirstHandler(BuyFirstActivity activity) {
            super(activity);
        }

        @Override
        protected void handleMessage(BuyFirstActivity activity, Message msg) {

            switch (msg.what) {
                // obj is cast to RsBuyMatchModel here; both lists are cleared first so a repeat
                // reply replaces rather than appends.
                case 102:
                    RsBuyMatchModel rsBuyTeamMatch = (RsBuyMatchModel) msg.obj;
                    activity.matchList.clear();
                    activity.showMatchList.clear();
                    if (rsBuyTeamMatch.getMatchList() != null
                            && rsBuyTeamMatch.getMatchList().size() > 0) {
                        activity.matchList.addAll(rsBuyTeamMatch.getMatchList());
                    }

                    // Only the first match with status BOOKING or TICKET is selected and every
                    // other one is deselected; statuses END, BOOKING, TICKET select index 1 only.
                    // If none qualifies, selectIndex stays -1 and no price tiers are loaded.
                    int selectIndex = -1;
                    for (int i = 0; i < activity.matchList.size(); i++) {
                        RsBuyMatchModel.MatchListEntity item = activity.matchList.get(i);
                        // 选中预定状态的场次
                        if (selectIndex == -1 &&
                                (item.getSaleStatus().equals("BOOKING") || item.getSaleStatus().equals("TICKET")
                                )) {
                            item.setSelected(true);
                            selectIndex = i;
                        } else {
                            item.setSelected(false);
                        }
                    }

                    // At most four matches are shown at first: with 6 matches, indices 0 to 3 go
                    // into showMatchList and the show-more label becomes visible.
                    int showMatchNum = activity.matchList.size() > 4 ? 4 : activity.matchList.size();
                    for (int i = 0; i < showMatchNum; i++) {
                        activity.showMatchList.add(activity.matchList.get(i));
                    }
                    activity.matchAdapter.notifyDataSetChanged();

                    if (activity.matchList.size() > 4) {
                        activity.mTvShowMore.setVisibility(View.VISIBLE);
                    } else {
                        activity.mTvShowMore.setVisibility(View.GONE);
                    }

                    activity.priceList.clear();
                    if (activity.matchList.size() > 0) {
                        if (selectIndex >= 0) {
                            RsBuyMatchModel.MatchListEntity data = activity.matchList.get(selectIndex);
                            // The first tier of the selected match starts selected, so a total can
                            // be shown without a click.
                            for (int i = 0; i < data.getMatchPrice().size(); i++) {
                                RsBuyMatchModel.MatchListEntity.MatchPriceEntity price = data.getMatchPrice().get(i);
                                price.setSelected(i == 0);
                                activity.priceList.add(price);
                            }
                        }
                    }
                    activity.moneyAdapter.notifyDataSetChanged();

                    // Runs after priceList is refilled so the total uses the new tier; with no
                    // tier selected it shows 0.0.
                    activity.updateSumMoney();

                    break;
                // obj is cast to a String and shown as a toast.
                case 103:
                    ToastUtil.show((String) msg.obj);
                    break;
            }
        }
    }

    private void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Missing keys and a missing bundle both leave the ids as empty strings.
            teamId = bundle.getString("team_id", "");
            matchId = bundle.getString("match_id", "");
        } else {
            teamId = "";
            matchId = "";
        }
    }

    private void initPage() {
        initTitle();
        initGridViews();
        requestMatchList();
    }

    private void initTitle() {
        mRlTitle.setTitle("选购球票");
    }

    /**
     * Lists and adapters must exist before requestMatchList, because the reply handler clears and
     * fills them.
     */
    private void initGridViews() {
        matchList = new ArrayList<>();
        showMatchList = new ArrayList<>();
        matchAdapter = new BuyFirstMatchGvAdapter(this, showMatchList);
        mGvMatch.setAdapter(matchAdapter);
        mGvMatch.setOnItemClickListener(new MatchItemClickListener(this));

        priceList = new ArrayList<>();
        moneyAdapter = new BuyFirstMoneyGvAdapter(this, priceList);
        mGvMoney.setAdapter(moneyAdapter);
        mGvMoney.setOnItemClickListener(new PriceItemClickListener(this));
    }

    final void updateSumMoney() {
        orderMoney = 0;
        // Only the first selected tier counts: price 80 with ticketNumber 3 gives 240.0 as the
        // shown text.
        for (RsBuyMatchModel.MatchListEntity.MatchPriceEntity priceEntity : priceList) {
            if (priceEntity.isSelected()) {
                orderMoney += priceEntity.getPrice();
                break;
            }
        }

        orderMoney *= ticketNumber;
        mTvSumMoney.setText(String.valueOf(orderMoney));
    }

    private void requestMatchList() {
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(teamId)) {
            params.put("team_id", teamId);
        }
        if (!TextUtils.isEmpty(matchId)) {
            params.put("match_id", matchId);
        }

        TeamMatchRequest request = new TeamMatchRequest(this, handler);
        request.requestTeamMatches(getLoadingView(), params);
    }

    @OnClick(R.id.tv_show_more)
    public void clickShowMoreMatch() {
        // Appends indices 4 onward to the shown list; hiding the label afterwards keeps this from
        // appending the same matches twice.
        for (int i = 4; i < matchList.size(); i++) {
            showMatchList.add(matchList.get(i));
        }
        matchAdapter.notifyDataSetChanged();
        mTvShowMore.setVisibility(View.GONE);
    }

    @OnClick(R.id.iv_number_reduce)
    public void clickTicketReduce() {
        // Lower bound 1: at one ticket the click does nothing.
        if (ticketNumber > 1) {
            ticketNumber--;
            mTvTicketNumber.setText(String.valueOf(ticketNumber));
            updateSumMoney();
        }
    }

    @OnClick(R.id.iv_number_add)
    public void clickTicketAdd() {
        // Upper bound 4: a fifth click leaves the count and total unchanged.
        if (ticketNumber < 4) {
            ticketNumber++;
            mTvTicketNumber.setText(String.valueOf(ticketNumber));
            updateSumMoney();
        }
    }

    @OnClick(R.id.bt_buy)
    public void clickBuy() {
        // Searches showMatchList only, so a selected match beyond the first four is found only
        // after show-more has appended it.
        RsBuyMatchModel.MatchListEntity selectMatch = null;
        for (int i = 0; i < showMatchList.size(); i++) {
            RsBuyMatchModel.MatchListEntity item = showMatchList.get(i);
            if (item.isSelected()) {
                selectMatch = item;
                break;
            }
        }
        RsBuyMatchModel.MatchListEntity.MatchPriceEntity selectPrice = null;
        for (int i = 0; i < priceList.size(); i++) {
            RsBuyMatchModel.MatchListEntity.MatchPriceEntity item = priceList.get(i);
            if (item.isSelected()) {
                selectPrice = item;
                break;
            }
        }

        if (selectMatch == null) {
            ToastUtil.show("请选择赛事");
        } else if (selectPrice == null) {
            ToastUtil.show("请选择票价");
        } else if (selectMatch != null && selectPrice != null){
            // These keys are what BuySecondActivity reads and forwards; order_money is the total
            // from the last updateSumMoney call.
            Bundle bundle = new Bundle();
            bundle.putString("match_id", String.valueOf(selectMatch.getMatchId()));
            bundle.putString("match_address", selectMatch.getGymAddress());
            bundle.putString("match_time", selectMatch.getMatchTime());
            bundle.putString("price_id", String.valueOf(selectPrice.getMpId()));
            bundle.putFloat("price_money", selectPrice.getPrice());
            bundle.putInt("ticket_num", ticketNumber);
            bundle.putFloat("order_money", orderMoney);
            bundle.putBoolean("need_auth", selectMatch.getNeedAuth() == 1);
            // Request code 0 is the one matched in onActivityResult.
            AppUtils.startActivityForResultWithExtras(this, BuySecondActivity.class, bundle, 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // RESULT_OK on request 0 arrives when BuySecondActivity relays success from its own next
        // screen, so this selection screen closes as well.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_first);
        // Binding comes before initPage, which uses the bound title and grid views.
        ButterKnife.bind(this);
        readIntentExtras();
        initPage();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbind nulls the bound view fields once the activity is destroyed.
        ButterKnife.unbind(this);
    }
}
