/*
 * Hosts the three main tabs in a TabHost whose tab contents are blank views; the visible page is a
 * fragment placed in realtabcontent. onCreate runs initState (controller, app and a fragment
 * transaction), sets the layout, builds the tab indicator views, re-adds fragments found by tag,
 * then sets up the tab host. Tab titles double as tab tags, fragment tags and back stack names,
 * and the icon arrays, titles and tab views share one index order. Messages from the controller
 * switch tabs by title, show an update dialog or show a toast.
 */
package com.telriro.luoxima.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.telriro.luoxima.App;
import com.telriro.luoxima.R;
import com.telriro.luoxima.controller.MainController;
import com.telriro.luoxima.activity.ActivityHandler;
import com.telriro.luoxima.model.response.setting.RsCheckUpdateModel;
import com.telriro.luoxima.util.AppUtils;
import com.telriro.luoxima.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

public class MainActivity extends FragmentActivity {

    /**
     * Indexed by tab position in the same order as tabTitles; deselectTab and selectTab read the
     * entry at currentTab.
     */
    private static final int[] normalTabIcons = new int[]{
            R.drawable.main_tab_hall_normal,
            R.drawable.main_tab_match_calendar_normal,
            R.drawable.main_tab_mine_normal};

    private static final int[] selectedTabIcons = new int[]{
            R.drawable.main_tab_hall_selected,
            R.drawable.main_tab_match_calendar_selected,
            R.drawable.main_tab_mine_selected};

    /**
     * Used as tab spec tags, fragment tags and back stack names, so changing one changes how
     * restoreFragments, the show methods and the message handler find a tab.
     */
    final static String[] tabTitles = new String[]{"球队", "赛事表", "我的"};

    private TabHost tabHost;
    /**
     * Index of the tab whose indicator selectTab and deselectTab restyle; it must stay within 0 to
     * 2 to index the icon arrays and the tab widget's children.
     */
    int currentTab = 0;
    private TabWidget tabWidget;
    private RelativeLayout hallTabView;
    private RelativeLayout matchCalendarTabView;
    private RelativeLayout mineTabView;

    final FragmentManager fragmentManager = getSupportFragmentManager();
    /**
     * Opened in initState; restoreFragments, hideFragments and the show methods all queue their
     * operations on this one transaction.
     */
    FragmentTransaction transaction;
    private HallFragment hallFragment;
    private MatchCalendarFragment matchCalendarFragment;
    private MineFragment mineFragment;

    private MainController controller;
    private App app;
    private UpdateReceiver updateReceiver;

    private MainMessageHandler handler = new MainMessageHandler(this);

    /**
     * Acts only when the back stack has entries. Each fragment is looked up by its tab title tag
     * and, if found, kept in its field, so the show methods reuse it instead of creating another.
     */
    private void restoreFragments() {
        if (fragmentManager.getBackStackEntryCount() > 0) {
            hallFragment = (HallFragment) fragmentManager.findFragmentByTag(tabTitles[0]);
            if (hallFragment != null) {
                transaction.add(R.id.realtabcontent, hallFragment, tabTitles[0]);
            }

            matchCalendarFragment = (MatchCalendarFragment) fragmentManager.findFragmentByTag(tabTitles[1]);
            if (matchCalendarFragment != null) {
                transaction.add(R.id.realtabcontent, matchCalendarFragment, tabTitles[1]);
            }

            mineFragment = (MineFragment) fragmentManager.findFragmentByTag(tabTitles[2]);
            if (mineFragment != null) {
                transaction.add(R.id.realtabcontent, mineFragment, tabTitles[2]);
            }

        }
    }

    /**
     * Must run before restoreFragments and setupTabHost: it creates the controller that
     * setupTabHost starts and opens the transaction those steps write to. The controller also gets
     * the launch intent here.
     */
    private void initState() {
        controller = new MainController(this, handler);
        controller.handleIntent(getIntent());
        app = App.getInstance();
        transaction = fragmentManager.beginTransaction();
    }

