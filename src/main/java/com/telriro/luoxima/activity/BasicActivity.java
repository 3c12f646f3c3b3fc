package com.telriro.luoxima.activity;

import android.os.Bundle;
import android.app.Activity;
import android.view.View;

import com.telriro.luoxima.R;
import com.telriro.luoxima.util.crash.CrashReporter;
import com.umeng.analytics.MobclickAgent;

/**
 * Base of every screen: installs crash reporting, reports the page to analytics and gives the
 * loading view that requests show while they run.
 */
public class BasicActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CrashReporter.install(this);
    }

    /**
     * The view with id progress, or null when the layout has none.
     */
    protected View getLoadingView() {
        return findViewById(R.id.progress);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }
}
