/*
 * Wires the edit-profile layout to EditInfoActivity. Each required view is looked up by id in the
 * source, cast into the matching field of the target, and the submit button gets a listener built
 * from this binder and the target. unbind later clears those fields.
 */
package com.telriro.luoxima.activity.user;

import android.view.View;

import butterknife.ButterKnife;

import com.telriro.luoxima.R;

public class EditInfoActivity$$ViewBinder<T extends EditInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The description strings ("field 'mEtNickname'", "method 'clickSubmit'") only feed Butter
   * Knife's error message when an id is missing from the inflated layout or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_title, "field 'mRlTitle'");
    target.mRlTitle = finder.castView(view, R.id.rl_title, "field 'mRlTitle'");
    view = finder.findRequiredView(source, R.id.et_nickname, "field 'mEtNickname'");
    target.mEtNickname = finder.castView(view, R.id.et_nickname, "field 'mEtNickname'");
    view = finder.findRequiredView(source, R.id.et_signature, "field 'mEtSignature'");
    target.mEtSignature = finder.castView(view, R.id.et_signature, "field 'mEtSignature'");
    view = finder.findRequiredView(source, R.id.et_username, "field 'mEtUsername'");
    target.mEtUsername = finder.castView(view, R.id.et_username, "field 'mEtUsername'");
    view = finder.findRequiredView(source, R.id.et_id_card_num, "field 'mEtIdCardNum'");
    target.mEtIdCardNum = finder.castView(view, R.id.et_id_card_num, "field 'mEtIdCardNum'");
    view = finder.findRequiredView(source, R.id.bt_submit, "method 'clickSubmit'");
    view.setOnClickListener(new EditInfoSubmitListener(this, target));
  }

  /**
   * Only the five view fields are nulled; the submit button's listener is left in place.
   */
  @Override public void unbind(T target) {
    target.mRlTitle = null;
    target.mEtNickname = null;
    target.mEtSignature = null;
    target.mEtUsername = null;
    target.mEtIdCardNum = null;
  }
}
