/*
 * Stand-in for the pull-to-refresh library's list (com.peterwang.pull2refresh), which no registry
 * serves: a refreshable ListView. Own code. The list carries one (empty, not clickable) header row
 * above the items, so item positions start at 1.
 */
package com.peterwang.pull2refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView list = new ListView(context, attrs);
        list.addHeaderView(new View(context), null, false);
        return list;
    }
}
