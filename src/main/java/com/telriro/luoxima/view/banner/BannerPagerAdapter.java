/*
 * Supplies the banner pages. It reports Integer.MAX_VALUE pages when there is at least one image
 * URL, so the pager can keep moving forward, and it maps each pager position to an image by
 * position modulo the image count. Each page is an ImageView filled through the shared ImageLoader
 * instance and reused through a ViewHolder tag. Each page also gets a click handler that reports
 * the image index to the listener set here.
 */
package com.telriro.luoxima.view.banner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class BannerPagerAdapter extends RecyclingPagerAdapter {
    private Context context;
    private List<String> imageUrls;
    /**
     * This field is package-private so the click handler can read it at click time; while it is
     * null, clicks are ignored.
     */
    OnPageClickListener clickListener;

    public BannerPagerAdapter(Context context, List<String> imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
        init();
    }

    public interface OnPageClickListener {
        void onPageClick(int position);
    }

    private void init() {
    }

    public int getRealCount() {
        return imageUrls.size();
    }

    /**
     * Example: with 3 URLs, position 1000 gives 1000 % 3 = 1, the second URL.
     */
    final int toRealPosition(int position) {
        int realCount = getRealCount();
        return position % realCount;
    }

    private static class ViewHolder {
        ImageView image;
    }

    @Override
    public int getCount() {
        //设置一个足够大的数值
        int count = imageUrls.size();
        return count == 0 ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = new ImageView(context);
            holder.image = (ImageView) convertView;
            holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //填充图片
        ImageLoader.getInstance().displayImage(imageUrls.get(toRealPosition(position)), holder.image);
        // A new handler is bound on every call because a reused view may now show a different
        // position.
        holder.image.setOnClickListener(new ItemClickListener(this, position));
        return convertView;
    }

    public void setClickListener(OnPageClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
