/*
 * Sets the page title, an about-page URL with the app's version name appended as a query value,
 * and hides the menu.
 */
package com.telriro.luoxima.activity.setting;

import com.telriro.luoxima.activity.browser.BasicWebBrowserActivity;
import com.telriro.luoxima.util.AppUtils;

public class AboutActivity extends BasicWebBrowserActivity {

    @Override
    protected void initPage() {
        title = "关于";
        url = "http://www.app.example/about.html?version=" + AppUtils.getVersionName();
        showMenu = false;
    }
}
