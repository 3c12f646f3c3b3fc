/*
 * Checks the team grid on the first tab against the test server. After launch the grid fills, and
 * tapping a team opens the buy screen with that team's id. A pull reloads the same eight teams. A
 * failed reload is forced by pointing the HTTP proxy port at a port where nothing listens; the
 * test then expects an error toast, an ended refresh and the old list kept.
 */
package com.telriro.luoxima.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.telriro.luoxima.AppTestSupport;
import com.telriro.luoxima.R;
import com.telriro.luoxima.activity.buy.BuyFirstActivity;
import com.telriro.luoxima.host.AppHost;

import org.junit.Test;

import java.net.ServerSocket;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class HallFragmentTest extends AppTestSupport {

    /**
     * Condition used both with await and as a one-off check: true once the pull view has left its
     * refreshing state.
     */
    public static Callable<Boolean> refreshEnded(final PullToRefreshBase<?> view) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !view.isRefreshing();
            }
        };
    }

    private static GridView awaitTeams(Activity activity) {
        // The id names the pull-to-refresh wrapper, but the adapter belongs to the inner GridView
        // it holds, so the wrapper is unwrapped first.
        final GridView grid = ((PullToRefreshGridView) activity.findViewById(R.id.gv_team)).getRefreshableView();
        await("teams", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return grid.getAdapter().getCount() > 0;
            }
        });
        return grid;
    }

    private static String teamName(GridView grid, int position) {
        // Builds a fresh row with no recycled view, so the name is read from the adapter's data
        // whether or not that row is laid out on screen.
        View item = grid.getAdapter().getView(position, null, grid);
        return ((TextView) item.findViewById(R.id.tv_team_name)).getText().toString();
    }

    @Test
    public void teamGridFromServerOpensBuyForTheTappedTeam() throws Exception {
        Activity activity = AppHost.launch(null);
        GridView grid = awaitTeams(activity);
        assertEquals(8, grid.getAdapter().getCount());
        assertEquals("泉城雄狮", teamName(grid, 0));
        assertEquals("羊城红棉", teamName(grid, 4));
        // Position 4 and id 4 with no row view selects the fifth team, whose intent must carry the
        // id "5".
        grid.performItemClick(null, 4, 4);
        Intent started = nextStarted(activity);
        assertEquals(BuyFirstActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("5", started.getStringExtra("team_id"));
    }

    @Test
    public void pullReloadsAndAFailedLoadToastsAndEndsTheRefresh() throws Exception {
        Activity activity = AppHost.launch(null);
        PullToRefreshGridView view = (PullToRefreshGridView) activity.findViewById(R.id.gv_team);
        GridView grid = awaitTeams(activity);

        pull(view);
        assertTrue(view.isRefreshing());
        await("refresh end", refreshEnded(view));
        assertEquals(8, grid.getAdapter().getCount());
        assertEquals("泉城雄狮", teamName(grid, 0));

        // the server out of reach: the proxy setting points at a closed port
        String port = System.getProperty("http.proxyPort");
        // Binding port 0 takes a free port, and closing it at once leaves a port number with
        // nothing listening, so requests sent through the proxy fail.
        ServerSocket socket = new ServerSocket(0);
        socket.close();
        System.setProperty("http.proxyPort", String.valueOf(socket.getLocalPort()));
        try {
            pull(view);
            assertTrue(view.isRefreshing());
            awaitToast("请求失败");
            // Checked once rather than awaited: by the time the failure toast shows, the refresh
            // must already have ended.
            assertTrue(refreshEnded(view).call());
            // The failed load leaves the eight teams from the earlier successful load in place.
            assertEquals(8, grid.getAdapter().getCount());
        } finally {
            // Puts the saved proxy port back so later tests reach the server again.
            System.setProperty("http.proxyPort", port);
        }
    }
}
