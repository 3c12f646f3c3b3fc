/*
 * Title bar view that inflates layout_title into itself. It exposes setters for the title text and
 * for an optional right-hand text action, and has a back button that closes the hosting Activity.
 */
package com.telriro.luoxima.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telriro.luoxima.R;

public class CommonTitleLayout extends RelativeLayout implements View.OnClickListener {

	private Context context;
	private LinearLayout backButton;
	private TextView rightTextView;
	private TextView titleView;

	public CommonTitleLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// Passing this as root attaches the inflated views directly to this layout, so v is this
		// view itself.
		View v = View.inflate(this.context, R.layout.layout_title, this);
		backButton = (LinearLayout) v.findViewById(R.id.ll_back);
		backButton.setOnClickListener(this);
		titleView = (TextView) v.findViewById(R.id.tv_title);
		rightTextView = (TextView) v.findViewById(R.id.tv_right);
	}

	public void hideBackButton() {
		// INVISIBLE keeps the button's space in the layout. It also makes isShown false, so
		// onClick stops finishing the Activity.
		backButton.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_back:
			// Finishing happens only when the context passed at construction is an Activity.
			if (backButton.isShown() && (context instanceof Activity))
				((Activity) context).finish();
			break;
		default:
			break;
		}
	}

	public void setOnRightTextClickListener(View.OnClickListener onRightTextClickListener) {
		rightTextView.setOnClickListener(onRightTextClickListener);
	}

	public void setRightText(String rightText) {
		rightTextView.setVisibility(View.VISIBLE);
		rightTextView.setText(rightText);
	}

	public void setTitle(String title) {
		titleView.setText(title);
	}
}
