package com.telriro.luoxima.host;

import android.app.Activity;
import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.telriro.luoxima.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.concurrent.Callable;

/**
 * The start: the stand-in API server, then the app as its host starts it, until the first
 * screen's team grid has come back from the server; writes target/start-screen.png and prints
 * what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        final Activity activity = AppHost.launch(null);
        boolean loaded = AppHost.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                GridView grid = ((PullToRefreshGridView) activity.findViewById(R.id.gv_team)).getRefreshableView();
                return grid.getAdapter() != null && grid.getAdapter().getCount() > 0;
            }
        });
        // 球队图片随后到达
        final long imagesBy = System.currentTimeMillis() + 1500;
        AppHost.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return System.currentTimeMillis() > imagesBy;
            }
        });
        File png = new File("target/start-screen.png");
        AppHost.screenshot(activity, png);
        System.out.println("== " + activity.getClass().getName() + (loaded ? "" : " (no team data)")
                + ", screenshot " + png.getAbsolutePath());
        System.out.print(AppHost.shownTexts(activity.getWindow().getDecorView(), new StringBuilder()));
    }
}