    private void setupTabHost() {
        tabHost.setup();
        // The listener is set before addTabs so it is already in place when tabs are added and the
        // first tab is selected.
        tabHost.setOnTabChangedListener(new MainTabChangeListener(this));
        addTabs();
        tabHost.setCurrentTab(0);
        registerUpdateReceiver();
        controller.start();
        onTabsReady();
    }

    private void onTabsReady() {

    }

    /**
     * Restores the normal icon and gray text on the indicator at currentTab; relies on the icon
     * being child 0 and the text child 1, as built in initTabViews.
     */
    final void deselectTab() {
        RelativeLayout layout = (RelativeLayout) tabWidget.getChildAt(currentTab);

        ImageView icon = (ImageView) layout.getChildAt(0);
        icon.setImageResource(normalTabIcons[currentTab]);

        TextView text = (TextView) layout.getChildAt(1);
        text.setTextColor(getResources().getColor(R.color.gray));
    }

    /**
     * Same child layout assumptions as deselectTab, applying the selected icon and orange text to
     * the indicator at currentTab.
     */
    final void selectTab() {
        RelativeLayout layout = (RelativeLayout) tabWidget.getChildAt(currentTab);

        ImageView icon = (ImageView) layout.getChildAt(0);
        icon.setImageResource(selectedTabIcons[currentTab]);

        TextView text = (TextView) layout.getChildAt(1);
        text.setTextColor(getResources().getColor(R.color.orange));
    }

    /**
     * Queues a hide for each fragment created so far; null fields are skipped, so it also works
     * before any tab has been shown.
     */
    final void hideFragments() {
        if (hallFragment != null) {
            transaction.hide(hallFragment);
        }
        if (matchCalendarFragment != null) {
            transaction.hide(matchCalendarFragment);
        }
        if (mineFragment != null) {
            transaction.hide(mineFragment);
        }
    }

    /**
     * Listens for the app's broadcast action; the receiver is unregistered in onDestroy.
     */
    private void registerUpdateReceiver() {
        updateReceiver = new UpdateReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("telriro.luoxima.broadcast");
        registerReceiver(updateReceiver, filter);
    }

