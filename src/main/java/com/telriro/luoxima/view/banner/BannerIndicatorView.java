/*
 * Draws one dot per banner image in a single row, filling the dot of the current image in a darker
 * color. setViewPager must come first: it checks the adapter type and registers this view as the
 * pager's page-change listener. Until then, measuring keeps the offered size and drawing paints
 * nothing. Measuring and drawing both read the image count from the adapter and share radius and
 * spacing, so the measured size matches the drawn row. Each page selection triggers a redraw,
 * which maps the pager's current position back to a dot index.
 */
package com.telriro.luoxima.view.banner;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.telriro.luoxima.R;

/**
 * 圆点指示器
 */
public class BannerIndicatorView extends View implements ViewPager.OnPageChangeListener {

    /**
     * Unselected dots use the lighter color and the current dot the darker one; the constructor
     * sets both colors.
     */
    private final Paint normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private ViewPager viewPager;

    /**
     * Both sizes are raw pixels, not scaled by screen density: 8 for the radius and 12 for the gap
     * between dots.
     */
    private float radius;
    private float spacing;

    private int toRealPosition(int position) {
        BannerPagerAdapter adapter = (BannerPagerAdapter) viewPager.getAdapter();
        // Pager positions run far past the image count. With 3 images, position 7 maps to dot 1.
        // With no images there is no dot: 0.
        return adapter.getRealCount() == 0 ? 0 : position % adapter.getRealCount();
    }

    public BannerIndicatorView(Context context) {
        this(context, null);
    }

    public BannerIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerIndicatorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        Resources resource = getResources();
        int normalColor = resource.getColor(R.color.light_gray);
        int selectedColor = resource.getColor(R.color.gray);
        normalPaint.setAntiAlias(true);

        normalPaint.setColor(normalColor);
        selectedPaint.setAntiAlias(true);
        selectedPaint.setColor(selectedColor);
        radius = 8;
        spacing = 12;
    }

    //按圆点个数计算宽度
    private int measureWidth(int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        // With EXACTLY the parent's size is kept; otherwise the width comes from the dot count.
        // Example: 3 dots and no padding give 8*2*3 + 2*12 + 1 = 73 pixels.
        if (specMode != MeasureSpec.EXACTLY) {
            if (viewPager != null) {
                BannerPagerAdapter adapter = (BannerPagerAdapter) viewPager.getAdapter();
                int realCount = adapter.getRealCount();
                if (realCount == 0) {
                    specSize = 0;
                } else {
                    specSize = (int) (getPaddingLeft() + getPaddingRight()
                            + (radius * 2) * realCount + (realCount - 1) * spacing + 1);
                }
            }
        }
        return specSize;
    }

    private int measureHeight(int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        // Height is one dot diameter plus the vertical padding plus 1, so 17 pixels with no
        // padding.
        if (specMode != MeasureSpec.EXACTLY) {
            if (viewPager != null) {
                BannerPagerAdapter adapter = (BannerPagerAdapter) viewPager.getAdapter();
                int realCount = adapter.getRealCount();
                if (realCount == 0) {
                    specSize = 0;
                } else {
                    specSize = (int) (getPaddingTop() + getPaddingBottom() + radius * 2 + 1);
                }
            }
        }
        return specSize;
    }

    //绘制
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewPager != null) {
            int realCount = ((BannerPagerAdapter) viewPager.getAdapter()).getRealCount();
            int currentItem = toRealPosition(viewPager.getCurrentItem());
            // dotX is the left edge of the current dot, measured from the left padding. Each step
            // advances one diameter plus the gap, so with no padding three dot centers fall at 8,
            // 36 and 64.
            float dotX = 0;
            for (int i = 0; i < realCount; i++) {
                if (i == currentItem) {
                    canvas.drawCircle(dotX + radius + getPaddingLeft(), radius + getPaddingTop(),
                            radius, selectedPaint);
                } else {
                    canvas.drawCircle(dotX + radius + getPaddingLeft(), radius + getPaddingTop(),
                            radius, normalPaint);
                }
                dotX = dotX + radius * 2 + spacing;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Only the dot colors depend on the page, so a redraw is enough; the size depends on the
        // image count alone.
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public void setViewPager(ViewPager viewPager) {
        if (viewPager == null) {
            throw new IllegalArgumentException("view pager can not be null");
        }
        // This check keeps the adapter casts in measuring and drawing valid.
        if (!(viewPager.getAdapter() instanceof BannerPagerAdapter)) {
            throw new RuntimeException("view pager adapter should be BannerPagerAdapter");
        }
        this.viewPager = viewPager;
        // setOnPageChangeListener holds a single listener, so this replaces any listener set the
        // same way before.
        this.viewPager.setOnPageChangeListener(this);
    }

}
