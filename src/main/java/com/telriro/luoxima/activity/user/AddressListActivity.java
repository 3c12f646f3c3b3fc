/*
 * Shows the user's shipping addresses in a pull-to-refresh list loaded by GetExpressInfoRequest,
 * whose outcome reaches AddressListHandler as message 310 (success, with the response model) or
 * 311 (failure, with an error text). Launched with "is_select" true, it works as a picker: after
 * each load one entry is marked selected, and finish() returns that entry's fields to the caller.
 * Results for request code 100 patch the list in place instead of reloading it: result 100 appends
 * an address, 101 rewrites the entry at the returned index and 102 removes it.
 */
package com.telriro.luoxima.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telriro.luoxima.R;
import com.telriro.luoxima.activity.ActivityHandler;
import com.telriro.luoxima.activity.BasicActivity;
import com.telriro.luoxima.adapter.user.AddressAdapter;
import com.telriro.luoxima.model.response.user.RsGetAddressListModel;
import com.telriro.luoxima.request.user.GetExpressInfoRequest;
import com.telriro.luoxima.util.AppUtils;
import com.telriro.luoxima.util.ToastUtil;
import com.telriro.luoxima.view.CommonTitleLayout;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class AddressListActivity extends BasicActivity {

    /**
     * Static handler class, so it holds no implicit reference to the activity; handleMessage is
     * handed the activity instead.
     */
    private AddressListHandler handler = new AddressListHandler(this);
    private AddressAdapter adapter;
    /**
     * Backing list for the adapter, created once in initList and afterwards only changed in place,
     * each change followed by notifyDataSetChanged.
     */
    List<RsGetAddressListModel.AddressListEntity> addressList;
    /**
     * Address id passed in by the caller; -1 means none, in which case the entry flagged as
     * default is selected after a load.
     */
    private int selectedAddressId = -1;
    /**
     * 指示当前的使用模式
     * 默认为普通管理模式
     */
    private boolean selectMode = false;

    @Bind(R.id.rl_title)
    CommonTitleLayout mRlTitle;

    @Bind(R.id.lv_address_list)
    PullToRefreshListView mLvAddressList;

    /**
     * Runs before initViews in onCreate because initList passes selectMode to the adapter; with no
     * extras both fields keep their defaults, giving management mode with no preselected id.
     */
    private void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            selectedAddressId = bundle.getInt("address_id", -1);
            selectMode = bundle.getBoolean("is_select", false);
        }
    }

    private void initViews() {
        initTitle();
        initList();
        // Loading comes last so the list and adapter already exist when the handler fills them.
        loadAddressList();
    }

    private void initTitle() {
        mRlTitle.setTitle("收货地址列表");
    }

    private void initList() {
        addressList = new ArrayList<>();
        adapter = new AddressAdapter(this, addressList);
        adapter.setShowSetDefault(selectMode);
        ListView listView = mLvAddressList.getRefreshableView();
        listView.setAdapter(adapter);
        mLvAddressList.setOnRefreshListener(new AddressRefreshListener(this));
        listView.setOnItemClickListener(new AddressItemClickListener(this));
    }

    /**
     * 加载收货地址列表
     */
    public void loadAddressList() {
        new GetExpressInfoRequest(this, handler).getExpressInfo(getLoadingView());
    }

    @OnClick(R.id.bt_add_address)
    public void clickAddAddress() {
        // Request code 100 is the one onActivityResult checks for.
        AppUtils.startActivityForResult(this, EditAddressActivity.class, 100);
    }

    @Override
    public void finish() {
        // In select mode every entry flagged selected calls setResult, so if more than one were
        // selected the last in list order would win; with none selected no result is set here.
        if (selectMode) {
            // 如果为选择模式，则将用户选择好的收货地址信息，返回上一个界面
            for (RsGetAddressListModel.AddressListEntity entity : addressList) {
                if (entity.isSelected()) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("address_id", entity.getAddressId());
                    bundle.putString("username", entity.getConsignee());
                    bundle.putString("user_number", entity.getTelephone());
                    bundle.putString("address_region", entity.getAddressArea());
                    bundle.putString("address", entity.getAddress());
                    bundle.putFloat("express_fee", entity.getDeliveryFee());
                    setResult(RESULT_OK, new Intent().putExtras(bundle));
                }
            }
        }
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent is replaced by an empty bundle, so every getInt below reads 0 and every
        // getString reads null.
        if (requestCode == 100) {
            Bundle bundle = data == null ? new Bundle() : data.getExtras();
            if (resultCode == 100) {
                // 新增一个收货地址
                RsGetAddressListModel.AddressListEntity entity = new RsGetAddressListModel.AddressListEntity();
                // The new entry is neither selected nor default, so the current choice in picker
                // mode is left as it is.
                entity.setSelected(false);
                entity.setAddressId(bundle.getInt("address_id"));
                entity.setConsignee(bundle.getString("username"));
                entity.setTelephone(bundle.getString("user_number"));
                entity.setAddress(bundle.getString("address"));
                entity.setProvinceId(bundle.getInt("province_id"));
                entity.setCityId(bundle.getInt("city_id"));
                entity.setDistrictId(bundle.getInt("district_id"));
                entity.setAddressArea(bundle.getString("region_name"));
                entity.setDeliveryFee(bundle.getFloat("express_fee"));
                entity.setIsDefault(0);
                addressList.add(entity);
                adapter.notifyDataSetChanged();
            } else if (resultCode == 101) {
                // 修改后的收货地址
                int index = bundle.getInt("index");
                RsGetAddressListModel.AddressListEntity entity = addressList.get(index);
                entity.setConsignee(bundle.getString("username"));
                entity.setTelephone(bundle.getString("user_number"));
                entity.setAddress(bundle.getString("address"));
                entity.setProvinceId(bundle.getInt("province_id"));
                entity.setCityId(bundle.getInt("city_id"));
                entity.setDistrictId(bundle.getInt("district_id"));
                entity.setAddressArea(bundle.getString("region_name"));
                entity.setDeliveryFee(bundle.getFloat("express_fee"));
                adapter.notifyDataSetChanged();
            } else if (resultCode == 102) {
                // 删除收货地址
                int index = bundle.getInt("index");
                // index is an int, so this is List.remove(int) and removes by position, not by
                // object.
                addressList.remove(index);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_list);
        // Binding must come before initViews, which sets the title and configures the list view.
        ButterKnife.bind(this);
        readIntentExtras();
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /********** 请求结果处理 **********/

    private static class AddressListHandler extends ActivityHandler<AddressListActivity> {

        public AddressListHandler(AddressListActivity activity) {
            super(activity);
        }

        @Override
        protected void handleMessage(AddressListActivity activity, Message msg) {
            switch (msg.what) {
                case 310: // 获取收货地址列表成功
                    // Both outcomes stop the pull-to-refresh indicator first.
                    activity.mLvAddressList.onRefreshComplete();
                    // Clearing before adding makes every successful load replace the list rather
                    // than append to it.
                    activity.addressList.clear();
                    RsGetAddressListModel result = (RsGetAddressListModel) msg.obj;
                    if (result.getAddressList() == null || result.getAddressList().size() <= 0) {
                        // An empty result is only announced in management mode; the picker just
                        // shows an empty list.
                        if (!activity.selectMode) {
                            ToastUtil.show("没有收货地址");
                        }
                    } else {
                        activity.addressList.addAll(result.getAddressList());
                    }
                    // Selection rule: with selectedAddressId 12 and entries 5 (default) and 12,
                    // only 12 is selected; with -1 only the default entry is; with an id that
                    // matches nothing, no entry is selected.
                    for (RsGetAddressListModel.AddressListEntity entity : activity.addressList) {
                        if (activity.selectedAddressId != -1 && entity.getAddressId() == activity.selectedAddressId) {
                            entity.setSelected(true);
                        } else if (activity.selectedAddressId == -1 && entity.getIsDefault() == 1) {
                            entity.setSelected(true);
                        } else {
                            entity.setSelected(false);
                        }
                    }
                    activity.adapter.notifyDataSetChanged();
                    break;
                case 311: // 获取收货地址列表失败
                    activity.mLvAddressList.onRefreshComplete();
                    // On failure msg.obj is the error text, and the current list is kept.
                    ToastUtil.show((String) msg.obj);
                    break;
                default:
                    break;
            }
        }
    }
}
