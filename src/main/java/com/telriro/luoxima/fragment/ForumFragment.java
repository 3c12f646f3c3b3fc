/*
 * Builds the forum tab. Views are bound in onCreateView, then onActivityCreated runs init, which
 * sets the title, creates the banner and team adapters over lists the fragment owns, and fills
 * those lists with fixed sample content. The adapters are given the list objects themselves, so
 * content changes by mutating bannerUrls and teams and then calling notifyDataSetChanged. Banner
 * clicks come back through onPageClick and team grid clicks go to a BuyFirstClickListener. The
 * message handler has an empty handleMessage, so messages sent to it have no effect.
 */
package com.telriro.luoxima.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.telriro.luoxima.R;
import com.telriro.luoxima.activity.ActivityHandler;
import com.telriro.luoxima.adapter.ForumTeamGvAdapter;
import com.telriro.luoxima.model.response.buy.RsHallDataModel;
import com.telriro.luoxima.view.CommonTitleLayout;
import com.telriro.luoxima.view.HeightExpandableGridView;
import com.telriro.luoxima.view.banner.BannerIndicatorView;
import com.telriro.luoxima.view.banner.BannerPagerAdapter;
import com.telriro.luoxima.view.banner.BannerViewPager;

import java.util.ArrayList;
import java.util.List;

public class ForumFragment extends BasicFragment implements BannerPagerAdapter.OnPageClickListener {

    private BannerPagerAdapter bannerAdapter;
    private List<String> bannerUrls;

    private ForumTeamGvAdapter teamAdapter;
    private List<RsHallDataModel.SportsTeamEntity> teams;

    @Bind(R.id.rl_title)
    CommonTitleLayout mRlTitle;
    @Bind(R.id.banner_pager)
    BannerViewPager mBannerPager;

    @Bind(R.id.banner_indicator)
    BannerIndicatorView mBannerIndicator;

    @Bind(R.id.gv_team)
    HeightExpandableGridView mGvTeam;

    private ForumMessageHandler handler = new ForumMessageHandler(this);

    /**
     * Order matters: setupAdapters creates bannerUrls and teams, and setupBanner adds to them, so
     * running setupBanner earlier would hit null lists.
     */
    private void init() {
        prepareData();
        setupTitle();
        setupAdapters();

        setupBanner();
    }

    private void setupBanner() {
        bannerUrls.add("http://cc.cocimg.com/api/uploads/160317/b99fb8e7a2fc1f7d454db5aef116c188.jpg");
        bannerUrls.add("http://avatar.csdn.net/D/3/E/1_sampleuser.jpg");
        bannerUrls.add("http://avatar.csdn.net/D/3/E/1_sampleuser.jpg");
        bannerAdapter.notifyDataSetChanged();
        // With the 3 urls above, Integer.MAX_VALUE / 2 = 1073741823 and 1073741823 % 3 = 0, so the
        // pager opens at item 1073741823. An empty list would make the modulo throw
        // ArithmeticException.
        mBannerPager.start();
        // start in the middle of the virtual page range, aligned to the first banner
        mBannerPager.setCurrentItem(Integer.MAX_VALUE / 2 - Integer.MAX_VALUE / 2 % bannerUrls.size());
        bannerAdapter.notifyDataSetChanged();
        mBannerIndicator.setViewPager(mBannerPager);
        mBannerPager.setVisibility(View.VISIBLE);
        mBannerIndicator.setVisibility(View.VISIBLE);
        // Fills the team grid with 20 identical sample entries, then notifies the grid adapter
        // once after the loop rather than once per item.
        for (int i = 0; i < 20; i++) {
            RsHallDataModel.SportsTeamEntity team = new RsHallDataModel.SportsTeamEntity();
            team.setTeamName("山东鲁能");
            team.setTeamImg("http://cc.cocimg.com/api/uploads/160317/b99fb8e7a2fc1f7d454db5aef116c188.jpg");
            teams.add(team);
        }
        teamAdapter.notifyDataSetChanged();
        // Makes the banner pager focusable, including in touch mode, and requests focus for it, so
        // it holds focus once the views are set up.
        mBannerPager.setFocusable(true);
        mBannerPager.setFocusableInTouchMode(true);
        mBannerPager.requestFocus();
    }

    private void prepareData() {

    }

    private void setupTitle() {
        mRlTitle.setTitle("球迷圈");
        mRlTitle.hideBackButton();
    }

    /**
     * Both lists start empty and are handed to the adapters as the same objects that setupBanner
     * later fills; assigning new lists to these fields afterwards would leave the adapters on the
     * old ones.
     */
    private void setupAdapters() {
        bannerUrls = new ArrayList<String>();
        bannerAdapter = new BannerPagerAdapter(getActivity(), bannerUrls);
        mBannerPager.setAdapter(bannerAdapter);
        bannerAdapter.setClickListener(this);

        teams = new ArrayList<RsHallDataModel.SportsTeamEntity>();
        teamAdapter = new ForumTeamGvAdapter(getActivity(), teams);
        mGvTeam.setAdapter(teamAdapter);
        mGvTeam.setOnItemClickListener(new BuyFirstClickListener(this));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the @Bind fields are already set when init uses them.
        init();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_forum, container, false);
        // Sets the annotated fields from the inflated layout; they stay set until unbind in
        // onDestroyView.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields once the view is destroyed; init must not touch them again
        // before a new onCreateView.
        ButterKnife.unbind(this);
    }

    @Override
    public void onPageClick(int position) {

    }

    /**
     * Static, so it keeps no implicit reference to the enclosing fragment; the fragment is passed
     * to ActivityHandler instead.
     */
    private static class ForumMessageHandler extends ActivityHandler<ForumFragment> {

        public ForumMessageHandler(ForumFragment fragment) {
            super(fragment);
        }

        @Override
        protected void handleMessage(ForumFragment fragment, Message msg) {
        }

    }
}
