/*
 * Switches the visible fragment of MainActivity1 when a tab changes. A fragment transaction is
 * opened on the activity's fragmentTransaction field and the current tab style is reset. The tab
 * id is then matched case-insensitively against the four tabTitles, and the matching branch hides
 * all fragments, records currentTab and shows that tab's fragment. Finally the new tab is
 * highlighted and the transaction is committed.
 */
package com.telriro.luoxima.fragment;

import android.widget.TabHost;

class MainActivity1TabChangeListener implements TabHost.OnTabChangeListener {
    final MainActivity1 activity;


  MainActivity1TabChangeListener(MainActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onTabChanged(String tabId) {
        // A new transaction is begun for every change and committed at the end even when no title
        // matches; in that case currentTab keeps its old value and the same tab is highlighted
        // again.
        activity.fragmentTransaction = activity.fragmentManager.beginTransaction();
        // Runs before currentTab is updated, so it acts on the previously selected tab;
        // highlightCurrentTab runs after the update.
        activity.resetCurrentTabStyle();
        if (tabId.equalsIgnoreCase(MainActivity1.tabTitles[0])) {
            activity.hideAllFragments();
            activity.currentTab = 0;
            activity.showHallFragment();
        } else if (tabId.equalsIgnoreCase(MainActivity1.tabTitles[1])) {
            activity.hideAllFragments();
            activity.currentTab = 1;
            activity.showMatchCalendarFragment();
        } else if (tabId.equalsIgnoreCase(MainActivity1.tabTitles[2])) {
            activity.hideAllFragments();
            activity.currentTab = 2;
            activity.showForumFragment();
        } else if (tabId.equalsIgnoreCase(MainActivity1.tabTitles[3])) {
            activity.hideAllFragments();
            activity.currentTab = 3;
            activity.showMineFragment();
        }
        activity.highlightCurrentTab();
        // commitAllowingStateLoss lets the commit go through after the activity's state has been
        // saved, at the risk that the change is lost when that state is restored.
        activity.fragmentTransaction.commitAllowingStateLoss();
    }
}
