/*
 * Keeps detached pages for reuse, grouped by view type and keyed by the position they last held.
 * The adapter files removed pages with addScrapView. getScrapView hands one back, preferring the
 * page last shown at the same position, and returns null when none is stored so that a new view
 * gets created. setViewTypeCount must be called first, because it builds the per-type stores the
 * other methods read. moveToScrap files the active slots into the stores and then trims each store
 * to the number of active slots.
 */
package com.telriro.luoxima.view.banner;

import android.os.Build;
import android.util.SparseArray;
import android.view.View;

/**
 * View回收站，一个空View列表，在创建全新的View时会被利用到。
 */
public class ViewRecycler {
    private View[] activeViews = new View[0];
    private int[] activeViewTypes = new int[0];
    private SparseArray<View> scrapViews;
    private int viewTypeCount;
    private SparseArray<View>[] scrapViewsByType;

    /**
     * SparseArray keeps its keys in ascending order, so the fallback takes the entry with the
     * largest key. Example: with keys 2 and 5, asking for 5 returns that view, and asking for 7
     * also returns the view at key 5. The returned view is removed from the store.
     */
    static View getFromScrap(SparseArray<View> scrapViews, int position) {
        int size = scrapViews.size();
        if (size > 0) {
            View result;
            for (int i = 0; i < size; ++i) {
                int fromPosition = scrapViews.keyAt(i);
                result = scrapViews.get(fromPosition);
                if (fromPosition == position) {
                    scrapViews.remove(fromPosition);
                    return (result);
                }
            }
            result = scrapViews.valueAt(size - 1);
            scrapViews.remove(scrapViews.keyAt(size - 1));
            return (result);
        } else {
            return (null);
        }
    }

    /**
     * 去除掉部分scrap View
     */
    private void trimScrapViews() {
        int activeCount = activeViews.length;
        int count = viewTypeCount;
        SparseArray<View>[] scraps = scrapViewsByType;
        for (int j = 0; j < count; j++) {
            SparseArray<View> scrap = scraps[j];
            int scrapCount = scrap.size();
            // Entries beyond the number of active slots are dropped from the highest key down;
            // with 5 stored and 2 slots, the 3 highest-keyed entries go.
            int scrapExtras = scrapCount - activeCount;
            int index = scrapCount - 1;
            for (int i = 0; i < scrapExtras; i++) {
                scrap.remove(scrap.keyAt(index));
                index--;
            }
        }
    }

    protected boolean isValidViewType(int viewType) {
        return viewType >= 0;
    }

    View getScrapView(int position, int viewType) {
        // With a single type, scrapViews is the same store as scrapViewsByType[0], so the lookup
        // skips the array. A type out of range yields null.
        if (viewTypeCount == 1) {
            return (getFromScrap(scrapViews, position));
        } else {
            if (viewType >= 0 && viewType < scrapViewsByType.length) {
                return (getFromScrap(scrapViewsByType[viewType], position));
            }
        }
        return (null);
    }

    public void setViewTypeCount(int viewTypeCount) {
        if (viewTypeCount < 1) {
            throw new IllegalArgumentException("Can't have a viewTypeCount < 1");
        }
        @SuppressWarnings("unchecked")
        SparseArray<View>[] scrapViews = new SparseArray[viewTypeCount];
        for (int i = 0; i < viewTypeCount; i++) {
            scrapViews[i] = new SparseArray<View>();
        }

        this.viewTypeCount = viewTypeCount;
        this.scrapViews = scrapViews[0];
        this.scrapViewsByType = scrapViews;
    }

    /**
     * 将视图移动到回收站
     */
    void moveToScrap() {
        View[] activeViews = this.activeViews;
        int[] activeViewTypes = this.activeViewTypes;

        final int count = activeViews.length;
        final boolean multipleTypes = viewTypeCount > 1;
        SparseArray<View> scrapViews = this.scrapViews;

        for (int i = count - 1; i >= 0; i--) {
            final View victim = activeViews[i];
            if (victim != null) {
                final int whichScrap = activeViewTypes[i];

                activeViews[i] = null;
                activeViewTypes[i] = -1;

                // Negative types, such as the ignore type -1, are cleared from the slot but not
                // kept.
                if (isValidViewType(whichScrap)) {
                    if (multipleTypes) {
                        scrapViews = this.scrapViewsByType[whichScrap];
                    }

                    scrapViews.put(i, victim);

                    // setAccessibilityDelegate exists from API 14; clearing it drops a delegate
                    // left over from the view's previous use.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                        victim.setAccessibilityDelegate(null);
                    }
                }
            }
        }

        trimScrapViews();
    }

    void addScrapView(View victim, int position, int viewType) {
        if (viewTypeCount == 1) {
            // put replaces an earlier view at the same position, so each store keeps one view per
            // position.
            scrapViews.put(position, victim);
        } else {
            scrapViewsByType[viewType].put(position, victim);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            victim.setAccessibilityDelegate(null);
        }
    }
}