    public class UpdateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String type = intent.getStringExtra("type");
            // Reacts only to a type extra equal to logoff, on the last (mine) tab. A missing extra
            // is ignored.
            if (type != null && type.equals("logoff") && currentTab == tabTitles.length - 1) {
                tabHost.setCurrentTab(0);
            }
        }
    }

    /**
     * Looks up the host and tab widget, then inflates one indicator per tab from the same layout,
     * setting child 0's icon and child 1's title. The local tabWidget, taken from the host's first
     * LinearLayout child, serves only as the inflation parent.
     */
    public void initTabViews() {
        tabHost = (TabHost) findViewById(android.R.id.tabhost);
        tabWidget = (TabWidget) findViewById(android.R.id.tabs);
        TabWidget tabWidget = (TabWidget) ((LinearLayout) tabHost.getChildAt(0)).getChildAt(1);

        hallTabView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.main_tab_indicator, tabWidget, false);
        ((ImageView) hallTabView.getChildAt(0)).setImageResource(R.drawable.main_tab_hall);
        ((TextView) hallTabView.getChildAt(1)).setText(tabTitles[0]);

        matchCalendarTabView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.main_tab_indicator, tabWidget, false);
        ((ImageView) matchCalendarTabView.getChildAt(0)).setImageResource(R.drawable.main_tab_match_calendar);
        ((TextView) matchCalendarTabView.getChildAt(1)).setText(tabTitles[1]);

        mineTabView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.main_tab_indicator, tabWidget, false);
        ((ImageView) mineTabView.getChildAt(0)).setImageResource(R.drawable.main_tab_mine);
        ((TextView) mineTabView.getChildAt(1)).setText(tabTitles[2]);
    }

    /**
     * Adds the tabs in tabTitles order, so tab index i matches tabTitles[i] and the icon arrays;
     * each tab's content comes from a BlankTabContentFactory.
     */
    public void addTabs() {
        TabHost.TabSpec tabSpec = tabHost.newTabSpec(tabTitles[0]);
        tabSpec.setIndicator(hallTabView);
        tabSpec.setContent(new BlankTabContentFactory(getBaseContext()));
        tabHost.addTab(tabSpec);

        tabSpec = tabHost.newTabSpec(tabTitles[1]);
        tabSpec.setIndicator(matchCalendarTabView);
        tabSpec.setContent(new BlankTabContentFactory(getBaseContext()));
        tabHost.addTab(tabSpec);

        tabSpec = tabHost.newTabSpec(tabTitles[2]);
        tabSpec.setIndicator(mineTabView);
        tabSpec.setContent(new BlankTabContentFactory(getBaseContext()));
        tabHost.addTab(tabSpec);

    }

    /**
     * The first call creates the fragment, adds it under its title tag and records a back stack
     * entry; later calls only show the existing instance. The other two show methods follow the
     * same pattern.
     */
    public void showHallFragment() {
        if (hallFragment == null) {
            hallFragment = new HallFragment();
            transaction.add(R.id.realtabcontent, hallFragment, tabTitles[0]);
            transaction.addToBackStack(tabTitles[0]);
        } else {
            transaction.show(hallFragment);
        }
    }

    public void showMatchCalendarFragment() {
        if (matchCalendarFragment == null) {
            matchCalendarFragment = new MatchCalendarFragment();
            transaction.add(R.id.realtabcontent, matchCalendarFragment, tabTitles[1]);
            transaction.addToBackStack(tabTitles[1]);
        } else {
            transaction.show(matchCalendarFragment);
        }
    }

    public void showMineFragment() {
        if (mineFragment == null) {
            mineFragment = new MineFragment();
            transaction.add(R.id.realtabcontent, mineFragment, tabTitles[2]);
            transaction.addToBackStack(tabTitles[2]);
        } else {
            transaction.show(mineFragment);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initState();

        // requestWindowFeature has to come before setContentView; calling it after content is set
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main);

        // Order matters: the tab views must exist before setupTabHost uses them as indicators, and
        // the transaction from initState must exist before restoreFragments writes to it.
        initTabViews();
        restoreFragments();
        setupTabHost();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppUtils.initApp(this);
        // Pairs with registerReceiver in setupTabHost; unregistering a receiver that was never
        // registered throws IllegalArgumentException.
        unregisterReceiver(updateReceiver);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    // Back presses go to the controller; other key events are dispatched as usual.
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the ACTION_DOWN of back reaches the controller, so one press makes one call; the
        // matching ACTION_UP still goes to super.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            controller.onBackPressed();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private static class MainMessageHandler extends ActivityHandler<MainActivity> {

        public MainMessageHandler(MainActivity activity) {
            super(activity);
        }

        @Override
        protected void handleMessage(MainActivity activity, Message msg) {
            switch (msg.what) {
                // what 0: msg.obj is a tab title and the loop switches to the tab whose title
                // matches; for example tabTitles[2] selects tab 2, and a title not in tabTitles
                // leaves the current tab unchanged.
                case 0: {
                    String tabTitle = (String) msg.obj;
                    for (int i = 0; i < tabTitles.length; i++) {
                        if (tabTitles[i].equals(tabTitle)) {
                            activity.tabHost.setCurrentTab(i);
                        }
                    }
                    break;
                }
                // what 502 expects an RsCheckUpdateModel and shows the update dialog with false as
                // the first argument; 503 shows msg.obj as a toast; other values are ignored.
                case 502:
                    activity.controller.showUpdateDialog(false, (RsCheckUpdateModel) msg.obj);
                    break;
                case 503:
                    ToastUtil.show((String) msg.obj);
                    break;
            }
        }

    }
}
