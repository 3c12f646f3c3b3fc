/*
 * Shows a pull-to-refresh grid of teams loaded through HallDataRequest. onActivityCreated runs
 * init, which sets the title, wires the grid to an adapter over the teams list and to item click
 * and refresh listeners, and then calls loadTeams. The request reports back through
 * HallMessageHandler, which ends the refresh state in both outcomes and then either replaces the
 * grid contents or shows a toast.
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
import com.telriro.luoxima.adapter.buy.MainTeamGvAdapter;
import com.telriro.luoxima.api.buy.HallDataRequest;
import com.telriro.luoxima.model.response.buy.RsHallDataModel;
import com.telriro.luoxima.util.ToastUtil;
import com.telriro.luoxima.view.CommonTitleLayout;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.util.ArrayList;
import java.util.List;

public class HallFragment extends BasicFragment {

    private MainTeamGvAdapter teamAdapter;
    /**
     * The adapter holds this same list object, so the handler clears and refills it in place
     * rather than assigning a new list.
     */
    List<RsHallDataModel.SportsTeamEntity> teams;

    @Bind(R.id.gv_team) PullToRefreshGridView mGvTeam;
    @Bind(R.id.rl_title) CommonTitleLayout mRlTitle;

    private HallMessageHandler handler = new HallMessageHandler(this);

    private void init() {
        prepareData();
        setupTitle();
        setupAdapters();

        loadTeams();
    }

    private void prepareData() {

    }

    private void setupTitle() {
        mRlTitle.setTitle("选择球队买票");
        mRlTitle.hideBackButton();
    }

    private void setupAdapters() {
        teams = new ArrayList<RsHallDataModel.SportsTeamEntity>();

        teamAdapter = new MainTeamGvAdapter(getActivity(), teams);
        mGvTeam.setAdapter(teamAdapter);
        mGvTeam.setOnItemClickListener(new HallTeamItemClickListener(this));
        mGvTeam.setOnRefreshListener(new HallRefreshListener(this));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // super.onActivityCreated runs first, so BasicFragment has already looked up the progress
        // bar before init calls loadTeams.
        init();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hall, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Passes the progress bar found by BasicFragment, which is null if the layout has no view with
     * id progress; results arrive later as messages on handler.
     */
    final void loadTeams() {
        HallDataRequest request = new HallDataRequest(getActivity(), handler);
        request.requestHallData(getProgressBar());
    }

    private static class HallMessageHandler extends ActivityHandler<HallFragment> {

        public HallMessageHandler(HallFragment fragment) {
            super(fragment);
        }

        @Override
        protected void handleMessage(HallFragment fragment, Message msg) {
            switch (msg.what) {
                // Success replaces the whole list: with 5 teams shown and 3 returned, the grid
                // ends with exactly the 3 returned teams.
                case 100: {
                    fragment.mGvTeam.onRefreshComplete();
                    fragment.teams.clear();
                    // For what 100, msg.obj must be an RsHallDataModel; any other object makes the
                    // cast throw ClassCastException.
                    RsHallDataModel data = (RsHallDataModel) msg.obj;
                    fragment.teams.addAll(data.getSportsTeam());
                    fragment.teamAdapter.notifyDataSetChanged();
                    break;
                }
                // For what 101, msg.obj is taken as the text to show; any other what value is
                // ignored, and the refresh state is then not ended here.
                case 101:
                    fragment.mGvTeam.onRefreshComplete();
                    ToastUtil.show((String) msg.obj);
                    break;
            }
        }

    }

}
