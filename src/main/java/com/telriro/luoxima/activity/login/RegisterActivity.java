/*
 * Registration screen that validates the phone, SMS code and password, sends a code request or a
 * registration request, and reacts to their results as messages to RegisterHandler. Taps reach
 * sendAuthCode and submitRegister through the bound listeners, and each validates the form before
 * building a request map. The handler and the countdown field are shared state. A successful code
 * send arms a 90-second countdown that the handler drives one tick at a time. Registration
 * disables the register button until a failure message re-enables it or success finishes the
 * activity.
 */
package com.telriro.luoxima.activity.login;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telriro.luoxima.R;
import com.telriro.luoxima.activity.ActivityHandler;
import com.telriro.luoxima.activity.BasicActivity;
import com.telriro.luoxima.request.auth.RegisterRequest;
import com.telriro.luoxima.request.auth.SendRegisterCodeRequest;
import com.telriro.luoxima.util.AppUtils;
import com.telriro.luoxima.util.ToastUtil;
import com.telriro.luoxima.util.sign.SignUtil;
import com.telriro.luoxima.view.CommonTitleLayout;

import java.util.HashMap;
import java.util.Map;

public class RegisterActivity extends BasicActivity {

    @Bind(R.id.rl_title)
    CommonTitleLayout mRlTitle;

    @Bind(R.id.et_phone)
    EditText mEtPhone;
    @Bind(R.id.bt_send_auth_code)
    Button mBtSendAuthCode;
    @Bind(R.id.et_auth_code)
    EditText mEtAuthCode;
    @Bind(R.id.et_password)
    EditText mEtPassword;
    @Bind(R.id.et_check_password)
    EditText mEtCheckPassword;
    @Bind(R.id.bt_register)
    Button mBtRegister;

