/*
 * Dialog whose Builder collects a title, a message or custom view, and up to two buttons; create
 * then inflates custom_dialog and applies them. Button clicks reach the caller's DialogInterface
 * listeners through PositiveClickListener and NegativeClickListener, which read the builder's
 * package-visible listener fields. The Builder's context must be an Activity, because create sizes
 * the window from that Activity's display.
 */
package com.telriro.luoxima.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telriro.luoxima.R;

public class CustomDialog extends Dialog {

	public CustomDialog(Context context, int theme) {
		super(context, theme);
	}

	public static class Builder {
		private Context context;
		private String title = "提示";
		private String positiveText;
		private String negativeText;
		private String message;
		private View customView;
		private Boolean showTitleIcon = false;

		private boolean positiveOrange = false;
		private boolean showTitle = true;

		/**
		 * Read at click time by the click listener classes. A button whose listener is null gets
		 * no click handler from create.
		 */
		DialogInterface.OnClickListener positiveListener;
		DialogInterface.OnClickListener negativeListener;

		public Builder(Context context) {
			this.context = context;
		}

		private void centerDialog(Context context, CustomDialog dialog) {
			// The cast throws ClassCastException for a context that is not an Activity, such as an
			// application context.
			Activity activity = (Activity) context;
			Display display = activity.getWindowManager().getDefaultDisplay();
			LayoutParams params = dialog.getWindow().getAttributes();
			// Width is 90% of the display width, truncated: a 1080-pixel-wide display gives 972.
			// The gravity keeps the window centred.
			params.width = (int) (display.getWidth() * 0.9);
			params.gravity = Gravity.CENTER;
			dialog.getWindow().setAttributes(params);
		}

		public Builder withTitleIcon() {
			this.showTitleIcon = true;
			return this;
		}

		public Builder setCustomView(View v) {
			this.customView = v;
			return this;
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		/**
		 * Rendered as HTML, in place of any custom view.
		 */
		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
			this.positiveText = text;
			this.positiveListener = listener;
			return this;
		}

		public Builder makePositiveOrange() {
			this.positiveOrange = true;
			return this;
		}

		public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
			this.negativeText = text;
			this.negativeListener = listener;
			return this;
		}

		public CustomDialog create() {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			CustomDialog cd = new CustomDialog(context, R.style.dialog);
			View layout = inflater.inflate(R.layout.custom_dialog, null);
			cd.addContentView(layout, new WindowManager.LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT));
			if (showTitle) {
				((TextView) layout.findViewById(R.id.title)).setText(title);
			} else {
				layout.findViewById(R.id.title_layout).setVisibility(View.GONE);
			}
			// A button with no text is hidden. The orange style is applied only when the positive
			// button also has a listener.
			if (positiveText != null) {
				((Button) layout.findViewById(R.id.positive_button)).setText(positiveText);
				if (positiveListener != null) {
					layout.findViewById(R.id.positive_button)
							.setOnClickListener(new PositiveClickListener(this, cd));
					if (positiveOrange) {
						layout.findViewById(R.id.positive_button)
								.setBackgroundResource(R.drawable.bt_orange);
						((Button) layout.findViewById(R.id.positive_button)).setTextColor(context
								.getResources().getColor(R.color.custom_button));
					}
				}
			} else {
				layout.findViewById(R.id.positive_button).setVisibility(View.GONE);
			}

			if (negativeText != null) {
				((Button) layout.findViewById(R.id.negative_button)).setText(negativeText);
				if (negativeListener != null) {
					layout.findViewById(R.id.negative_button)
							.setOnClickListener(new NegativeClickListener(this, cd));
				}
			} else {
				layout.findViewById(R.id.negative_button).setVisibility(View.GONE);
			}

			// A message takes precedence over a custom view. The custom view replaces every child
			// of the content container and is centred at its own wrapped size.
			if (message != null) {
				((TextView) layout.findViewById(R.id.message)).setText(Html.fromHtml(message));
			} else if (customView != null) {
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				params.gravity = Gravity.CENTER;
				((LinearLayout) layout.findViewById(R.id.content)).removeAllViews();
				((LinearLayout) layout.findViewById(R.id.content)).addView(customView,
						params);
			}
			
			// Without withTitleIcon, the icon is removed and the title text turns gray.
			if(!showTitleIcon) {
				layout.findViewById(R.id.title_icon).setVisibility(View.GONE);
				((TextView) layout.findViewById(R.id.title)).setTextColor(context.getResources().getColor(R.color.gray));
			}

			cd.setContentView(layout);
			centerDialog(context, cd);
			return cd;
		}

	}

}
