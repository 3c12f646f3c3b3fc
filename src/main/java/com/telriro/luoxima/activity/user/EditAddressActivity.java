/*
 * Form for adding a shipping address or editing an existing one; a non-empty "address_id" string
 * in the launching extras selects edit mode, and the other extras prefill the form. The region is
 * picked in SelectAddressRegionActivity under request code 100 and kept as three ids plus a
 * display text. Submit validates, then sends an add or update request; in edit mode the title's
 * right text offers deletion. EditAddressHandler gets each outcome as a success/failure pair
 * (304/305 update, 306/307 add, 308/309 delete); success returns result code 101, 100 or 102 and
 * finishes, failure shows the error and keeps the form open.
 */
package com.telriro.luoxima.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telriro.luoxima.R;
import com.telriro.luoxima.activity.ActivityHandler;
import com.telriro.luoxima.activity.BasicActivity;
import com.telriro.luoxima.model.response.user.RsAddAddressModel;
import com.telriro.luoxima.request.user.AddExpressInfoRequest;
import com.telriro.luoxima.request.user.DeleteExpressInfoRequest;
import com.telriro.luoxima.request.user.UpdateExpressInfoRequest;
import com.telriro.luoxima.util.AppUtils;
import com.telriro.luoxima.util.ToastUtil;
import com.telriro.luoxima.util.sign.SignUtil;
import com.telriro.luoxima.view.CommonTitleLayout;

import java.util.HashMap;
import java.util.Map;

public class EditAddressActivity extends BasicActivity {

    private EditAddressHandler handler = new EditAddressHandler(this);
    /**
     * Null or empty means a new address; otherwise it is sent unchanged as address_id in update
     * and delete requests.
     */
    private String addressId;
    /**
     * Region ids; 0 means no region chosen, which is also what Bundle.getInt yields for a missing
     * key, and validateForm rejects it.
     */
    private int provinceId;
    private int cityId;
    private int districtId;
    /**
     * Position of this address in the caller's list, echoed back on update and delete so the
     * caller can patch that entry; 0 when not supplied.
     */
    private int index;

    @Bind(R.id.rl_title)
    CommonTitleLayout mRlTitle;

    @Bind(R.id.et_username)
    EditText mEtUsername;

    @Bind(R.id.et_number)
    EditText mEtNumber;

    @Bind(R.id.tv_address_region)
    TextView mTvAddressRegion;

    @Bind(R.id.et_address)
    EditText mEtAddress;

    /**
     * 取出intent中的收货地址信息
     */
    private void fillFormFromExtras() {
        Bundle bundle = getIntent().getExtras();
        // Without extras every field keeps its default, so addressId stays null and the screen
        // opens in add mode with an empty form.
        if (bundle != null) {
            addressId = bundle.getString("address_id");
            mEtUsername.setText(bundle.getString("username"));
            mEtNumber.setText(bundle.getString("user_number"));
            mEtAddress.setText(bundle.getString("address"));
            provinceId = bundle.getInt("province_id");
            cityId = bundle.getInt("city_id");
            districtId = bundle.getInt("district_id");
            mTvAddressRegion.setText(bundle.getString("region_name"));
            index = bundle.getInt("index");
        }
    }

    private void initViews() {
        initTitle();
    }

    private void initTitle() {
        // Depends on addressId, which is why onCreate fills the form before calling initViews.
        if (TextUtils.isEmpty(addressId)) {
            mRlTitle.setTitle("新增收货地址");
        } else {
            mRlTitle.setTitle("编辑收货地址");
            mRlTitle.setRightText("删除");
            // Only an existing address gets the delete action in the title bar.
            mRlTitle.setOnRightTextClickListener(new DeleteAddressClickListener(this));
        }
    }

    @OnClick(R.id.rl_address_region)
    public void clickAddressRegion() {
        // Request code 100 is matched in onActivityResult.
        AppUtils.startActivityForResult(this, SelectAddressRegionActivity.class, 100);
    }

    private boolean validateForm() {
        // Checks run in a fixed order and only the first failure is reported, with focus moved to
        // that field; e.g. name "A" with an empty phone reports only the name length. Lengths
        // count characters of the untrimmed text. The region check comes last and moves no focus.
        String errorMsg = null;

        String username = mEtUsername.getText().toString();
        String number = mEtNumber.getText().toString();
        String address = mEtAddress.getText().toString();

        if (TextUtils.isEmpty(username)) {
            errorMsg = "请输入收货姓名";
            mEtUsername.requestFocus();
        } else if (username.length() < 2) {
            errorMsg = "请至少输入2位收货姓名";
            mEtUsername.requestFocus();
        } else if (TextUtils.isEmpty(number)) {
            errorMsg = "请输入联系号码";
            mEtNumber.requestFocus();
        } else if (number.length() < 7) {
            errorMsg = "请至少输入7位联系号码";
            mEtNumber.requestFocus();
        } else if (TextUtils.isEmpty(address)) {
            errorMsg = "请输入收货地址";
            mEtAddress.requestFocus();
        } else if (address.length() < 2) {
            errorMsg = "请至少输入2位收货地址";
            mEtAddress.requestFocus();
        } else if (provinceId == 0 || cityId == 0 || districtId == 0) {
            errorMsg = "请选择地区";
        }
        if (errorMsg != null) {
            ToastUtil.show(errorMsg);
            return false;
        } else {
            return true;
        }
    }

    @OnClick(R.id.bt_submit)
    public void clickSubmit() {
        // Nothing is sent unless validation passes; addressId decides between add and update.
        if (validateForm()) {
            if (TextUtils.isEmpty(addressId)) { // 新增收货地址
                submitNewAddress();
            } else { // 编辑收货地址
                submitAddressUpdate();
            }
        }
    }

