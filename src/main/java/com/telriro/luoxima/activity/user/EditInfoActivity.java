/*
 * Lets the user view and edit nickname, signature, real name and ID-card number. onCreate binds
 * the views, sets the title and asks the server for the current profile. The handler fills the
 * fields from that reply (code 300), decoding the Base64 ID card. Submit first validates the
 * input, then sends URL-encoded text fields and a Base64 ID card. On success (302) the handler
 * copies the field values into the app's login model and closes the screen; failures (301, 303)
 * show the returned text as a toast.
 */
package com.telriro.luoxima.activity.user;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telriro.luoxima.App;
import com.telriro.luoxima.R;
import com.telriro.luoxima.activity.ActivityHandler;
import com.telriro.luoxima.activity.BasicActivity;
import com.telriro.luoxima.model.response.RsLoginModel;
import com.telriro.luoxima.model.response.user.RsUserInfoModel;
import com.telriro.luoxima.request.user.GetUserInfoRequest;
import com.telriro.luoxima.request.user.UpdateUserInfoRequest;
import com.telriro.luoxima.util.ToastUtil;
import com.telriro.luoxima.util.sign.SignUtil;
import com.telriro.luoxima.view.CommonTitleLayout;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class EditInfoActivity extends BasicActivity {
    /**
     * Created in the constructor so it exists before any request that reports back through it.
     */
    private EditInfoHandler handler;

    @Bind(R.id.et_id_card_num)
    EditText mEtIdCardNum;
    @Bind(R.id.rl_title)
    CommonTitleLayout mRlTitle;
    @Bind(R.id.et_nickname)
    EditText mEtNickname;
    @Bind(R.id.et_signature)
    EditText mEtSignature;
    @Bind(R.id.et_username)
    EditText mEtUsername;

    public EditInfoActivity() {
        handler = new EditInfoHandler(this);
    }

    private void initData() {

    }

    private void initView() {
        initTitle();
        requestUserInfo();
    }

    private void initTitle() {
        mRlTitle.setTitle("编辑个人资料");
    }

    /**
     * Only the first failing rule shows a toast and takes focus, in this order. For example,
     * nickname "abc" (3 chars) stops at the length rule even if the ID fields are also wrong. Real
     * name and ID number must be both empty or both filled.
     */
    private boolean checkInput() {
        String tip = null;
        String nickname = mEtNickname.getText().toString();
        String username = mEtUsername.getText().toString();
        String idCardNum = mEtIdCardNum.getText().toString();

        if (TextUtils.isEmpty(nickname)) {
            tip = "请输入昵称";
            mEtNickname.requestFocus();
        } else if (nickname.length() < 4) {
            tip = "请至少输入4位昵称";
            mEtNickname.requestFocus();
        } else if (TextUtils.isEmpty(username) && !TextUtils.isEmpty(idCardNum)) {
            tip = "请输入姓名";
            mEtUsername.requestFocus();
        } else if (!TextUtils.isEmpty(username) && TextUtils.isEmpty(idCardNum)) {
            tip = "请输入身份证号";
            mEtIdCardNum.requestFocus();
        } else if (!TextUtils.isEmpty(idCardNum) && idCardNum.length() != 15 && idCardNum.length() != 18) {
            tip = "请至少输入15或18位身份证号";
            mEtIdCardNum.requestFocus();
        }

        if (tip != null) {
            ToastUtil.show(tip);
            return false;
        }

        return true;
    }

    private void requestUserInfo() {
        new GetUserInfoRequest(this, handler).getUserInfo(getLoadingView());
    }

    private void submitUserInfo() {
        Map<String, String> params = new HashMap<>();
        // Text fields are URL-encoded before going into the request map. The ID card is
        // Base64-encoded instead, matching the Base64 decode applied to the value loaded in case
        // 300.
        params.put("nickname", SignUtil.urlEncode(mEtNickname.getText().toString()));
        params.put("signature", SignUtil.urlEncode(mEtSignature.getText().toString()));
        params.put("realname", SignUtil.urlEncode(mEtUsername.getText().toString()));
        // NO_WRAP keeps the Base64 output on one line. getBytes() uses the platform default
        // charset, while the decode side reads UTF-8.
        params.put("idcard", new String(Base64.encode(mEtIdCardNum.getText().toString().getBytes(), Base64.NO_WRAP)));
        new UpdateUserInfoRequest(this, handler).updateUserInfo(getLoadingView(), params);
    }

    @OnClick(R.id.bt_submit)
    public void clickSubmit() {
        if (checkInput()) {
            submitUserInfo();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_edit_info);
        // Must run after setContentView and before initView, because initTitle and the handler use
        // the bound fields.
        ButterKnife.bind(this);

        initData();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Butter Knife unbinds after super.onDestroy(). A reply arriving later would meet null
        // view fields if the handler still delivers it.
        ButterKnife.unbind(this);
    }

    private static class EditInfoHandler extends ActivityHandler<EditInfoActivity> {
        public EditInfoHandler(EditInfoActivity activity) {
            super(activity);
        }

        @Override
        protected void handleMessage(EditInfoActivity activity, Message msg) {
            switch (msg.what) {
                // loading or updating the user info failed, obj holds the message
                case 301:
                case 303:
                    ToastUtil.show((String) msg.obj);
                    break;

                // user info loaded
                case 300:
                    RsUserInfoModel model = (RsUserInfoModel) msg.obj;

                    activity.mEtNickname.setText(model.getNickname());
                    activity.mEtSignature.setText(model.getSignature());
                    activity.mEtUsername.setText(model.getRealname());
                    // Stays empty when the server sends no ID card or when decoding raises
                    // UnsupportedEncodingException, so the field is cleared rather than left
                    // stale.
                    String idCard = "";
                    if (!TextUtils.isEmpty(model.getIdcard())) {
                        try {
                            idCard = new String(Base64.decode(model.getIdcard(), Base64.NO_WRAP), "utf-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                    activity.mEtIdCardNum.setText(idCard);

                    break;

                // user info updated
                case 302:
                    ToastUtil.show("修改成功");

                    // Stores the on-screen text, not the encoded values that were sent. The ID
                    // card is kept in plain form, and the nickname exactly as typed.
                    RsLoginModel rsLoginModel = App.getInstance().getLoginModel();
                    rsLoginModel.setNickname(activity.mEtNickname.getText().toString());
                    rsLoginModel.setSignature(activity.mEtSignature.getText().toString());
                    rsLoginModel.setRealname(activity.mEtUsername.getText().toString());
                    rsLoginModel.setIdcard(activity.mEtIdCardNum.getText().toString());

                    // Finishing only on success keeps the user's edits on screen after a failed
                    // update.
                    activity.finish();
                    break;
            }
        }
    }
}
