/*
 * Resets a forgotten password by phone. The send-code button checks the phone number and posts a
 * code request. The submit button checks the phone, code and new password, then checks the
 * network, disables itself and posts the reset request. Both requests report back to
 * FindPasswordHandler through message codes. That handler also runs the resend countdown by
 * posting message 0 to itself each second, using the countdown field it shares with the activity.
 */
package com.telriro.luoxima.activity.login;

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
import com.telriro.luoxima.request.auth.FindPasswordRequest;
import com.telriro.luoxima.request.auth.SendFindPasswordCodeRequest;
import com.telriro.luoxima.util.AppUtils;
import com.telriro.luoxima.util.ToastUtil;
import com.telriro.luoxima.util.sign.SignUtil;
import com.telriro.luoxima.view.CommonTitleLayout;

import java.util.HashMap;
import java.util.Map;

public class FindPasswordActivity extends BasicActivity {

  /**
   * Created with the activity and given to both request objects, so their replies and the
   * countdown ticks all arrive in one handleMessage.
   */
  private FindPasswordHandler handler = new FindPasswordHandler(this);

  /**
   * Seconds left before the send-code button is enabled again; set to 90 when a code is sent and
   * lowered by one on each tick.
   */
  private int countdown;

  @Bind(R.id.rl_title)
  CommonTitleLayout mRlTitle;

  @Bind(R.id.et_phone)
  EditText mEtPhone;
  @Bind(R.id.et_auth_code)
  EditText mEtAuthCode;
  @Bind(R.id.et_password)
  EditText mEtPassword;
  @Bind(R.id.bt_send_auth_code)
  Button mBtSendAuthCode;
  @Bind(R.id.bt_submit)
  Button mBtSubmit;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_find_password);
    // Binding has to come before initViews, which calls setTitle on mRlTitle.
    ButterKnife.bind(this);
    initData();
    initViews();
  }

  private void initData() {

  }

  private void initViews() {
    initTitle();
  }

  private void initTitle() {
    mRlTitle.setTitle("找回密码");
  }

  @OnClick(R.id.bt_submit) public void submit() {
    if (validateResetForm()) {
      resetPassword();
    }
  }

  /**
   * Checks run in order, and only the first failure is shown and gets focus. For example, the
   * 10-digit phone 2345678901 stops at the length check, so the code and password are not checked.
   * Passwords must be 6 to 12 characters, inclusive.
   */
  private boolean validateResetForm() {
    String errorInfo = null;
    String password = mEtPassword.getText().toString();
    String phone = mEtPhone.getText().toString();
    String authCode = mEtAuthCode.getText().toString();

    if (TextUtils.isEmpty(phone)) {
      errorInfo = "请输入手机号";
      mEtPhone.requestFocus();
    } else if (phone.length() != 11) {
      errorInfo = "请输入11位手机号";
      mEtPhone.requestFocus();
    } else if (!phone.startsWith("1")) {
      errorInfo = "请输入正确的手机号";
      mEtPhone.requestFocus();
    } else if (TextUtils.isEmpty(authCode)) {
      errorInfo = "请输入收到的验证码";
      mEtAuthCode.requestFocus();
    }else if (TextUtils.isEmpty(password)) {
      errorInfo = "请输入密码";
      mEtPassword.requestFocus();
    } else if (password.length() <6 || password.length()>12) {
      errorInfo = "请输入6-12位密码";
      mEtPassword.requestFocus();
    }

    if (errorInfo != null) {
      ToastUtil.show(errorInfo);
      return false;
    } else {
      return true;
    }
  }

  private void resetPassword() {
    if (AppUtils.isNetworkConnected()) {

      // Stays disabled until the handler's 207 case enables it again; the 206 case closes the
      // screen instead.
      mBtSubmit.setEnabled(false);

      Map<String, String> map = new HashMap<>();
      // Only the password is URL-encoded; the phone and code are sent as typed.
      map.put("user_pwd", SignUtil.urlEncode(mEtPassword.getText().toString()));
      map.put("mobile", mEtPhone.getText().toString());
      map.put("mobile_code", mEtAuthCode.getText().toString());

      new FindPasswordRequest(this, handler).findPassword(getLoadingView(), map);
    } else {
      ToastUtil.show(getString(R.string.network_not_avaliable));
    }
  }

  @OnClick(R.id.bt_send_auth_code) public void sendAuthCode() {
    if (validatePhone()) {
      requestAuthCode();
    }
  }

  /**
   * Uses the same phone rules as the start of validateResetForm, so requesting a code needs no
   * code or password.
   */
  private boolean validatePhone() {
    String errorInfo = null;
    String phone = mEtPhone.getText().toString();

    if (TextUtils.isEmpty(phone)) {
      errorInfo = "请输入手机号";
      mEtPhone.requestFocus();
    } else if (phone.length() != 11) {
      errorInfo = "请输入11位手机号";
      mEtPhone.requestFocus();
    } else if (!phone.startsWith("1")) {
      errorInfo = "请输入正确的手机号";
      mEtPhone.requestFocus();
    }

    if (errorInfo != null) {
      ToastUtil.show(errorInfo);
      return false;
    } else {
      return true;
    }
  }

  /**
   * The send-code button is not disabled here; it is locked only once the 208 reply starts the
   * countdown.
   */
  private void requestAuthCode() {
    Map<String, String> map = new HashMap<>();
    map.put("mobile", mEtPhone.getText().toString());

    new SendFindPasswordCodeRequest(this, handler).sendFindPasswordCode(getLoadingView(), map);
  }

  private static class FindPasswordHandler extends ActivityHandler<FindPasswordActivity> {

    public FindPasswordHandler(FindPasswordActivity activity) {
      super(activity);
    }

    @Override protected void handleMessage(FindPasswordActivity activity, Message msg) {
      switch (msg.what) {
        case 0:
          // Resend countdown, ticking once per second
          if (activity.countdown <= 0) {
            activity.mBtSendAuthCode.setEnabled(true);
            activity.mBtSendAuthCode.setText(" 获取验证码 ");
          } else {
            // Starting from 90, the button shows 90s, 89s and so on down to 1s, one second apart;
            // the tick after 1s finds 0 and restores the label.
            activity.mBtSendAuthCode.setEnabled(false);
            activity.mBtSendAuthCode.setText(activity.countdown + "s");
            activity.countdown--;
            sendEmptyMessageDelayed(0, 1000);
          }
          break;
        case 207:
          // Enables the submit button again, which resetPassword disabled, and shows the String in
          // msg.obj.
          activity.mBtSubmit.setEnabled(true);
          ToastUtil.show((String) msg.obj);
          break;
        case 206:
          ToastUtil.show("找回密码成功");
          activity.finish();
          break;
        case 208:
          // Setting 90 before posting message 0 makes the first tick show 90s and disable the
          // button straight away.
          activity.countdown = 90;
          activity.handler.sendEmptyMessage(0);
          ToastUtil.show("验证码发送成功");
          break;
        case 209:
          // Shows the String in msg.obj; no countdown starts, so the send-code button stays
          // enabled.
          ToastUtil.show((String) msg.obj);
          break;
      }
    }
  }
}
