package com.telriro.luoxima.activity.browser;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.telriro.luoxima.R;
import com.telriro.luoxima.activity.BasicActivity;
import com.telriro.luoxima.view.CommonTitleLayout;

/**
 * A titled screen with a WebView. Subclasses set title, url and showMenu in initPage.
 */
public abstract class BasicWebBrowserActivity extends BasicActivity {

    protected String title;
    protected String url;
    /**
     * false keeps the title bar's right-hand menu hidden.
     */
    protected boolean showMenu;

    protected abstract void initPage();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basic_web_browser);
        initPage();

        CommonTitleLayout titleLayout = (CommonTitleLayout) findViewById(R.id.rl_title);
        titleLayout.setTitle(title);
        if (!showMenu) {
            titleLayout.findViewById(R.id.tv_right).setVisibility(View.GONE);
        }

        WebView webView = (WebView) findViewById(R.id.web_view);
        webView.loadUrl(url);
    }
}
