/*
 * Banner pager that advances itself on a timer. start() clears any pending tick and posts one at
 * once. Each tick moves one page forward and posts the next tick after interval milliseconds, so
 * at most one tick is pending. The loop stops when the view is detached, and the handler holds the
 * pager only weakly so a queued tick does not keep it alive. setAdapter must have run with a
 * BannerPagerAdapter before the first tick, since each tick reads the image count.
 */
package com.telriro.luoxima.view.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.lang.ref.WeakReference;

public class BannerViewPager extends ViewPager {

    private BannerPagerAdapter adapter;
    private AutoScrollHandler handler = new AutoScrollHandler(this);
    /**
     * Delay between ticks in milliseconds, 5000 by default; a new value applies from the next tick
     * scheduled.
     */
    private int interval = 5000;

    private static class AutoScrollHandler extends Handler {

        private final WeakReference<BannerViewPager> viewPager;

        private AutoScrollHandler(BannerViewPager viewPager) {
            this.viewPager = new WeakReference<BannerViewPager>(viewPager);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    BannerViewPager viewPager = this.viewPager.get();
                    // The reference is null once the pager has been collected; the loop then ends
                    // because no further tick is posted.
                    if (viewPager != null) {
                        viewPager.scrollToNext();
                        viewPager.scheduleNext();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BannerViewPager(Context context) {
        super(context);
    }

    private void scrollToNext() {
        // With one image or none, the tick still reschedules but the page stays put.
        if (adapter.getRealCount() > 1) {
            setCurrentItem(getCurrentItem() + 1);
        }
    }

    //发送通知，聚焦下一个
    private void scheduleNext() {
        handler.removeMessages(0);
        handler.sendEmptyMessageDelayed(0, interval);
    }

    public void start() {
        handler.removeMessages(0);
        handler.sendEmptyMessage(0);
    }

    @Override
    protected void onDetachedFromWindow() {
        // The screen is gone: stop the loop.
        handler.removeMessages(0);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Asks every ancestor not to intercept the current gesture, so an enclosing scrolling view
        // does not take it from the banner.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        if (!(adapter instanceof BannerPagerAdapter)) {
            throw new RuntimeException("view pager adapter should be BannerPagerAdapter");
        }
        this.adapter = (BannerPagerAdapter) adapter;
    }

    public void setScrollInterval(int millis) {
        this.interval = millis;
    }

}
