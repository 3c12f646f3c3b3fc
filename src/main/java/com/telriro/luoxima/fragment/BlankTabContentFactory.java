/*
 * Supplies a new, empty View as the content of every tab, whatever its tag, built with the Context
 * given at construction.
 */
package com.telriro.luoxima.fragment;

import android.content.Context;
import android.view.View;
import android.widget.TabHost;

/**
 * 空的Tab内容
 */
public class BlankTabContentFactory implements TabHost.TabContentFactory {

	private Context context;

	public BlankTabContentFactory(Context context) {
		this.context = context;
	}

	@Override
	public View createTabContent(String tag) {
		return new View(context);
	}
}
