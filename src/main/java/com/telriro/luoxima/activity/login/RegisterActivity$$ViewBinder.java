/*
 * Wires RegisterActivity's views when bind runs. Each id is looked up as a required view and cast
 * into the matching field. The send-code and register buttons also get a debounced listener that
 * calls sendAuthCode or submitRegister on the target. unbind later clears every field that bind
 * filled, so the fields should not be used after unbind.
 */
package com.telriro.luoxima.activity.login;

import android.view.View;

import butterknife.ButterKnife;

import com.telriro.luoxima.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source, and the quoted text names the
    // field or method in that error message.
    view = finder.findRequiredView(source, R.id.rl_title, "field 'mRlTitle'");
    target.mRlTitle = finder.castView(view, R.id.rl_title, "field 'mRlTitle'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'mEtPhone'");
    target.mEtPhone = finder.castView(view, R.id.et_phone, "field 'mEtPhone'");
    view = finder.findRequiredView(source, R.id.bt_send_auth_code, "field 'mBtSendAuthCode' and method 'sendAuthCode'");
    target.mBtSendAuthCode = finder.castView(view, R.id.bt_send_auth_code, "field 'mBtSendAuthCode'");
    // The listener must be attached here, because the next lookup reassigns view to a different
    // widget.
    view.setOnClickListener(new RegisterSendCodeListener(this, target));
    view = finder.findRequiredView(source, R.id.et_auth_code, "field 'mEtAuthCode'");
    target.mEtAuthCode = finder.castView(view, R.id.et_auth_code, "field 'mEtAuthCode'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'mEtPassword'");
    target.mEtPassword = finder.castView(view, R.id.et_password, "field 'mEtPassword'");
    view = finder.findRequiredView(source, R.id.et_check_password, "field 'mEtCheckPassword'");
    target.mEtCheckPassword = finder.castView(view, R.id.et_check_password, "field 'mEtCheckPassword'");
    view = finder.findRequiredView(source, R.id.bt_register, "field 'mBtRegister' and method 'submitRegister'");
    target.mBtRegister = finder.castView(view, R.id.bt_register, "field 'mBtRegister'");
    view.setOnClickListener(new RegisterSubmitListener(this, target));
  }

  /**
   * Sets each field that bind assigned back to null, so the activity stops holding its view
   * references.
   */
  @Override public void unbind(T target) {
    target.mRlTitle = null;
    target.mEtPhone = null;
    target.mBtSendAuthCode = null;
    target.mEtAuthCode = null;
    target.mEtPassword = null;
    target.mEtCheckPassword = null;
    target.mBtRegister = null;
  }
}