    /**
     * Seconds left before the send-code button is usable again. Message 204 sets it to 90, and
     * each message 0 tick decrements it.
     */
    private int countdown;
    /**
     * Passed to both request objects as the target for their results, so their outcomes arrive
     * here as message codes handled in RegisterHandler.
     */
    private RegisterHandler handler = new RegisterHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because bind looks up the annotated
        // views in it and fails on any missing required view.
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        initViews();
        initData();
    }

    private void initViews() {

    }

    private void initData() {
        initTitle();
    }

    private void initTitle() {
        mRlTitle.setTitle("注册");
    }

    @OnClick(R.id.bt_send_auth_code)
    public void sendAuthCode() {
        if (validatePhone()) {
            requestSmsCode();
        }
    }

    @OnClick(R.id.bt_register)
    public void submitRegister() {
        if (validateRegisterForm()) {
            doRegister();
        }
    }

    /**
     * The register button is disabled before sending so that repeat taps cannot submit twice. Only
     * message 203 enables it again, and message 202 closes the screen.
     */
    private void doRegister() {
        if (AppUtils.isNetworkConnected()) {
            mBtRegister.setEnabled(false);
            Map<String, String> requestMap = new HashMap<>();
            requestMap.put("mobile", mEtPhone.getText().toString());
            requestMap.put("mobile_code", mEtAuthCode.getText().toString());
            // The password is sent as its MD5 hex digest from SignUtil rather than as the typed
            // text.
            requestMap.put("password", SignUtil.md5Hex(mEtPassword.getText().toString()));
            RegisterRequest registerRequest = new RegisterRequest(this, handler);
            registerRequest.register(getLoadingView(), requestMap);
        } else {
            ToastUtil.show(getString(R.string.network_not_avaliable));
        }
    }
    private void requestSmsCode() {
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("mobile", mEtPhone.getText().toString());

        SendRegisterCodeRequest request = new SendRegisterCodeRequest(this, handler);
        request.sendRegisterCode(getLoadingView(), requestMap);
    }

    /**
     * Checks run in a fixed order and the first failure wins: its message is shown as a toast and
     * its field gets focus. For example, the phone "12345" stops at the 11-digit rule even if
     * every other field is empty. The password length must be 6 to 12, inclusive.
     */
    private boolean validateRegisterForm() {
        String msg = null;
        String password = mEtPassword.getText().toString();
        String password2 = mEtCheckPassword.getText().toString();
        String phoneNum = mEtPhone.getText().toString();
        String authCode = mEtAuthCode.getText().toString();
        if (TextUtils.isEmpty(phoneNum)) {
            msg = "请输入手机号";
            mEtPhone.requestFocus();
        } else if (phoneNum.length() != 11) {
            msg = "请输入11位手机号";
            mEtPhone.requestFocus();
        } else if (!phoneNum.startsWith("1")) {
            msg = "请输入正确的手机号";
            mEtPhone.requestFocus();
        } else if (TextUtils.isEmpty(authCode)) {
            msg = "请输入收到的验证码";
            mEtAuthCode.requestFocus();
        } else if (TextUtils.isEmpty(password)) {
            msg = "请输入密码";
            mEtPassword.requestFocus();
        } else if (password.length() < 6 || password.length() > 12) {
            msg = "请输入6-12位密码";
            mEtPassword.requestFocus();
        } else if (TextUtils.isEmpty(password2)) {
            msg = "请再次输入密码";
            mEtCheckPassword.requestFocus();
        } else if (!password2.equals(password)) {
            // On a mismatch, focus goes to the first password field, not to the confirmation
            // field.
            msg = "两次输入密码不一致";
            mEtPassword.requestFocus();
        }
        if (msg != null) {
            ToastUtil.show(msg);
            return false;
        }
        return true;
    }

    /**
     * Applies the same phone rules as the start of validateRegisterForm, on their own, before a
     * code is requested.
     */
    private boolean validatePhone() {
        String msg = null;
        String phoneNum = mEtPhone.getText().toString();
        if (TextUtils.isEmpty(phoneNum)) {
            msg = "请输入手机号";
            mEtPhone.requestFocus();
        } else if (phoneNum.length() != 11) {
            msg = "请输入11位手机号";
            mEtPhone.requestFocus();
        } else if (!phoneNum.startsWith("1")) {
            msg = "请输入正确的手机号";
            mEtPhone.requestFocus();
        }
        if (msg != null) {
            ToastUtil.show(msg);
            return false;
        }
        return true;
    }

    private static class RegisterHandler extends ActivityHandler<RegisterActivity> {
        public RegisterHandler(RegisterActivity activity) {
            super(activity);
        }

        @Override
        protected void handleMessage(RegisterActivity activity, Message msg) {
            // Message 0 is a countdown tick. Messages 204 and 205 report that the code was sent or
            // failed to send. Messages 202 and 203 report that registration succeeded or failed.
            // Both failure messages carry their display text in msg.obj.
            switch (msg.what) {
                case 0:
                    // Trace: message 204 sets countdown to 90. Each tick shows the current value,
                    // decrements it and reschedules itself 1000 ms later, so the button reads 90s
                    // down to 1s. The tick after 1s sees 0 and restores the button.
                    if (activity.countdown <= 0) {//重置发送按钮。
                        activity.mBtSendAuthCode.setEnabled(true);
                        activity.mBtSendAuthCode.setText(" 获取验证码 ");
                    } else {//倒计时
                        activity.mBtSendAuthCode.setEnabled(false);
                        activity.mBtSendAuthCode.setText(activity.countdown + "s");
                        activity.countdown--;
                        sendEmptyMessageDelayed(0, 1000);
                    }
                    break;
                case 204:
                    activity.countdown = 90;
                    activity.handler.sendEmptyMessage(0);
                    ToastUtil.show("验证码发送成功");
                    break;
                case 205:
                    ToastUtil.show((String) msg.obj);
                    break;
                case 202:
                    ToastUtil.show("注册成功");
                    // RESULT_OK tells the activity that started this screen that registration
                    // completed before finish closes it.
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                    break;
                case 203:
                    activity.mBtRegister.setEnabled(true);
                    ToastUtil.show((String) msg.obj);
                    break;
            }
        }
    }
}
