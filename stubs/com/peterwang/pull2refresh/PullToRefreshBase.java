/*
 * Stand-in for the pull-to-refresh library the app imports (com.peterwang.pull2refresh), which no
 * registry serves. Own code with only the members the app calls: a vertical LinearLayout around
 * the refreshable view; pulling that view down from its top fires the listener, and a
 * "正在刷新..." line shows until j() ends the refresh.
 */
package com.peterwang.pull2refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T refreshableView;
    private final TextView indicator;
    private final int touchSlop;
    private final int pullDistance;
    private OnRefreshListener<T> listener;
    private boolean refreshing;
    private boolean pulling;
    private float startY;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The layout's attributes (columns, divider, padding...) go to the inner view as well,
        // so the padding is kept there only, and the id stays on this wrapper only.
        setPadding(0, 0, 0, 0);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        pullDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
        indicator = new TextView(context);
        indicator.setGravity(Gravity.CENTER);
        int pad = pullDistance / 5;
        indicator.setPadding(pad, pad, pad, pad);
        indicator.setVisibility(GONE);
        refreshableView = createRefreshableView(context, attrs);
        refreshableView.setId(NO_ID);
        addView(indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        this.listener = listener;
    }

    /** Ends the refresh that is running. */
    public void j() {
        refreshing = false;
        pulling = false;
        indicator.setVisibility(GONE);
    }

    private boolean isReadyForPull() {
        if (!(refreshableView instanceof AbsListView)) {
            return refreshableView.getScrollY() == 0;
        }
        AbsListView list = (AbsListView) refreshableView;
        return list.getChildCount() == 0
                || (list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= 0);
    }

    private boolean startPullIfDown(float y) {
        if (!pulling && !refreshing && y - startY > touchSlop && isReadyForPull()) {
            pulling = true;
        }
        return pulling;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                pulling = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                return startPullIfDown(ev.getY());
            default:
                return pulling;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - startY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Nothing inside took the touch (an empty list): follow it here.
                startY = ev.getY();
                pulling = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (startPullIfDown(ev.getY())) {
                    indicator.setText(dy > pullDistance ? "松开刷新" : "下拉刷新");
                    indicator.setVisibility(VISIBLE);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (pulling) {
                    pulling = false;
                    if (dy > pullDistance) {
                        refreshing = true;
                        indicator.setText("正在刷新...");
                        indicator.setVisibility(VISIBLE);
                        if (listener != null) {
                            listener.onRefresh(this);
                        }
                    } else {
                        indicator.setVisibility(GONE);
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                pulling = false;
                if (!refreshing) {
                    indicator.setVisibility(GONE);
                }
                return true;
            default:
                return true;
        }
    }
}
