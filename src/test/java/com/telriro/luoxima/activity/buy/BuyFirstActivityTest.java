/*
 * Robolectric tests of the first step of ticket buying, run against the API server that AppHost
 * provides. Each test opens BuyFirstActivity for a team or for one match, reads the match and
 * price grids, taps cells and the count buttons, and checks the total and the extras handed to
 * step two. startStepOne waits until the match grid has cells, so every later read sees the
 * server's matches. BuySecondActivityTest reuses startStepOne to reach step two.
 */
package com.telriro.luoxima.activity.buy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.telriro.luoxima.AppTestSupport;
import com.telriro.luoxima.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BuyFirstActivityTest extends AppTestSupport {

    /** Step 1 for a team (team_id) or a match (match_id), once its matches are in. */
    static BuyFirstActivity startStepOne(String key, String id) {
        // The key decides what the screen loads: team_id lists that team's matches, and match_id
        // loads only that match, which shows as a single cell in matchNotOnSaleCannotBeBought.
        Bundle extras = new Bundle();
        extras.putString(key, id);
        final BuyFirstActivity activity = start(BuyFirstActivity.class, extras);
        // Returns only after the grid has drawn at least one cell, and fails after ten seconds
        // otherwise.
        await("matches", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((GridView) activity.findViewById(R.id.gv_match)).getChildCount() > 0;
            }
        });
        return activity;
    }

    /** The texts of one view in each cell of a grid, comma separated. */
    static String cells(Activity activity, int gridId, int textId) {
        // Runs pending main-looper work first, so the cells reflect the latest selection before
        // they are read; an empty grid yields an empty string.
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = activity.findViewById(gridId);
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < grid.getChildCount(); i++) {
            texts.append(i == 0 ? "" : ",").append(((TextView) grid.getChildAt(i).findViewById(textId)).getText());
        }
        return texts.toString();
    }

    static void pick(Activity activity, int gridId, int position) {
        GridView grid = activity.findViewById(gridId);
        // The cell's position is also passed as its id. The assert fails if the grid has no
        // item-click listener, and idling afterwards lets the screen apply the choice before the
        // next check.
        assertTrue(grid.performItemClick(grid.getChildAt(position), position, position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void picksMatchPriceAndCountThenOpensStepTwo() {
        BuyFirstActivity activity = startStepOne("team_id", "1");
        // Team 1's first match on sale (102, today) comes preselected with its first price.
        assertEquals("泉城雄狮 vs 京华金鹰,京华金鹰 vs 泉城雄狮,泉城雄狮 vs 浦江飞龙,海滨蓝鲸 vs 泉城雄狮",
                cells(activity, R.id.gv_match, R.id.tv_team));
        assertEquals("看台票,中场票,贵宾票", cells(activity, R.id.gv_money, R.id.tv_money));
        // 120.0 is the first price times the starting count of 1.
        assertEquals("120.0", text(activity, R.id.tv_sum_money));

        // The count stays within 1..4; the total follows price x count.
        click(activity, R.id.iv_number_reduce);
        // Reducing at 1 changes nothing. Four adds from 1 then stop at 4 (2, 3, 4, 4), giving 4 x
        // 120 = 480.0.
        assertEquals("1", text(activity, R.id.tv_ticket_number));
        for (int i = 0; i < 4; i++) {
            click(activity, R.id.iv_number_add);
        }
        assertEquals("4", text(activity, R.id.tv_ticket_number));
        assertEquals("480.0", text(activity, R.id.tv_sum_money));
        click(activity, R.id.iv_number_reduce);
        // After one reduce the count is 3; picking the second price (180) keeps the count and
        // recomputes 3 x 180 = 540.0.
        pick(activity, R.id.gv_money, 1);
        assertEquals("3", text(activity, R.id.tv_ticket_number));
        assertEquals("540.0", text(activity, R.id.tv_sum_money));

        click(activity, R.id.bt_buy);
        // Step two is started for a result with request code 0, so its outcome can later be handed
        // back to this screen.
        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(BuySecondActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(0, next.requestCode);
        Bundle extras = next.intent.getExtras();
        assertEquals("102", extras.getString("match_id"));
        assertEquals("1022", extras.getString("price_id"));
        assertEquals(180f, extras.getFloat("price_money"), 0);
        assertEquals(3, extras.getInt("ticket_num"));
        assertEquals(540f, extras.getFloat("order_money"), 0);
        assertEquals("济南市历下区经十路1号", extras.getString("match_address"));
        // Only the clock part of the match time is fixed; the date moves with the day the test
        // runs.
        assertTrue(extras.getString("match_time").endsWith(" 19:35:00"));
        assertFalse(extras.getBoolean("need_auth"));
    }

    @Test
    public void onlyMatchesOnSaleCanBePickedAndMoreShowsTheRest() {
        BuyFirstActivity activity = startStepOne("team_id", "1");
        View more = activity.findViewById(R.id.tv_show_more);
        assertEquals(View.VISIBLE, more.getVisibility());

        // 105 has not started selling: tapping it keeps 102 and its prices.
        pick(activity, R.id.gv_match, 1);
        assertEquals("看台票,中场票,贵宾票", cells(activity, R.id.gv_money, R.id.tv_money));
        assertEquals("120.0", text(activity, R.id.tv_sum_money));

        // 106 sells tickets and needs the buyer's ID.
        pick(activity, R.id.gv_match, 2);
        // A fresh screen starts at count 1, so 106's first price alone gives 200.0.
        assertEquals("200.0", text(activity, R.id.tv_sum_money));
        click(activity, R.id.bt_buy);
        Intent next = nextStarted(activity);
        assertEquals("106", next.getStringExtra("match_id"));
        assertTrue(next.getBooleanExtra("need_auth", false));

        // 更多 shows the fifth match (112) and goes away.
        click(activity, R.id.tv_show_more);
        assertEquals(View.GONE, more.getVisibility());
        // The grid first shows four matches; the fifth appears only after 更多.
        assertEquals(5, ((GridView) activity.findViewById(R.id.gv_match)).getChildCount());
        pick(activity, R.id.gv_match, 4);
        assertEquals("看台票,中场票", cells(activity, R.id.gv_money, R.id.tv_money));
        assertEquals("130.0", text(activity, R.id.tv_sum_money));
        click(activity, R.id.bt_buy);
        next = nextStarted(activity);
        assertEquals("112", next.getStringExtra("match_id"));
        assertEquals("1121", next.getStringExtra("price_id"));
    }

    @Test
    public void matchNotOnSaleCannotBeBought() {
        // One match (match_id): 105 has not started selling, 107 is sold out.
        for (String match : new String[]{"105", "107"}) {
            BuyFirstActivity activity = startStepOne("match_id", match);
            assertEquals(1, ((GridView) activity.findViewById(R.id.gv_match)).getChildCount());
            assertEquals(View.GONE, activity.findViewById(R.id.tv_show_more).getVisibility());
            // A match not on sale shows no prices and a zero total, and tapping it selects
            // nothing, so buying only toasts and opens no step two.
            assertEquals("", cells(activity, R.id.gv_money, R.id.tv_money));
            assertEquals("0.0", text(activity, R.id.tv_sum_money));
            pick(activity, R.id.gv_match, 0);
            click(activity, R.id.bt_buy);
            assertEquals("请选择赛事", ShadowToast.getTextOfLatestToast());
            assertNull(nextStarted(activity));
        }

        // An unknown team never fills the grid, so startStepOne would time out. The screen is
        // started directly, and the server's refusal is awaited as a toast.
        Bundle extras = new Bundle();
        extras.putString("team_id", "99");
        start(BuyFirstActivity.class, extras);
        awaitToast("球队不存在");
    }
}
