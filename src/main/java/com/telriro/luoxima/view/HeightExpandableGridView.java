/*
 * GridView that measures itself tall enough to show every cell at once instead of scrolling, then
 * pins that height into its layout params.
 */
package com.telriro.luoxima.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class HeightExpandableGridView extends GridView {
	public HeightExpandableGridView(Context context) {
		super(context);
	}

	public HeightExpandableGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HeightExpandableGridView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Integer.MAX_VALUE >> 2 is 2^30 - 1, the largest size a MeasureSpec can carry beside its
		// two mode bits. AT_MOST with that size is therefore effectively unbounded.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);

		super.onMeasure(widthMeasureSpec, expandSpec);
		getLayoutParams().height = getMeasuredHeight();
	}
}
