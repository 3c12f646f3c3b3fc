/*
 * Hub screen for the user's own information. It sets its title and opens either the profile editor
 * or the address list when the matching row is tapped, using AppUtils.startActivity with no
 * extras.
 */
package com.telriro.luoxima.activity.user;

import android.os.Bundle;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telriro.luoxima.R;
import com.telriro.luoxima.activity.BasicActivity;
import com.telriro.luoxima.util.AppUtils;
import com.telriro.luoxima.view.CommonTitleLayout;

public class MineInfoActivity extends BasicActivity {

    @Bind(R.id.rl_title)
    CommonTitleLayout mRlTitle;

    private void initData() {

    }

    private void initView() {
        initTitle();
    }

    private void initTitle() {
        mRlTitle.setTitle("我的信息");
    }

    @OnClick(R.id.rl_edit_address)
    public void clickEditAddress() {
        AppUtils.startActivity(this, AddressListActivity.class);
    }

    @OnClick(R.id.rl_edit_info)
    public void clickEditInfo() {
        AppUtils.startActivity(this, EditInfoActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_mine_info);
        // Binding must precede initView, since initTitle writes to mRlTitle.
        ButterKnife.bind(this);

        initData();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
