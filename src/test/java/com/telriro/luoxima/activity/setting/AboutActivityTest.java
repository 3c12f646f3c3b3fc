/*
 * Opens the about screen and checks its title, that the right-hand title view is gone, and that
 * the web view loads the about page with version 1.0.0 passed as a query parameter.
 */
package com.telriro.luoxima.activity.setting;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.telriro.luoxima.AppTestSupport;
import com.telriro.luoxima.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class AboutActivityTest extends AppTestSupport {

    @Test
    public void showsTheAboutPageOfThisVersion() {
        AboutActivity activity = start(AboutActivity.class, null);
        assertEquals("关于", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_right).getVisibility());
        WebView web = (WebView) activity.findViewById(R.id.web_view);
        assertEquals("http://www.app.example/about.html?version=1.0.0", shadowOf(web).getLastLoadedUrl());
    }
}