    /**
     * 提交新增收货地址
     */
    private void submitNewAddress() {
        Map<String, String> params = new HashMap<>();
        // Name and street address go through SignUtil.urlEncode, while the phone number is sent as
        // typed.
        params.put("consignee", SignUtil.urlEncode(mEtUsername.getText().toString()));
        params.put("telephone", mEtNumber.getText().toString());
        params.put("address", SignUtil.urlEncode(mEtAddress.getText().toString()));
        params.put("province_id", String.valueOf(provinceId));
        params.put("city_id", String.valueOf(cityId));
        params.put("district_id", String.valueOf(districtId));
        new AddExpressInfoRequest(this, handler).addExpressInfo(getLoadingView(), params);
    }

    /**
     * 提交更新收货地址
     */
    private void submitAddressUpdate() {
        Map<String, String> params = new HashMap<>();
        // Same fields as an add request, plus address_id.
        params.put("address_id", addressId);
        params.put("consignee", SignUtil.urlEncode(mEtUsername.getText().toString()));
        params.put("telephone", mEtNumber.getText().toString());
        params.put("province_id", String.valueOf(provinceId));
        params.put("city_id", String.valueOf(cityId));
        params.put("district_id", String.valueOf(districtId));
        params.put("address", SignUtil.urlEncode(mEtAddress.getText().toString()));
        new UpdateExpressInfoRequest(this, handler).updateExpressInfo(getLoadingView(), params);
    }

    /**
     * 删除收货地址
     */
    final void deleteAddress() {
        // A delete needs only the address id; on success just the index goes back to the caller.
        Map<String, String> params = new HashMap<>();
        params.put("address_id", addressId);
        new DeleteExpressInfoRequest(this, handler).deleteExpressInfo(getLoadingView(), params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            // A null intent yields an empty bundle, but values are only read when the result is
            // RESULT_OK.
            Bundle bundle = (data == null ? new Bundle() : data.getExtras());
            if (resultCode == RESULT_OK) {
                provinceId = bundle.getInt("province_id");
                cityId = bundle.getInt("city_id");
                districtId = bundle.getInt("district_id");
                // The shown text is the three names joined with no separator; this same text is
                // later returned to the caller as region_name.
                mTvAddressRegion.setText(bundle.getString("province_name")
                        + bundle.getString("city_name")
                        + bundle.getString("district_name"));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_address);
        // Views must be bound before fillFormFromExtras writes into them.
        ButterKnife.bind(this);
        fillFormFromExtras();
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /********** 请求结果处理 **********/

    private static class EditAddressHandler extends ActivityHandler<EditAddressActivity> {

        public EditAddressHandler(EditAddressActivity activity) {
            super(activity);
        }

        @Override
        protected void handleMessage(EditAddressActivity activity, Message msg) {
            switch (msg.what) {
                case 304: // 更新收货地址成功
                    // Update success: the result carries the form text as typed (not URL-encoded),
                    // the region ids and text, the server's delivery fee and the original index
                    // under result code 101; address_id is not included, since the caller keeps
                    // its existing entry.
                    RsAddAddressModel model = (RsAddAddressModel) msg.obj;
                    Bundle bundle = new Bundle();
                    bundle.putString("username", activity.mEtUsername.getText().toString());
                    bundle.putString("user_number", activity.mEtNumber.getText().toString());
                    bundle.putString("address", activity.mEtAddress.getText().toString());
                    bundle.putInt("province_id", activity.provinceId);
                    bundle.putInt("city_id", activity.cityId);
                    bundle.putInt("district_id", activity.districtId);
                    bundle.putString("region_name", activity.mTvAddressRegion.getText().toString());
                    bundle.putFloat("express_fee", model.getDeliveryFee());
                    bundle.putInt("index", activity.index);
                    // setResult precedes finish so the caller receives this result.
                    activity.setResult(101, new Intent().putExtras(bundle));
                    ToastUtil.show("修改成功");
                    activity.finish();
                    break;
                case 305: // 更新收货地址失败
                    // On failure msg.obj is the error text; the screen stays open so the user can
                    // retry.
                    ToastUtil.show((String) msg.obj);
                    break;
                case 306: // 添加收货地址成功
                    // Add success: the new id comes from the server response, and result code 100
                    // tells the caller to append an entry; no index is sent.
                    model = (RsAddAddressModel) msg.obj;
                    bundle = new Bundle();
                    bundle.putInt("address_id", model.getAddressId());
                    bundle.putString("username", activity.mEtUsername.getText().toString());
                    bundle.putString("user_number", activity.mEtNumber.getText().toString());
                    bundle.putString("address", activity.mEtAddress.getText().toString());
                    bundle.putInt("province_id", activity.provinceId);
                    bundle.putInt("city_id", activity.cityId);
                    bundle.putInt("district_id", activity.districtId);
                    bundle.putString("region_name", activity.mTvAddressRegion.getText().toString());
                    bundle.putFloat("express_fee", model.getDeliveryFee());
                    activity.setResult(100, new Intent().putExtras(bundle));
                    ToastUtil.show("添加成功");
                    activity.finish();
                    break;
                case 307: // 添加收货地址失败
                    ToastUtil.show((String) msg.obj);
                    break;
                case 308: // 删除收货地址成功
                    bundle = new Bundle();
                    // Delete success returns only the index, under result code 102.
                    bundle.putInt("index", activity.index);
                    activity.setResult(102, new Intent().putExtras(bundle));
                    ToastUtil.show("删除成功");
                    activity.finish();
                    break;
                case 309: // 删除收货地址失败
                    ToastUtil.show((String) msg.obj);
                    break;
                default:
                    break;
            }
        }
    }
}
