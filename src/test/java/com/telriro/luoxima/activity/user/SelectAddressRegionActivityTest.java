/*
 * Tests of the region picker, which one activity class serves at three levels: province, city and
 * district. Each level loads its areas from the server into a pull-to-refresh list. Tapping a row
 * at the upper levels starts the next level for a result, with a type and the picked area id.
 * Robolectric records those launches without running them, so the test starts each level itself
 * from the recorded extras. It then feeds each level's result back up by hand and checks that the
 * picks arrive as one result at the province level.
 */
package com.telriro.luoxima.activity.user;

import android.app.Activity;
import android.content.ComponentName;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.telriro.luoxima.AppTestSupport;
import com.telriro.luoxima.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SelectAddressRegionActivityTest extends AppTestSupport {

    private static ListView list(Activity activity) {
        return ((PullToRefreshListView) activity.findViewById(R.id.lv_address_list)).getRefreshableView();
    }

    /**
     * Every shown row is a plain TextView, and its text is the area name.
     */
    private static List<String> names(Activity activity) {
        List<String> names = new ArrayList<String>();
        for (View row : shownRows(list(activity))) {
            names.add(((TextView) row).getText().toString());
        }
        return names;
    }

    /**
     * Waits until the shown names equal the expected ones exactly and in order. With no names
     * given, it waits for an empty list.
     */
    private static void awaitNames(final Activity activity, final String... expected) {
        await(Arrays.toString(expected), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return names(activity).equals(Arrays.asList(expected));
            }
        });
    }

    private static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.tv_title)).getText().toString();
    }

    /** Taps item i (from 0) and returns the next level it opened, checking its extras. */
    private static ShadowActivity.IntentForResult tap(Activity activity, int i, int type, int areaId) {
        // The tapped row is at position i + 1 because the list's header row takes position 0.
        list(activity).performItemClick(null, i + 1, i);
        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(new ComponentName(activity, SelectAddressRegionActivity.class), next.intent.getComponent());
        // Every level opens the next one with request code 100.
        assertEquals(100, next.requestCode);
        // Type 101 opens the city level and 102 the district level. The area id is the row just
        // picked, such as 44 for 广东省.
        assertEquals(type, next.intent.getIntExtra("select_address_type", 0));
        assertEquals(areaId, next.intent.getIntExtra("select_area_id", 0));
        return next;
    }

    /** Province, city and district levels from get_area; the picks flow back up as one result. */
    @Test
    public void picksProvinceCityAndDistrict() {
        // Without extras the activity shows the province level.
        SelectAddressRegionActivity province = start(SelectAddressRegionActivity.class, null);
        assertEquals("选择省", title(province));
        awaitNames(province, "山东省", "广东省");
        ShadowActivity.IntentForResult toCity = tap(province, 1, 101, 44);

        SelectAddressRegionActivity city = start(SelectAddressRegionActivity.class, toCity.intent.getExtras());
        assertEquals("选择市", title(city));
        awaitNames(city, "广州市", "深圳市");
        ShadowActivity.IntentForResult toDistrict = tap(city, 1, 102, 4403);

        SelectAddressRegionActivity district = start(SelectAddressRegionActivity.class, toDistrict.intent.getExtras());
        assertEquals("选择区县", title(district));
        awaitNames(district, "罗湖区", "福田区");
        // Position 2 with id 1 is the second district, 福田区. At the last level a tap finishes with
        // a result instead of opening another level.
        list(district).performItemClick(null, 2, 1);
        assertTrue(district.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(district).getResultCode());

        // Backing out of a level picks nothing.
        shadowOf(city).receiveResult(toDistrict.intent, Activity.RESULT_CANCELED, null);
        assertFalse(city.isFinishing());
        // Feeding the district's result in makes the city level finish too, passing the picks on
        // upward.
        shadowOf(city).receiveResult(toDistrict.intent, Activity.RESULT_OK, shadowOf(district).getResultIntent());
        assertTrue(city.isFinishing());
        shadowOf(province).receiveResult(toCity.intent, Activity.RESULT_OK, shadowOf(city).getResultIntent());
        assertTrue(province.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(province).getResultCode());
        // The single result at the top holds the id and name picked at each of the three levels.
        Bundle picked = shadowOf(province).getResultIntent().getExtras();
        assertEquals(44, picked.getInt("province_id"));
        assertEquals("广东省", picked.getString("province_name"));
        assertEquals(4403, picked.getInt("city_id"));
        assertEquals("深圳市", picked.getString("city_name"));
        assertEquals(440304, picked.getInt("district_id"));
        assertEquals("福田区", picked.getString("district_name"));
    }

    /** A pull reloads the level; an area the server doesn't know shows its message. */
    @Test
    public void pullReloadsAndErrorsToast() {
        SelectAddressRegionActivity province = start(SelectAddressRegionActivity.class, null);
        awaitNames(province, "山东省", "广东省");
        // The test empties the adapter's backing list directly and redraws it, so only the pull's
        // reload can bring the names back.
        province.areas.clear();
        ((BaseAdapter) ((HeaderViewListAdapter) list(province).getAdapter()).getWrappedAdapter())
                .notifyDataSetChanged();
        awaitNames(province);
        pull((PullToRefreshBase<?>) province.findViewById(R.id.lv_address_list));
        awaitNames(province, "山东省", "广东省");

        Bundle extras = new Bundle();
        extras.putInt("select_address_type", 101);
        // The area id 370102 is one the test server does not know, so this level ends in its error
        // toast.
        extras.putInt("select_area_id", 370102);
        start(SelectAddressRegionActivity.class, extras);
        awaitToast("地区不存在");
    }
}
