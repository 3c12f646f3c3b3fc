/*
 * Login screen. It fills in the username and password md5 saved by the last successful login,
 * checks the form, and sends the mobile number with an md5 password through LoginRequest.
 * LoginHandler handles the reply: on 200 it saves the username and the md5 that was sent, removes
 * the old plain password key and finishes; on 201 it shows the error. Registration is opened with
 * startActivityForResult, so a RESULT_OK from it also closes this screen.
 */
package com.telriro.luoxima.activity.login;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telriro.luoxima.R;
import com.telriro.luoxima.activity.ActivityHandler;
import com.telriro.luoxima.activity.BasicActivity;
import com.telriro.luoxima.request.auth.LoginRequest;
import com.telriro.luoxima.util.AppUtils;
import com.telriro.luoxima.util.ToastUtil;
import com.telriro.luoxima.util.sign.SignUtil;
import com.telriro.luoxima.view.CommonTitleLayout;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BasicActivity {

  /**
   * Passed to LoginRequest; its handleMessage reads passwordMd5 and mEtUsername from this
   * activity.
   */
  private LoginHandler handler = new LoginHandler(this);

  // the md5 of the password that the last login request sent
  private String passwordMd5;

  @Bind(R.id.rl_title)
  CommonTitleLayout mRlTitle;

  @Bind(R.id.et_username)
  EditText mEtUsername;
  @Bind(R.id.et_password)
  EditText mEtPassword;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_login);
    ButterKnife.bind(this);
    initData();
    initViews();
  }

  private void initData() {

  }

  private void initViews() {
    initTitle();
    loadSavedCredentials();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Pairs with ButterKnife.bind in onCreate and clears the three bound fields through the
    // binder's unbind.
    ButterKnife.unbind(this);
  }

  private void initTitle() {
    mRlTitle.setTitle("登录");
  }

  private void loadSavedCredentials() {
    SharedPreferences sharedPreferences = AppUtils.getPrefs(this);
    String username = sharedPreferences.getString("username", "");
    // the md5 that the last login sent: the typed password is never stored
    String password = sharedPreferences.getString("password_md5", "");

    mEtUsername.setText(username);
    mEtPassword.setText(password);
  }

  @OnClick(R.id.bt_login) public void clickSubmitLogin() {
    if (validateLoginForm()) {
      requestLogin();
    }
  }

  /**
   * Only minimum lengths are checked here, unlike the reset screen: a 12-digit username or a
   * 20-character password passes. The first failure is shown and gets focus.
   */
  private boolean validateLoginForm() {
    String errorInfo = null;
    String username = mEtUsername.getText().toString();
    String password = mEtPassword.getText().toString();

    if (TextUtils.isEmpty(username)) {
      errorInfo = "输入注册手机号";
      mEtUsername.requestFocus();
    } else if (username.length() < 11) {
      errorInfo = "请输入11位手机号";
      mEtUsername.requestFocus();
    } else if (TextUtils.isEmpty(password)) {
      errorInfo = "请输入密码";
      mEtPassword.requestFocus();
    } else if (password.length() < 6) {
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

  private void requestLogin() {
    Map<String, String> map = new HashMap<>();
    map.put("mobile", mEtUsername.getText().toString());
    String password = mEtPassword.getText().toString();
    // a password prefilled from the last login is its md5 already
    if (!password.equals(AppUtils.getPrefs(this).getString("password_md5", ""))) {
      // A prefilled field equals the stored md5 and is sent unchanged; typing a new password makes
      // the field differ, so it is hashed here.
      password = SignUtil.md5Hex(password);
    }
    // Kept so that the 200 case saves exactly the value that was sent, not one worked out again
    // from the field.
    passwordMd5 = password;
    map.put("password", password);

    new LoginRequest(this, handler).login(getLoadingView(), map);
  }

  @OnClick(R.id.tv_register) public void clickRegister() {
    // Request code 0; onActivityResult does not check the code and finishes on any RESULT_OK.
    AppUtils.startActivityForResult(this, RegisterActivity.class, 0);
  }

  @OnClick(R.id.tv_find_password) public void clickFindPassword() {
    AppUtils.startActivity(this, FindPasswordActivity.class);
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == RESULT_OK) {
      finish();
    }
  }

  private static class LoginHandler extends ActivityHandler<LoginActivity> {

    public LoginHandler(LoginActivity activity) {
      super(activity);
    }

    @Override protected void handleMessage(LoginActivity activity, Message msg) {
      switch (msg.what) {
        case 200:
          SharedPreferences.Editor editor = AppUtils.getEditor(activity);
          // Reads the field when the reply arrives, so an edit made while the request was pending
          // is what gets saved.
          editor.putString("username", activity.mEtUsername.getText().toString());
          // no typed password stays on disk, nor one that an earlier version saved
          editor.remove("password");
          editor.putString("password_md5", activity.passwordMd5);
          // commit writes synchronously, so the prefs are stored before finish closes the screen.
          editor.commit();
          ToastUtil.show("登录成功");
          activity.finish();
          break;
        case 201:
          // Leaves the form as it is and shows the String carried in msg.obj.
          ToastUtil.show((String) msg.obj);
          break;
      }
    }
  }
}
