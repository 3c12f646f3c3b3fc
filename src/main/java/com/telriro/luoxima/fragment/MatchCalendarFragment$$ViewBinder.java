/*
 * Butter Knife binder for MatchCalendarFragment: bind finds rl_title, bt_select_match_type and
 * calendar_view in the source view and assigns them to the fragment's fields, throwing if one is
 * missing. It also wires a debounced click on the button to clickSelectMatchType. unbind sets the
 * three fields to null and leaves the click listener on the button.
 */
package com.telriro.luoxima.fragment;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.telriro.luoxima.R;
import com.telriro.luoxima.view.CommonTitleLayout;
import com.telriro.luoxima.view.datepicker.CalendarView;

// Generated code from Butter Knife. Do not modify!
public class MatchCalendarFragment$$ViewBinder<T extends com.telriro.luoxima.fragment.MatchCalendarFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_title, "field 'mRlTitle'");
    target.mRlTitle = finder.castView(view, R.id.rl_title, "field 'mRlTitle'");
    view = finder.findRequiredView(source, R.id.bt_select_match_type, "field 'mBtSelectMatchType' and method 'clickSelectMatchType'");
    target.mBtSelectMatchType = finder.castView(view, R.id.bt_select_match_type, "field 'mBtSelectMatchType'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clickSelectMatchType();
        }
      });
    view = finder.findRequiredView(source, R.id.calendar_view, "field 'mCalendarView'");
    target.mCalendarView = finder.castView(view, R.id.calendar_view, "field 'mCalendarView'");
  }

  @Override public void unbind(T target) {
    target.mRlTitle = null;
    target.mBtSelectMatchType = null;
    target.mCalendarView = null;
  }
}
