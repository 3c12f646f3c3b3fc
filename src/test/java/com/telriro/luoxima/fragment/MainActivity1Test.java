/*
 * Drives the four-tab main screen launched through AppHost, and holds static helpers that the
 * other screen tests import. Tabs are addressed by position, and their fragments are found by a
 * tag equal to the tab's title. A selected tab must show orange text and its selected icon, and
 * only its fragment may be visible. The tests cover tab switching, opening a tab from the launch
 * intent's "type" extra, a logoff broadcast and the double back press that closes the screen.
 */
package com.telriro.luoxima.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TabWidget;
import android.widget.TextView;

import com.telriro.luoxima.AppTestSupport;
import com.telriro.luoxima.R;
import com.telriro.luoxima.host.AppHost;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivity1Test extends AppTestSupport {

    /**
     * Full ARGB text colours, with alpha FF: the selected tab's title colour and every other
     * tab's.
     */
    static final int ORANGE = 0xFFFF8800;
    static final int GRAY = 0xFF666666;

    /**
     * Parallel arrays indexed by tab position, so that TITLES[i], SELECTED[i] and NORMAL[i] all
     * describe the same tab.
     */
    private static final String[] TITLES = {"球队", "赛事表", "球迷圈", "我的"};
    private static final int[] SELECTED = {R.drawable.main_tab_hall_selected,
            R.drawable.main_tab_match_calendar_selected, R.drawable.main_tab_forum_selected,
            R.drawable.main_tab_mine_selected};
    private static final int[] NORMAL = {R.drawable.main_tab_hall_normal,
            R.drawable.main_tab_match_calendar_normal, R.drawable.main_tab_forum_normal,
            R.drawable.main_tab_mine_normal};

    public static void tapTab(Activity activity, int index) {
        TabWidget tabs = (TabWidget) activity.findViewById(android.R.id.tabs);
        // Fails the test if the tab view does not handle the click.
        assertTrue(tabs.getChildTabViewAt(index).performClick());
        // Runs what the click posted to the main looper, such as the fragment switch, before the
        // caller checks the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static Fragment fragment(Activity activity, String tag) {
        // The tag is the tab's title, as assertSelected passes it.
        return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Only tab `selected` is orange with its selected icon, and only its fragment is shown.
     */
    static void assertSelected(Activity activity, String[] titles, int[] selectedIcons, int selected) {
        TabWidget tabs = (TabWidget) activity.findViewById(android.R.id.tabs);
        assertEquals(titles.length, tabs.getTabCount());
        for (int i = 0; i < titles.length; i++) {
            // Each tab view is expected to hold its icon as child 0 and its title as child 1.
            RelativeLayout tab = (RelativeLayout) tabs.getChildTabViewAt(i);
            TextView text = (TextView) tab.getChildAt(1);
            assertEquals(titles[i], text.getText().toString());
            // Passes the title as the assertion message, so a failure names the tab whose colour
            // is wrong.
            assertEquals(titles[i], i == selected ? ORANGE : GRAY, text.getCurrentTextColor());
            Fragment fragment = fragment(activity, titles[i]);
            if (i == selected) {
                // Only the selected tab's icon is checked here; the test below checks the
                // previously selected tab's normal icon on its own.
                assertEquals(selectedIcons[i], iconOf(tab));
                assertTrue(titles[i] + " shown", fragment != null && fragment.isVisible());
            } else {
                // A tab that has never been opened may have no fragment yet, so null counts as
                // hidden.
                assertTrue(titles[i] + " hidden", fragment == null || !fragment.isVisible());
            }
        }
    }

    static int iconOf(RelativeLayout tab) {
        // Robolectric's drawable shadow reports the resource id the drawable was loaded from,
        // which is what lets icons be compared by id.
        return shadowOf(((ImageView) tab.getChildAt(0)).getDrawable()).getCreatedFromResId();
    }

    /** A logoff broadcast on the last (mine) tab goes back to the first; on another it does nothing. */
    static void assertLogoffLeavesTheLastTab(Activity activity, String[] titles, int[] selectedIcons) {
        Intent logoff = new Intent("telriro.luoxima.broadcast").putExtra("type", "logoff");
        // Starts on tab 1 so the first broadcast arrives on a tab other than the last one, where
        // the selection must not change.
        tapTab(activity, 1);
        activity.sendBroadcast(logoff);
        shadowOf(Looper.getMainLooper()).idle();
        assertSelected(activity, titles, selectedIcons, 1);
        // Using titles.length - 1 lets the same check serve both the three-tab and the four-tab
        // screens.
        tapTab(activity, titles.length - 1);
        activity.sendBroadcast(logoff);
        shadowOf(Looper.getMainLooper()).idle();
        assertSelected(activity, titles, selectedIcons, 0);
    }

    static void pressBack(Activity activity) {
        // Sends a full key press, down and then up, and idles the looper so that any toast or
        // finish has happened before the caller checks.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tabsSwitchFragmentIconAndColour() throws Exception {
        Activity activity = AppHost.launch(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertSelected(activity, TITLES, SELECTED, 0);
        // Visits every tab, including a return to one seen before; `last` holds the previously
        // selected tab, whose icon must fall back to normal.
        int[] order = {1, 3, 2, 0, 2};
        int last = 0;
        for (int tab : order) {
            tapTab(activity, tab);
            assertSelected(activity, TITLES, SELECTED, tab);
            TabWidget tabs = (TabWidget) activity.findViewById(android.R.id.tabs);
            assertEquals(NORMAL[last], iconOf((RelativeLayout) tabs.getChildTabViewAt(last)));
            last = tab;
        }
        assertTrue(fragment(activity, "球迷圈") instanceof ForumFragment);
        assertTrue(fragment(activity, "我的") instanceof MineFragment);
        assertLogoffLeavesTheLastTab(activity, TITLES, SELECTED);
    }

    @Test
    public void launchingTypeExtraOpensThatTab() throws Exception {
        // "我的" is the title at index 3, so the screen must open on the last tab.
        Activity activity = AppHost.launch(new Intent().putExtra("type", "我的"));
        shadowOf(Looper.getMainLooper()).idle();
        assertSelected(activity, TITLES, SELECTED, 3);
        assertTrue(fragment(activity, "我的") instanceof MineFragment);
    }

    @Test
    public void backTwiceCloses() throws Exception {
        Activity activity = AppHost.launch(null);
        // Clears earlier toasts so the count below covers only this test's first back press.
        ShadowToast.reset();
        pressBack(activity);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());
        assertFalse(activity.isFinishing());
        pressBack(activity);
        assertTrue(activity.isFinishing());
    }
}
