/*
 * Runs the shared helpers from MainActivity1Test against MainActivity started directly, which has
 * three tabs and no 球迷圈 tab. This shifts "我的" to index 2. The single test opens on the tab named
 * by the "type" extra, visits every tab, checks the logoff broadcast, checks that a key other than
 * back reaches the focused view, and closes the screen on the second back press.
 */
package com.telriro.luoxima.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TabWidget;

import com.telriro.luoxima.AppTestSupport;
import com.telriro.luoxima.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.telriro.luoxima.fragment.MainActivity1Test.assertLogoffLeavesTheLastTab;
import static com.telriro.luoxima.fragment.MainActivity1Test.assertSelected;
import static com.telriro.luoxima.fragment.MainActivity1Test.fragment;
import static com.telriro.luoxima.fragment.MainActivity1Test.pressBack;
import static com.telriro.luoxima.fragment.MainActivity1Test.tapTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The three-tab main screen (no 球迷圈).
 */
public class MainActivityTest extends AppTestSupport {

    /**
     * Parallel to each other and indexed by tab position, as in MainActivity1Test.
     */
    private static final String[] TITLES = {"球队", "赛事表", "我的"};
    private static final int[] SELECTED = {R.drawable.main_tab_hall_selected,
            R.drawable.main_tab_match_calendar_selected, R.drawable.main_tab_mine_selected};

    @Test
    public void startsOnTheTabOfTheTypeExtraSwitchesTabsAndClosesOnBackTwice() {
        Bundle extras = new Bundle();
        extras.putString("type", "我的");
        // Started with the extras directly, rather than through AppHost, so this test gets the
        // three-tab screen.
        Activity activity = start(MainActivity.class, extras);
        shadowOf(Looper.getMainLooper()).idle();
        assertSelected(activity, TITLES, SELECTED, 2);
        assertTrue(fragment(activity, "我的") instanceof MineFragment);
        // Ends on tab 2, and by then each tab's fragment has been created, so all three can be
        // looked up by title.
        for (int tab : new int[]{0, 1, 2}) {
            tapTab(activity, tab);
            assertSelected(activity, TITLES, SELECTED, tab);
        }
        assertTrue(fragment(activity, "球队") instanceof HallFragment);
        assertTrue(fragment(activity, "赛事表") instanceof MatchCalendarFragment);
        assertLogoffLeavesTheLastTab(activity, TITLES, SELECTED);

        // keys other than back reach the focused view
        View tab = ((TabWidget) activity.findViewById(android.R.id.tabs)).getChildTabViewAt(1);
        // Without focusable-in-touch-mode, requestFocus would fail while the screen is in touch
        // mode.
        tab.setFocusableInTouchMode(true);
        assertTrue(tab.requestFocus());
        final List<Integer> keys = new ArrayList<Integer>();
        tab.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // List.add returns true, so the listener consumes each key, and dispatchKeyEvent
                // below reports true only if the key got this far.
                return keys.add(keyCode);
            }
        });
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
        assertEquals(Arrays.asList(KeyEvent.KEYCODE_A), keys);

        // No toast reset here: the check reads only the latest toast's text, not a count.
        pressBack(activity);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        pressBack(activity);
        assertTrue(activity.isFinishing());
    }
}
