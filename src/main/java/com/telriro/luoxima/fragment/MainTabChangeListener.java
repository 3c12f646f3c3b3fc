/*
 * Switches the visible fragment of MainActivity when a tab changes. It begins a transaction on the
 * activity's transaction field and deselects the old tab. It then matches the id
 * case-insensitively against the three tabTitles, hides the fragments, sets currentTab and shows
 * the chosen fragment. Last it selects the tab and commits.
 */
package com.telriro.luoxima.fragment;

import android.widget.TabHost;

class MainTabChangeListener implements TabHost.OnTabChangeListener {
    final MainActivity activity;

  MainTabChangeListener(MainActivity activity) {
        this.activity = activity;
    }

  @Override
    public void onTabChanged(String tabId) {
        activity.transaction = activity.fragmentManager.beginTransaction();
        // deselectTab runs while currentTab still holds the old index; selectTab below runs after
        // the branch has updated it.
        activity.deselectTab();
        if (tabId.equalsIgnoreCase(MainActivity.tabTitles[0])) {
            activity.hideFragments();
            activity.currentTab = 0;
            activity.showHallFragment();
        } else if (tabId.equalsIgnoreCase(MainActivity.tabTitles[1])) {
            activity.hideFragments();
            activity.currentTab = 1;
            activity.showMatchCalendarFragment();
        } else if (tabId.equalsIgnoreCase(MainActivity.tabTitles[2])) {
            activity.hideFragments();
            activity.currentTab = 2;
            activity.showMineFragment();
        }
        activity.selectTab();
        // If no title matched, the transaction is still committed and the previous tab is selected
        // again.
        activity.transaction.commitAllowingStateLoss();
    }
}
