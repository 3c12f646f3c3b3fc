/*
 * Robolectric tests of the screen that lists one day's matches of a given type. open starts the
 * screen with match_type and match_date, awaitRows waits for the loading view to hide and then
 * checks the row count, and rowText builds a row straight from the adapter. Adapter positions
 * count a header first, so the first match sits at position 1.
 */
package com.telriro.luoxima.activity.buy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.telriro.luoxima.AppTestSupport;
import com.telriro.luoxima.R;

import org.junit.Test;

import java.util.Calendar;
import java.util.concurrent.Callable;

import static com.telriro.luoxima.fragment.HallFragmentTest.refreshEnded;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MatchListOfDateActivityTest extends AppTestSupport {

    private static MatchListOfDateActivity open(String type, String date) {
        Bundle extras = new Bundle();
        extras.putString("match_type", type);
        extras.putString("match_date", date);
        return start(MatchListOfDateActivity.class, extras);
    }

    /** The date in days from today, as the calendar sends it (no zero padding). */
    static String date(int days) {
        Calendar day = Calendar.getInstance();
        // Calendar months run from 0, hence the +1; small months and days keep one digit, so month
        // 3 day 5 gives -3-5.
        day.add(Calendar.DAY_OF_MONTH, days);
        return day.get(Calendar.YEAR) + "-" + (day.get(Calendar.MONTH) + 1) + "-" + day.get(Calendar.DAY_OF_MONTH);
    }

    /** Waits for the server's answer (the loading view hides) and checks the rows shown, between the list's header and footer. */
    private static ListView awaitRows(final MatchListOfDateActivity activity, int rows) {
        await("the answer", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.findViewById(R.id.progress).getVisibility() == View.GONE;
            }
        });
        ListView list = activity.mLvMatchList.getRefreshableView();
        assertEquals(rows, activity.matchList.size());
        // The adapter holds two more rows than there are matches (the header and footer), so one
        // match gives a count of 3.
        assertEquals(rows + 2, list.getAdapter().getCount());
        return list;
    }

    private static String rowText(ListView list, int position, int id) {
        // Building the view from the adapter reads the row without laying the list out.
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheMatchesOfTheDateAndOpensBuyForTheTappedOne() {
        MatchListOfDateActivity activity = open("ZJLS", date(3));
        assertEquals("选择比赛", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        ListView list = awaitRows(activity, 1);
        assertEquals("羊城红棉 vs 江城铁军", rowText(list, 1, R.id.tv_team));
        assertEquals("[中甲联赛]红棉体育场 19:00", rowText(list, 1, R.id.tv_extra_info));
        // Tapping position 1 opens step one of buying with that match's id.
        list.performItemClick(null, 1, 0);
        Intent started = nextStarted(activity);
        assertEquals(BuyFirstActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("104", started.getStringExtra("match_id"));
    }

    @Test
    public void pullReloadsWithoutDoublingAndOtherTypesOrBadDatesShowNothing() {
        MatchListOfDateActivity activity = open("ALL", date(0));
        PullToRefreshListView view = activity.mLvMatchList;
        ListView list = awaitRows(activity, 1);
        assertEquals("泉城雄狮 vs 京华金鹰", rowText(list, 1, R.id.tv_team));
        pull(view);
        assertTrue(view.isRefreshing());
        await("refresh end", refreshEnded(view));
        // The pull reloads the same day and still shows one match in three adapter rows, so the
        // reload replaces the list instead of adding to it.
        assertEquals(1, activity.matchList.size());
        assertEquals(3, list.getAdapter().getCount());

        // The ZJLS type has no matches today, and the loading view still hides with zero rows.
        awaitRows(open("ZJLS", date(0)), 0);

        // A day that cannot exist in its month is refused with a toast and leaves the list empty.
        MatchListOfDateActivity bad = open("ALL", "2026-2-30");
        awaitToast("日期格式错误");
        assertEquals(0, bad.matchList.size());
    }
}
