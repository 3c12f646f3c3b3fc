/*
 * Tests of the 球迷圈 tab and the banner widgets. In the running main screen, the banner advances one
 * page every five seconds, stops once the screen is destroyed, and tapping a team opens the buy
 * flow. With no images at all, the indicator takes no width and draws no dot.
 */
package com.telriro.luoxima.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.telriro.luoxima.AppTestSupport;
import com.telriro.luoxima.R;
import com.telriro.luoxima.activity.buy.BuyFirstActivity;
import com.telriro.luoxima.view.banner.BannerIndicatorView;
import com.telriro.luoxima.view.banner.BannerPagerAdapter;
import com.telriro.luoxima.view.banner.BannerViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import static com.telriro.luoxima.fragment.MainActivity1Test.fragment;
import static com.telriro.luoxima.fragment.MainActivity1Test.tapTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ForumFragmentTest extends AppTestSupport {

    @Test
    public void bannerScrollsByItselfAndATeamOpensBuy() throws Exception {
        ActivityController<MainActivity1> screen = Robolectric.buildActivity(MainActivity1.class).setup();
        Activity activity = screen.get();
        // Tab 2 is 球迷圈.
        tapTab(activity, 2);
        View forum = fragment(activity, "球迷圈").getView();

        BannerViewPager banner = (BannerViewPager) forum.findViewById(R.id.banner_pager);
        View indicator = forum.findViewById(R.id.banner_indicator);
        assertTrue(banner.isShown());
        assertTrue(indicator.isShown());
        assertEquals(3, ((BannerPagerAdapter) banner.getAdapter()).getRealCount());
        // three dots of 16 px with gaps of 12 px
        assertEquals(3 * 16 + 2 * 12 + 1, indicator.getWidth());
        int page = banner.getCurrentItem();
        // Each five seconds of main-looper time moves the banner on by exactly one page.
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS);
        assertEquals(page + 1, banner.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS);
        // The item number keeps growing past the current one rather than resetting at this point.
        assertEquals(page + 2, banner.getCurrentItem());

        GridView teams = (GridView) forum.findViewById(R.id.gv_team);
        // The team grid lists twenty teams, and 山东鲁能 comes first.
        assertEquals(20, teams.getAdapter().getCount());
        View item = teams.getAdapter().getView(0, null, teams);
        assertEquals("山东鲁能", ((TextView) item.findViewById(R.id.tv_team_name)).getText().toString());
        teams.performItemClick(null, 0, 0);
        Intent started = nextStarted(activity);
        assertEquals(BuyFirstActivity.class.getName(), started.getComponent().getClassName());

        // once the screen is gone the banner stops
        screen.pause().stop().destroy();
        page = banner.getCurrentItem();
        shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS);
        assertEquals(page, banner.getCurrentItem());
    }

    @Test
    public void indicatorOfABannerWithNoImagesDrawsNoDot() {
        // A bare Activity only serves as the context for widgets built by hand, outside any
        // layout.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BannerViewPager banner = new BannerViewPager(activity);
        banner.setAdapter(new BannerPagerAdapter(activity, new ArrayList<String>()));
        BannerIndicatorView indicator = new BannerIndicatorView(activity, null);
        indicator.setViewPager(banner);
        // Measuring with 0 for both specs means no size limit, so the width is what the indicator
        // asks for with no pages.
        indicator.measure(0, 0);
        assertEquals(0, indicator.getMeasuredWidth());
        Bitmap bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        indicator.draw(new Canvas(bitmap));
        // A fully transparent pixel, 0, at the centre means no dot was drawn.
        assertEquals(0, bitmap.getPixel(10, 10));
    }
}
