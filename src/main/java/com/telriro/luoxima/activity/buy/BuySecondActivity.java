/*
 * Shows a confirmation screen for the order chosen on BuyFirstActivity. It reads the extras that
 * screen put in the intent, fills the ticket, total, address and time labels, and shows fixed
 * purchase notes as HTML. Buying passes the same extras on to BuyThirdActivity after a login
 * check. A RESULT_OK from there is passed back up so the first screen closes too, while modify
 * simply closes this screen.
 */
package com.telriro.luoxima.activity.buy;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telriro.luoxima.R;
import com.telriro.luoxima.activity.BasicActivity;
import com.telriro.luoxima.util.AppUtils;
import com.telriro.luoxima.view.CommonTitleLayout;

import java.util.Locale;

public class BuySecondActivity extends BasicActivity {

    @Bind(R.id.rl_title)
    CommonTitleLayout mRlTitle;
    @Bind(R.id.tv_ticket_number)
    TextView mTvTicketNumber;
    @Bind(R.id.tv_sum_money)
    TextView mTvSumMoney;
    @Bind(R.id.tv_match_address)
    TextView mTvMatchAddress;
    @Bind(R.id.tv_match_time)
    TextView mTvMatchTime;
    @Bind(R.id.tv_buy_tips)
    TextView mTvBuyTips;

    private String matchId;
    private String priceId;

    private void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            matchId = bundle.getString("match_id");
            priceId = bundle.getString("price_id");
            // %.1f with Locale.CHINA prints one decimal with a dot, so a price_money of 80 shows
            // as 80.0 and an order_money of 240 as 240.0.
            float priceMoney = bundle.getFloat("price_money");
            int ticketNumber = bundle.getInt("ticket_num");
            float sumMoney = bundle.getFloat("order_money");
            mTvTicketNumber.setText(String.format(Locale.CHINA,
                    "票价：%.1f 元 数量：%d 张", priceMoney, ticketNumber));
            mTvSumMoney.setText(String.format(Locale.CHINA, "总价：%.1f 元", sumMoney));
            mTvMatchAddress.setText(bundle.getString("match_address"));
            mTvMatchTime.setText("比赛时间：" + bundle.getString("match_time"));

        } else {
            // finish only schedules closing; onCreate still goes on to initContent.
            finish();
        }
    }

    private void initContent() {
        initTitle();

        mTvBuyTips.setText(Html.fromHtml("" +
                "1. 主办方一般在<font color=#e46a66>比赛前7至10天</font>才会正式出票，成功出票后我们会将票快递给您！考虑到快递时间，我们一般在比赛前2天停止出票，请尽早预订。<br>" +
                "            2.暂不支持在线选座，系统会在同一价位内随机出票，并尽量保证一张订单内的球票连座。<br>" +
                "            3.预订的球票可在赛事开票前三天申请退票；已成功出票的不能退换。<br>" +
                "            4.体育赛事时间有可能变动，与世界杯预选赛时段重合的中超赛事有较大可能变动，请随时注意赛事时间变动通知。<br>" +
                "            5.正式开票后，将根据客户网上订票先后顺序出票。由于部分热门赛事主办方会减少外销球票数量，如最终未能成功出票，系统会自动退回票款。<br>" +
                "            6.出票成功后一般1-2天内配送，配送快递单号会显示在订单信息中，请留意查收。<br>" +
                "            7.一人一票，儿童需持票入场。<br>" +
                "            8.客服热线：000-00000000；服务时间：工作日9:00 – 17:30，其他时间联系微信公众号示例票务。"));
    }

    private void initTitle() {
        mRlTitle.setTitle("确认信息");
    }

    @OnClick(R.id.bt_buy)
    public void clickBuy() {
        // Only when checkLogin returns true is the unchanged extras bundle, including need_auth
        // and order_money, forwarded with request code 0.
        if (AppUtils.checkLogin(this)) {
            AppUtils.startActivityForResultWithExtras(this, BuyThirdActivity.class, getIntent().getExtras(), 0);
        }
    }

    @OnClick(R.id.tv_modify)
    public void clickModify() {
        // Closes without setting a result, so BuyFirstActivity stays open with its selections.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Re-sending RESULT_OK for request 0 makes BuyFirstActivity finish as well, so a completed
        // purchase unwinds both screens.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_second);
        // Views are bound before readIntentExtras because it writes directly into them.
        ButterKnife.bind(this);
        readIntentExtras();
        initContent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
