/*
 * Hosts the app's four main tabs, showing one fragment per tab in R.id.realtabcontent while the
 * TabHost itself only draws the tab bar over blank content views. onCreate builds the controller
 * and a single FragmentTransaction, inflates the tab indicators, re-adds any tagged fragments
 * found when the back stack is not empty, then adds the tabs, selects tab 0, registers the log-off
 * receiver and starts the controller. The show, hide and style helpers all work on that shared
 * transaction and on currentTab. Tab titles serve as TabHost tags, fragment tags and back-stack
 * names. Controller messages arrive through MainHandler.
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
import com.telriro.luoxima.activity.ActivityHandler;
import com.telriro.luoxima.controller.MainController;
import com.telriro.luoxima.model.response.setting.RsCheckUpdateModel;
import com.telriro.luoxima.util.AppUtils;
import com.telriro.luoxima.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

public class MainActivity1 extends FragmentActivity {

    /**
     * Unselected icons indexed by tab position in tabTitles order; resetCurrentTabStyle reads this
     * by currentTab, as highlightCurrentTab reads the selected icons below.
     */
    private static final int[] tabIconsNormal = new int[]{R.drawable.main_tab_hall_normal,
            R.drawable.main_tab_match_calendar_normal, R.drawable.main_tab_forum_normal,
            R.drawable.main_tab_mine_normal};
    private static final int[] tabIconsSelected = new int[]{R.drawable.main_tab_hall_selected,
            R.drawable.main_tab_match_calendar_selected, R.drawable.main_tab_forum_selected,
            R.drawable.main_tab_mine_selected};
    /**
     * Each title is its tab's TabHost tag, its fragment's tag and back-stack name, and the key
     * MainHandler matches for message 0, so the four must stay distinct.
     */
    static final String[] tabTitles = new String[]{"球队", "赛事表", "球迷圈", "我的"};

    private TabHost tabHost;
    private TabWidget tabWidget;

    private RelativeLayout hallTabView, matchCalendarTabView, forumTabView, mineTabView;
    private HallFragment hallFragment;
    private MatchCalendarFragment matchCalendarFragment;
    private ForumFragment forumFragment;
    private MineFragment mineFragment;

    /**
     * Begun once in initFields; restoreFragments, hideAllFragments and the four show methods all
     * queue their operations on this one transaction.
     */
    FragmentTransaction fragmentTransaction;
    /**
     * Selected tab position, 0 to 3, used to index tabWidget children and both icon arrays;
     * UpdateReceiver treats 3 as the last tab.
     */
    int currentTab = 0;
    private MainController controller;
    private App app;
    private UpdateReceiver updateReceiver;

    final FragmentManager fragmentManager = getSupportFragmentManager();

    private MainHandler handler = new MainHandler(this);

    /**
     * Runs only when the back stack has entries: for each title it looks up a fragment with that
     * tag, keeps it in its field and queues an add to realtabcontent under the same tag. A title
     * with no fragment leaves its field null, so the matching show method will create one.
     */
    private void restoreFragments() {
        if (fragmentManager.getBackStackEntryCount() > 0) {
            hallFragment = (HallFragment) fragmentManager.findFragmentByTag(tabTitles[0]);
            if (hallFragment != null) {
                fragmentTransaction.add(R.id.realtabcontent, hallFragment,
                        tabTitles[0]);
            }
            matchCalendarFragment = (MatchCalendarFragment) fragmentManager.findFragmentByTag(tabTitles[1]);
            if (matchCalendarFragment != null) {
                fragmentTransaction.add(R.id.realtabcontent, matchCalendarFragment,
                        tabTitles[1]);
            }
            forumFragment = (ForumFragment) fragmentManager.findFragmentByTag(tabTitles[2]);
            if (forumFragment != null) {
                fragmentTransaction.add(R.id.realtabcontent, forumFragment,
                        tabTitles[2]);
            }
            mineFragment = (MineFragment) fragmentManager.findFragmentByTag(tabTitles[3]);
            if (mineFragment != null) {
                fragmentTransaction.add(R.id.realtabcontent, mineFragment,
                        tabTitles[3]);
            }
        }
    }

    /**
     * Must run before restoreFragments and setupTabHost, which need fragmentTransaction and
     * controller; the controller sees the launching intent here, before the content view exists.
     */
    private void initFields() {
        controller = new MainController(this, handler);
        controller.handleIntent(getIntent());
        app = App.getInstance();
        fragmentTransaction = fragmentManager.beginTransaction();
    }

    /**
     * setup() is needed because the TabHost comes from a layout rather than a TabActivity, and it
     * must precede addTabs. The receiver and controller.start() come last, once all four tabs
     * exist.
     */
    private void setupTabHost() {
        tabHost.setup();
        tabHost.setOnTabChangedListener(new MainActivity1TabChangeListener(this));
        addTabs();
        tabHost.setCurrentTab(0);
        registerUpdateReceiver();
        controller.start();
    }

    /**
     * Restyles only the tab at currentTab (icon child 0 to its normal drawable, text child 1 to
     * gray), so to clear the old tab it must run while currentTab still holds the old index.
     */
    final void resetCurrentTabStyle() {
        RelativeLayout lastTabView = (RelativeLayout) tabWidget.getChildAt(currentTab);
        ImageView lastTabIcon = (ImageView) lastTabView.getChildAt(0);
        lastTabIcon.setImageResource(tabIconsNormal[currentTab]);
        TextView lastTabText = (TextView) lastTabView.getChildAt(1);
        lastTabText.setTextColor(getResources().getColor(R.color.gray));
    }

    /**
     * Gives the tab at currentTab its selected icon and orange text, so it belongs after
     * currentTab has the new index. Both style methods rely on each indicator being a
     * RelativeLayout holding an ImageView and then a TextView.
     */
    final void highlightCurrentTab() {
        RelativeLayout currentTabView = (RelativeLayout) tabWidget.getChildAt(currentTab);
        ImageView currentTabIcon = (ImageView) currentTabView.getChildAt(0);
        currentTabIcon.setImageResource(tabIconsSelected[currentTab]);
        TextView currentTabText = (TextView) currentTabView.getChildAt(1);
        currentTabText.setTextColor(getResources().getColor(R.color.orange));
    }

    /**
     * Queues a hide for each fragment created so far; tabs whose field is still null are skipped.
     */
    final void hideAllFragments() {
        if (hallFragment != null) {
            fragmentTransaction.hide(hallFragment);
        }
        if (matchCalendarFragment != null) {
            fragmentTransaction.hide(matchCalendarFragment);
        }
        if (forumFragment != null) {
            fragmentTransaction.hide(forumFragment);
        }
        if (mineFragment != null) {
            fragmentTransaction.hide(mineFragment);
        }
    }

    /**
     * Switches to tab 0 when a broadcast carries type "logoff" while the last tab
     * (tabTitles.length - 1, which is 3) is selected; another type, a missing extra or another
     * selected tab changes nothing.
     */
    public class UpdateReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {

           String type=intent.getStringExtra("type");
            if (type!=null && type.equals("logoff") && currentTab==tabTitles.length-1){
                tabHost.setCurrentTab(0);
            }
        }
    }

    private void registerUpdateReceiver() {
        updateReceiver = new UpdateReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("telriro.luoxima.broadcast");
        registerReceiver(updateReceiver, intentFilter);
    }

    /**
     * Only a back-key press (ACTION_DOWN) goes to the controller and is reported as handled. The
     * matching ACTION_UP is not passed to it, so one press triggers it once. Other key events are
     * dispatched as usual.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean result;
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            controller.onBackPressed();
            result = true;
        } else {
            result = super.dispatchKeyEvent(event);
        }
        return result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initFields();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main);
        findTabViews();
        restoreFragments();
        setupTabHost();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppUtils.initApp(this);
        unregisterReceiver(updateReceiver);
    }

    /**
     * tabsParent, the second child of the TabHost's first LinearLayout, is only the inflation
     * parent with attachToRoot false, so each indicator gets its layout params but stays detached
     * until addTabs uses it.
     */
    public void findTabViews() {
        tabHost = (TabHost) findViewById(android.R.id.tabhost);
        tabWidget = (TabWidget) findViewById(android.R.id.tabs);

        TabWidget tabsParent = (TabWidget) ((LinearLayout) tabHost.getChildAt(0)).getChildAt(1);

        hallTabView = (RelativeLayout) LayoutInflater.from(this)
                .inflate(R.layout.main_tab_indicator,
                        tabsParent, false);

        ImageView hallTabIcon = (ImageView) hallTabView
                .getChildAt(0);
        hallTabIcon.setImageResource(R.drawable.main_tab_hall);
        TextView hallTabText = (TextView) hallTabView.getChildAt(1);
        hallTabText.setText(tabTitles[0]);

        matchCalendarTabView = (RelativeLayout) LayoutInflater.from(this)
                .inflate(R.layout.main_tab_indicator,
                        tabsParent, false);
        ImageView matchCalendarTabIcon = (ImageView) matchCalendarTabView
                .getChildAt(0);
        matchCalendarTabIcon.setImageResource(R.drawable.main_tab_match_calendar);
        TextView matchCalendarTabText = (TextView) matchCalendarTabView.getChildAt(1);
        matchCalendarTabText.setText(tabTitles[1]);

        forumTabView = (RelativeLayout) LayoutInflater.from(this)
                .inflate(R.layout.main_tab_indicator,
                        tabsParent, false);
        ImageView forumTabIcon = (ImageView) forumTabView
                .getChildAt(0);
        forumTabIcon.setImageResource(R.drawable.main_tab_forum);
        TextView forumTabText = (TextView) forumTabView.getChildAt(1);
        forumTabText.setText(tabTitles[2]);
        mineTabView = (RelativeLayout) LayoutInflater.from(this)
                .inflate(R.layout.main_tab_indicator,
                        tabsParent, false);
        ImageView mineTabIcon = (ImageView) mineTabView
                .getChildAt(0);
        mineTabIcon.setImageResource(R.drawable.main_tab_mine);
        TextView mineTabText = (TextView) mineTabView.getChildAt(1);
        mineTabText.setText(tabTitles[3]);

    }

    /**
     * Tabs are added in tabTitles order, so tab i has tag tabTitles[i]; each gets a fresh
     * BlankTabContentFactory, so the page a user sees comes from the fragments in realtabcontent.
     */
    public void addTabs() {
        TabHost.TabSpec tabSpecHall = tabHost.newTabSpec(tabTitles[0]);
        tabSpecHall.setIndicator(hallTabView);

        tabSpecHall.setContent(new BlankTabContentFactory(getBaseContext()));
        tabHost.addTab(tabSpecHall);

        TabHost.TabSpec tabSpecCompetition = tabHost.newTabSpec(tabTitles[1]);
        tabSpecCompetition.setIndicator(matchCalendarTabView);

        tabSpecCompetition.setContent(new BlankTabContentFactory(getBaseContext()));
        tabHost.addTab(tabSpecCompetition);

        TabHost.TabSpec tabForum = tabHost.newTabSpec(tabTitles[2]);
        tabForum.setIndicator(forumTabView);

        tabForum.setContent(new BlankTabContentFactory(getBaseContext()));
        tabHost.addTab(tabForum);

        TabHost.TabSpec tabSpecMine = tabHost.newTabSpec(tabTitles[3]);
        tabSpecMine.setIndicator(mineTabView);

        tabSpecMine.setContent(new BlankTabContentFactory(getBaseContext()));
        tabHost.addTab(tabSpecMine);

    }

    /**
     * First call creates the fragment, adds it under tag tabTitles[0] and records a back-stack
     * entry of the same name; later calls only queue a show. The other three show methods follow
     * this pattern with their own index.
     */
    public void showHallFragment() {
        if (hallFragment == null) {
            hallFragment = new HallFragment();
            fragmentTransaction.add(R.id.realtabcontent, hallFragment,
                    tabTitles[0]);
            fragmentTransaction.addToBackStack(tabTitles[0]);
        } else {
            fragmentTransaction.show(hallFragment);
        }
    }

    public void showMatchCalendarFragment() {
        if (matchCalendarFragment == null) {
            matchCalendarFragment = new MatchCalendarFragment();
            fragmentTransaction.add(R.id.realtabcontent, matchCalendarFragment,
                    tabTitles[1]);
            fragmentTransaction.addToBackStack(tabTitles[1]);
        } else {
            fragmentTransaction.show(matchCalendarFragment);
        }
    }

    public void showForumFragment() {
        if (forumFragment == null) {
            forumFragment = new ForumFragment();
            fragmentTransaction.add(R.id.realtabcontent, forumFragment,
                    tabTitles[2]);
            fragmentTransaction.addToBackStack(tabTitles[2]);
        } else {
            fragmentTransaction.show(forumFragment);
        }
    }

    public void showMineFragment() {
        if (mineFragment == null) {
            mineFragment = new MineFragment();
            fragmentTransaction.add(R.id.realtabcontent, mineFragment,
                    tabTitles[3]);
            fragmentTransaction.addToBackStack(tabTitles[3]);
        } else {
            fragmentTransaction.show(mineFragment);
        }
    }

    /**
     * Ends the Umeng page named after this class's simple name; onResume starts the same page,
     * keeping the two calls paired.
     */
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

    /**
     * Dispatches on msg.what: 503 shows msg.obj as a toast string, 0 selects the tab titled
     * msg.obj, and 502 passes msg.obj as an RsCheckUpdateModel to showUpdateDialog with false;
     * other codes are ignored.
     */
    private static class MainHandler extends ActivityHandler<MainActivity1> {

        public MainHandler(MainActivity1 activity) {
            super(activity);
        }

        @Override
        protected void handleMessage(MainActivity1 activity, Message msg) {
            switch (msg.what) {
                case 503:
                    ToastUtil.show((String) msg.obj);
                    break;
                case 0:
                    String tabTitle = (String) msg.obj;
                    // Titles are distinct, so at most one index matches; "我的" selects index 3, and
                    // a string not in tabTitles changes nothing.
                    for (int i = 0; i < tabTitles.length; i++) {
                        if (tabTitles[i].equals(tabTitle)) {
                            activity.tabHost.setCurrentTab(i);
                        }
                    }
                    break;
                case 502:
                    activity.controller.showUpdateDialog(false,
                            (RsCheckUpdateModel) msg.obj);
                    break;
            }
        }
    }
}
