/*
 * Checks the match calendar on the second tab. Each test opens that tab and waits for the month
 * view to be laid out, because a cell's tap point is computed from the view's width. A tap on a
 * day the server has marked opens the list of that day's matches with the chosen match type and
 * date. An unmarked day opens nothing. The type popup changes which days are marked, and the
 * arrows step through months across year ends.
 */
package com.telriro.luoxima.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.telriro.luoxima.AppTestSupport;
import com.telriro.luoxima.R;
import com.telriro.luoxima.activity.buy.MatchListOfDateActivity;
import com.telriro.luoxima.host.AppHost;

import org.junit.Test;

import java.util.Calendar;
import java.util.concurrent.Callable;

import static com.telriro.luoxima.fragment.MainActivity1Test.fragment;
import static com.telriro.luoxima.fragment.MainActivity1Test.tapTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MatchCalendarFragmentTest extends AppTestSupport {

    /**
     * Set by calendar(), which every test calls first; shownMonth, tap and awaitOpened all read
     * it.
     */
    private Activity activity;

    private View calendar() throws Exception {
        activity = AppHost.launch(null);
        tapTab(activity, 1);
        final View monthView = activity.findViewById(R.id.monthDateView);
        await("calendar laid out", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A width of zero means the view is not laid out yet, and tap would compute every
                // x as zero.
                return monthView.getWidth() > 0;
            }
        });
        return monthView;
    }

    private static Calendar day(int fromToday) {
        Calendar day = Calendar.getInstance();
        // Calendar.add carries over into the month and the year, so day(1) on a month's last day
        // falls in the next month, and tap steps the arrows to reach it.
        day.add(Calendar.DAY_OF_MONTH, fromToday);
        return day;
    }

    private static String monthText(Calendar day) {
        // MONTH counts from 0, hence the +1, and the number is not zero-padded, e.g. "2016年3月".
        return day.get(Calendar.YEAR) + "年" + (day.get(Calendar.MONTH) + 1) + "月";
    }

    private String shownMonth() {
        return ((TextView) activity.findViewById(R.id.date_text)).getText().toString();
    }

    /**
     * Goes to the day's month with the arrows and taps the day's cell: 7 columns over the view's
     * width, rows of 40 dp, Sunday first.
     */
    private void tap(View monthView, Calendar day) {
        // Splitting "2016年3月" on either character gives ["2016", "3"]. Counting each month as
        // year*12 + zero-based month, the difference is the number of arrow taps needed, and its
        // sign picks the arrow.
        String[] shown = shownMonth().split("[年月]");
        int months = day.get(Calendar.YEAR) * 12 + day.get(Calendar.MONTH)
                - (Integer.parseInt(shown[0]) * 12 + Integer.parseInt(shown[1]) - 1);
        for (int i = 0; i < Math.abs(months); i++) {
            click(activity, months > 0 ? R.id.iv_right : R.id.iv_left);
        }
        assertEquals(monthText(day), shownMonth());
        Calendar first = (Calendar) day.clone();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // Cells count from the first row's Sunday. If the 1st falls on a Tuesday (DAY_OF_WEEK 3),
        // day 10 is cell 3-1+10-1 = 11: column 4, row 1.
        int cell = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY + day.get(Calendar.DAY_OF_MONTH) - 1;
        // For cell 11 this taps the centre of column 4 at x = 4.5 * width / 7 and y = 1.5 * 40 dp
        // converted to pixels.
        float x = (cell % 7 + 0.5f) * monthView.getWidth() / 7f;
        float y = (cell / 7 + 0.5f) * 40 * activity.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0);
        monthView.dispatchTouchEvent(down);
        monthView.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        // Lets whatever the tap posted, such as starting the day's screen, run before the caller
        // looks for it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the day until the server's marks are in and it opens the day's matches. */
    private Intent awaitOpened(final View monthView, final Calendar day) {
        final Intent[] started = new Intent[1];
        await("a mark on " + day.getTime(), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The tap is repeated on every poll because the marks arrive from the server
                // later; until then the day starts nothing and nextStarted gives null.
                tap(monthView, day);
                started[0] = nextStarted(activity);
                return started[0] != null;
            }
        });
        assertEquals(MatchListOfDateActivity.class.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

    private static String unpadded(Calendar day) {
        // The match_date extra has no zero padding, e.g. "2016-3-5", so it is compared against
        // this form.
        return day.get(Calendar.YEAR) + "-" + (day.get(Calendar.MONTH) + 1) + "-" + day.get(Calendar.DAY_OF_MONTH);
    }

    @Test
    public void markedDaysOpenTheirMatchesForTheChosenType() throws Exception {
        final View monthView = calendar();
        Intent today = awaitOpened(monthView, day(0));
        assertEquals("ALL", today.getStringExtra("match_type"));
        assertEquals(unpadded(day(0)), today.getStringExtra("match_date"));
        tap(monthView, day(1));
        // Right after the tap, as the marks are already loaded and day(1) has none.
        assertNull("a day without matches opens nothing", nextStarted(activity));

        Button typeButton = (Button) activity.findViewById(R.id.bt_select_match_type);
        assertEquals("全部", typeButton.getText().toString());
        typeButton.performClick();
        MatchCalendarFragment fragment = (MatchCalendarFragment) fragment(activity, "赛事表");
        assertTrue(fragment.typePopup.isShowing());
        ListView types = (ListView) fragment.typePopup.getContentView().findViewById(R.id.lv_select_type);
        assertEquals(5, types.getAdapter().getCount());
        // Position 2 of the five types, which the button must then show as 中甲联赛 and which travels
        // as ZJLS.
        types.performItemClick(null, 2, 2);
        assertFalse(fragment.typePopup.isShowing());
        assertEquals("中甲联赛", typeButton.getText().toString());

        // today's match is 中超: once the 中甲 marks are in, today opens nothing
        await("the 中甲 marks", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                tap(monthView, day(0));
                // Polled because the marks for the new type replace the old ones asynchronously,
                // and until then today would still open its 中超 match.
                return nextStarted(activity) == null;
            }
        });
        Intent zjls = awaitOpened(monthView, day(3));
        assertEquals("ZJLS", zjls.getStringExtra("match_type"));
        assertEquals(unpadded(day(3)), zjls.getStringExtra("match_date"));

        // the view made again keeps showing the type it asks for
        FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
        // Detaching and then attaching makes the fragment build its view again;
        // executePendingTransactions runs each step at once.
        manager.beginTransaction().detach(fragment).commit();
        manager.executePendingTransactions();
        manager.beginTransaction().attach(fragment).commit();
        manager.executePendingTransactions();
        assertEquals("中甲联赛", ((Button) activity.findViewById(R.id.bt_select_match_type)).getText().toString());
        for (int i = 0; i < 5; i++) {
            // Only the chosen type, index 2, may remain selected in the rebuilt list.
            assertEquals(i == 2, fragment.typeList.get(i).isSelected());
        }
    }

    @Test
    public void arrowsStepMonthsAcrossYears() throws Exception {
        calendar();
        assertEquals(monthText(day(0)), shownMonth());
        Calendar month = day(0);
        // Twelve steps forward always cross one year end, whatever month the test starts in.
        for (int i = 0; i < 12; i++) {
            click(activity, R.id.iv_right);
            month.add(Calendar.MONTH, 1);
            assertEquals(monthText(month), shownMonth());
        }
        // Thirteen steps back cross that year end again and end one month before the starting
        // month; Calendar.add keeps the expected text in step.
        for (int i = 0; i < 13; i++) {
            click(activity, R.id.iv_left);
            month.add(Calendar.MONTH, -1);
            assertEquals(monthText(month), shownMonth());
        }
    }
}
