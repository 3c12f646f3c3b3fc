/*
 * Wires a SelectTypeAdapter.ViewHolder to one row's views. bind finds and casts the text and
 * check-mark views by id, failing on a missing id, and unbind clears both fields.
 */
package com.telriro.luoxima.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.telriro.luoxima.R;

public class SelectTypeAdapter$ViewHolder$$ViewBinder<T extends SelectTypeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field in the exception when the id is missing.
    view = finder.findRequiredView(source, R.id.tv_type, "field 'mTvType'");
    target.mTvType = finder.castView(view, R.id.tv_type, "field 'mTvType'");
    view = finder.findRequiredView(source, R.id.iv_selected, "field 'mIvSelected'");
    target.mIvSelected = finder.castView(view, R.id.iv_selected, "field 'mIvSelected'");
  }

  @Override public void unbind(T target) {
    target.mTvType = null;
    target.mIvSelected = null;
  }
}
