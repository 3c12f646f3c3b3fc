/*
 * Fills an AddressAdapter.ViewHolder's six view fields from a row view and clears them again. bind
 * runs one find-then-cast pair per field against source, the row view the holder's constructor
 * passes to ButterKnife.bind. unbind sets the same six fields back to null.
 */
package com.telriro.luoxima.adapter.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telriro.luoxima.R;

public class AddressAdapter$ViewHolder$$ViewBinder<T extends AddressAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent, and castView
    // converts to the field's declared type; the quoted text names the field in the resulting
    // error message.
    view = finder.findRequiredView(source, R.id.tv_username, "field 'mTvUsername'");
    target.mTvUsername = finder.castView(view, R.id.tv_username, "field 'mTvUsername'");
    view = finder.findRequiredView(source, R.id.tv_user_number, "field 'mTvUserNumber'");
    target.mTvUserNumber = finder.castView(view, R.id.tv_user_number, "field 'mTvUserNumber'");
    view = finder.findRequiredView(source, R.id.tv_address_region, "field 'mTvAddressRegion'");
    target.mTvAddressRegion = finder.castView(view, R.id.tv_address_region, "field 'mTvAddressRegion'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'mTvAddress'");
    target.mTvAddress = finder.castView(view, R.id.tv_address, "field 'mTvAddress'");
    view = finder.findRequiredView(source, R.id.iv_selected, "field 'mIvSelected'");
    target.mIvSelected = finder.castView(view, R.id.iv_selected, "field 'mIvSelected'");
    view = finder.findRequiredView(source, R.id.ll_set_default, "field 'mLlSetDefault'");
    target.mLlSetDefault = finder.castView(view, R.id.ll_set_default, "field 'mLlSetDefault'");
  }

  /**
   * After this, any setText or setImageResource on the holder would hit a null field until bind
   * runs again.
   */
  @Override public void unbind(T target) {
    target.mTvUsername = null;
    target.mTvUserNumber = null;
    target.mTvAddressRegion = null;
    target.mTvAddress = null;
    target.mIvSelected = null;
    target.mLlSetDefault = null;
  }
}
