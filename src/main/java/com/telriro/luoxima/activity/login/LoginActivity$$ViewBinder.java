/*
 * Binds LoginActivity. bind stores the title, username and password views in the activity's fields
 * and attaches click listeners to the login button and the register and find-password views, which
 * get no field. Each lookup's quoted description appears in ButterKnife's error when that id is
 * missing, so bind stops at the first absent view.
 */
package com.telriro.luoxima.activity.login;

import android.view.View;

import butterknife.ButterKnife;

import com.telriro.luoxima.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_title, "field 'mRlTitle'");
    target.mRlTitle = finder.castView(view, R.id.rl_title, "field 'mRlTitle'");
    view = finder.findRequiredView(source, R.id.et_username, "field 'mEtUsername'");
    target.mEtUsername = finder.castView(view, R.id.et_username, "field 'mEtUsername'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'mEtPassword'");
    target.mEtPassword = finder.castView(view, R.id.et_password, "field 'mEtPassword'");
    view = finder.findRequiredView(source, R.id.bt_login, "method 'clickSubmitLogin'");
    view.setOnClickListener(new LoginSubmitListener(this, target));
    view = finder.findRequiredView(source, R.id.tv_register, "method 'clickRegister'");
    view.setOnClickListener(new LoginRegisterListener(this, target));
    view = finder.findRequiredView(source, R.id.tv_find_password, "method 'clickFindPassword'");
    view.setOnClickListener(new LoginFindPasswordListener(this, target));
  }

  @Override
  public void unbind(T target) {
    // Clears only the three fields; the three click listeners stay on their views.
    target.mRlTitle = null;
    target.mEtUsername = null;
    target.mEtPassword = null;
  }
}
