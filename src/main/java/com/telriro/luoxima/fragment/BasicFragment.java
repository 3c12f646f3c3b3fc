/*
 * Base fragment that, once attached, installs the crash reporter for the host activity and then
 * calls the onAttached hook, and after its activity is created looks up a progress bar with id
 * progress in its own view. It reports page start and end to the Umeng analytics agent on resume
 * and pause, keyed by the runtime subclass's simple name, so each subclass is counted as its own
 * page.
 */
package com.telriro.luoxima.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ProgressBar;

import com.telriro.luoxima.R;
import com.telriro.luoxima.util.crash.CrashReporter;
import com.umeng.analytics.MobclickAgent;

public class BasicFragment extends Fragment {

    private ProgressBar progressBar;

    /**
     * Leaves progressBar null when the fragment has no view yet or its layout has no view with id
     * progress.
     */
    private void findProgressBar() {
        View view = getView();
        if (view != null) {
            progressBar = (ProgressBar) view.findViewById(R.id.progress);
        }
    }

    protected ProgressBar getProgressBar() {
        return progressBar;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        findProgressBar();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        CrashReporter.install(activity);
        onAttached();
    }

    protected void onAttached() {

    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }
}
