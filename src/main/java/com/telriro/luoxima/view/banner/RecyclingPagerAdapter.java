package com.telriro.luoxima.view.banner;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

/**
 * A version of {@link android.support.v4.view.PagerAdapter} that has built-in recycling of views like
 * {@link android.widget.BaseAdapter}. Subclasses of this class must implement
 * {@link #getView(int, View, ViewGroup)} instead of {@link #instantiateItem(ViewGroup, int)}
 * to provide views for this PagerAdapter.
 */
public abstract class RecyclingPagerAdapter extends PagerAdapter {

    private final ViewRecycler viewRecycler;

    public RecyclingPagerAdapter() {
        this(new ViewRecycler());
    }

    RecyclingPagerAdapter(ViewRecycler viewRecycler) {
        this.viewRecycler = viewRecycler;
        // This runs inside the constructor, before subclass fields are set. An override of
        // getViewTypeCount must not read them, and it must return at least 1 or setViewTypeCount
        // throws.
        this.viewRecycler.setViewTypeCount(getViewTypeCount());
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);

        // A removed page goes to the recycler keyed by position and type. Type -1 is dropped.
        int viewType = getItemViewType(position);
        // -1: 该类型的view不回收
        if (viewType != Adapter.IGNORE_ITEM_VIEW_TYPE) {
            viewRecycler.addScrapView(view, position, viewType);
        }
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        int viewType = getItemViewType(position);
        // Type -1 always gets a new view from getView.
        View scrapView = viewType == Adapter.IGNORE_ITEM_VIEW_TYPE ? null :
                viewRecycler.getScrapView(position, viewType);
        View view = getView(position, scrapView, container);
        // The view is both the child added to the container and the page key, and isViewFromObject
        // relies on that identity.
        container.addView(view);
        return view;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void notifyDataSetChanged() {
        // Active views go to scrap before the pager asks for pages again.
        viewRecycler.moveToScrap();
        super.notifyDataSetChanged();
    }

    /**
     * Return the number of types of Views that will be returned by {@link #getView(int, View, ViewGroup)}.
     * You should override this method if getView() returns more than one type of view.
     *
     * @return
     * 返回PagerAdapter对应的item的种类, i.e. the number of types of Views that
     * {@linkplain #getView(int, View, ViewGroup) getView()} can return. So if your getView() returns
     * a fixed type of view (e.g., an ImageView), you can leave this method as is. One of the benefits
     * of implementing getItemViewType() and getViewTypeCount() is that the Adapter will not recycle
     * view if the requested view type is different from the type of the convertView, which is
     * especially useful for {@linkplain #getView(int, View, ViewGroup) getView()} implementations
     * with more complex layouts. If getView() can return multiple types of views, make sure
     * to override {@linkplain #getItemViewType(int) getItemViewType()} as well.
     */
    public int getViewTypeCount() {
        return 1;
    }

    /**
     * Get the type of View that will be created by {@link #getView(int, View, ViewGroup)} for the specified item.
     *
     * @param position The position of the item within the adapter's data set whose view type we want.
     * @return An integer representing the type of View. Two views should share the same type if one
     * can be converted to the other in {@link #getView(int, View, ViewGroup)}.
     * Note: Integers must be in the range 0 to {@link #getViewTypeCount} - 1. -1
     * can also be returned to skip recycling.
     */
    public int getItemViewType(int position) {
        // With more than one type, a value outside 0..count-1 other than -1 makes addScrapView
        // index past its array.
        return 0;
    }

    /**
     * @param position
     * 每个item的位置
     * @param convertView
     * 可重用的旧view，如果不为null可以直接使用而不用再次创建
     * @param parent
     * 父容器
     * @return
     * 返回对应位置的view
     */
    public abstract View getView(int position, View convertView, ViewGroup parent);

    /**
     * Android提供一个方法，把未使用的View放进一个所谓的回收站。回收站即一个空View列表，在创建全新的View时会被利用到。
     */
}
