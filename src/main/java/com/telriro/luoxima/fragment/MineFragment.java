/*
 * Shows the user's profile header and a five-entry menu, and handles log-off. onActivityCreated
 * builds menu models from parallel icon and title arrays, then sets the title and list adapter.
 * onResume fills the header from App's login model or shows a login prompt. A MainController built
 * with this fragment's MineHandler is kept in updateChecker, and MineHandler turns message 502
 * into an update dialog and 503 into a toast.
 */
package com.telriro.luoxima.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telriro.luoxima.App;
import com.telriro.luoxima.R;
import com.telriro.luoxima.activity.ActivityHandler;
import com.telriro.luoxima.activity.user.MineInfoActivity;
import com.telriro.luoxima.adapter.user.MineListAdapter;
import com.telriro.luoxima.controller.MainController;
import com.telriro.luoxima.model.NormalListItemModel;
import com.telriro.luoxima.model.response.RsLoginModel;
import com.telriro.luoxima.model.response.setting.RsCheckUpdateModel;
import com.telriro.luoxima.util.AppUtils;
import com.telriro.luoxima.util.ToastUtil;
import com.telriro.luoxima.view.CommonTitleLayout;
import com.telriro.luoxima.view.HeightExpandableListView;

import java.util.ArrayList;
import java.util.List;

public class MineFragment extends BasicFragment {

    /**
     * Parallel to menuTitles by index; initData loops over this array's length, so menuTitles must
     * be at least as long.
     */
    private static final int[] menuIcons = new int[]{R.drawable.mine_order_list_icon,
            R.drawable.mine_service_phone_icon, R.drawable.mine_weico_icon,
            R.drawable.mine_about_icon, R.drawable.mine_update_icon};
    private static final String[] menuTitles = new String[]{"我的订单", "客服电话",
            "微信公众号", "关于", "检测升级"};
    private List<NormalListItemModel> menuItems;
    MainController updateChecker;
    private MineHandler handler = new MineHandler(this);
    @Bind(R.id.rl_title)
    CommonTitleLayout mRlTitle;
    @Bind(R.id.tv_nickname)
    TextView mTvNickname;
    @Bind(R.id.tv_signature)
    TextView mTvSignature;
    @Bind(R.id.lv_function)
    HeightExpandableListView mLvFunction;
    @Bind(R.id.bt_log_off)
    Button mBtLogOff;

    /**
     * Every item is type 0; index 1 and 2 get fixed extra strings, index 3 gets "V" plus
     * AppUtils.getVersionName(), and indexes 0 and 4 get none.
     */
    private void initData() {
        updateChecker = new MainController(getActivity(), handler);
        menuItems = new ArrayList<>();
        NormalListItemModel model;
        for (int i = 0; i < menuIcons.length; i++) {
            model = new NormalListItemModel();
            model.setType(0);
            model.setDrawableId(menuIcons[i]);
            model.setContent(menuTitles[i]);
            if (i == 1) {
                model.setExtraInfo("000-00000000");
            } else if (i == 2) {
                model.setExtraInfo("示例公众号");
            } else if (i == 3) {
                model.setExtraInfo("V" + AppUtils.getVersionName());
            }
            menuItems.add(model);
        }
    }

    private void initUi() {
        initTitle();
        initMenuList();
    }

    private void initTitle() {
        mRlTitle.setTitle("我的");
        mRlTitle.hideBackButton();
    }

    private void initMenuList() {
        MineListAdapter adapter = new MineListAdapter(getActivity(), menuItems);
        mLvFunction.setAdapter(adapter);
        mLvFunction.setOnItemClickListener(new MineMenuItemClickListener(this));
    }

    /**
     * Clears the in-memory login model and overwrites the stored username, password and
     * password_md5 with empty strings; commit writes them synchronously. The header then shows the
     * same logged-out state onResume sets.
     */
    @OnClick({R.id.bt_log_off})
    public void clickLogOff() {
        App.getInstance().setLoginModel(null);
        SharedPreferences.Editor editor = AppUtils.getEditor(getActivity());
        editor.putString("username", "");
        editor.putString("password", "");
        editor.putString("password_md5", "");
        editor.commit();
        mTvNickname.setText("点击登录");
        mTvSignature.setText("");
        mBtLogOff.setVisibility(View.GONE);
    }
    @OnClick({R.id.rl_top_info})
    public void clickToUserInfo() {
        if (AppUtils.checkLogin(getActivity())){
            AppUtils.startActivity(getActivity(), MineInfoActivity.class);
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initData must precede initUi because initMenuList hands menuItems to the adapter.
        initData();
        initUi();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Runs on every resume, so a login or log-off made elsewhere shows up when the fragment
     * returns.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (AppUtils.isLoggedIn()) {
            RsLoginModel loginModel = App.getInstance().getLoginModel();
            mTvNickname.setText(loginModel.getNickname());
            mTvSignature.setText(loginModel.getSignature());
            mBtLogOff.setVisibility(View.VISIBLE);
        } else {
            mTvNickname.setText("点击登录");
            mTvSignature.setText("");
            mBtLogOff.setVisibility(View.GONE);
        }

    }

    /**
     * 503 shows msg.obj as a toast; 502 passes msg.obj as an RsCheckUpdateModel to
     * updateChecker.showUpdateDialog with true, where MainActivity1 passes false; other codes are
     * ignored.
     */
    private static class MineHandler extends ActivityHandler<MineFragment> {

        public MineHandler(MineFragment fragment) {
            super(fragment);
        }

        @Override
        protected void handleMessage(MineFragment fragment, Message msg) {
            switch (msg.what) {
                case 503:
                    ToastUtil.show((String) msg.obj);
                    break;
                case 502:
                    fragment.updateChecker.showUpdateDialog(true,
                            (RsCheckUpdateModel) msg.obj);
                    break;
            }
        }
    }
}
