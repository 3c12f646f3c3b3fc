/*
 * Draws one month as a seven-column, six-row grid and lets the user pick only days that appear in
 * the supplied list. onDraw and onTap use the same cell mapping built on getFirstColumn, so
 * drawing and hit-testing stay in step. The shown month starts at the current one. onLeftClick and
 * onRightClick step it across year boundaries, and showMonth then clears the selection and
 * refreshes the caption. A touch counts as a tap only if the finger moved less than the touch slop
 * on both axes between down and up.
 */
package com.telriro.luoxima.view.datepicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import com.telriro.luoxima.R;
import com.telriro.luoxima.util.ToastUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 月份日期表: one month in 6 rows of 7 days, Sunday first (the weekday header is in the layout).
 * Days in the list have a filled circle; a tap on one of them selects it and tells the listener.
 * mSelMonth is zero-based, CalendarDay.month one-based.
 */
public class MonthDateView extends View {

    private static final int NUM_COLUMNS = 7;
    private static final int NUM_ROWS = 6;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Fixed at 40dp; onMeasure asks for six of these as its height.
     */
    private final int rowHeight;
    private final int touchSlop;
    private final int markColor;
    private final int selectedColor;

    private int mSelYear;
    private int mSelMonth;
    /**
     * 0 while no day of the shown month is selected.
     */
    private int mSelDay;
    private float downX;
    private float downY;

    private TextView textView;
    private List<CalendarDay> selectedDayList = new ArrayList<>();
    private DateClickListener dateClick;

    public interface DateClickListener {
        void onDateClick();
    }

    public MonthDateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rowHeight = ToastUtil.dp2px(context, 40);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        markColor = getResources().getColor(R.color.orange);
        selectedColor = getResources().getColor(R.color.gray);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                getResources().getDisplayMetrics()));
        Calendar calendar = Calendar.getInstance();
        mSelYear = calendar.get(Calendar.YEAR);
        mSelMonth = calendar.get(Calendar.MONTH);
    }

    /**
     * Weekday column (0 = Sunday) of the 1st of the shown month.
     */
    private int getFirstColumn() {
        Calendar calendar = Calendar.getInstance();
        // Clearing first drops the current time fields, so only the date that is set matters.
        calendar.clear();
        calendar.set(mSelYear, mSelMonth, 1);
        // DAY_OF_WEEK is 1 for Sunday, so the result is 0 to 6. A month starting on Wednesday (4)
        // gives column 3.
        return calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
    }

    private int getDaysOfMonth() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(mSelYear, mSelMonth, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private boolean isMarked(int day) {
        for (CalendarDay d : selectedDayList) {
            // Adds 1 because CalendarDay months are one-based.
            if (d.year == mSelYear && d.month == mSelMonth + 1 && d.day == day) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // An exact height from the parent wins; otherwise the view asks for six rows.
        int height = resolveSize(NUM_ROWS * rowHeight, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float columnWidth = getWidth() / (float) NUM_COLUMNS;
        // 40 percent of the smaller cell side keeps neighbouring circles from touching.
        float radius = Math.min(columnWidth, rowHeight) * 0.4f;
        // ascent is negative and descent positive, so subtracting their mean centres the digits on
        // y.
        float textOffset = (paint.ascent() + paint.descent()) / 2;
        int firstColumn = getFirstColumn();
        int days = getDaysOfMonth();
        for (int day = 1; day <= days; day++) {
            // With firstColumn 3, day 10 is cell 12, which is column 5, row 1.
            int cell = firstColumn + day - 1;
            float x = (cell % NUM_COLUMNS + 0.5f) * columnWidth;
            float y = (cell / NUM_COLUMNS + 0.5f) * rowHeight;
            boolean circled = true;
            // The selected colour takes precedence over the mark colour.
            if (day == mSelDay) {
                paint.setColor(selectedColor);
            } else if (isMarked(day)) {
                paint.setColor(markColor);
            } else {
                circled = false;
            }
            if (circled) {
                canvas.drawCircle(x, y, radius, paint);
            }
            paint.setColor(circled ? Color.WHITE : Color.DKGRAY);
            canvas.drawText(String.valueOf(day), x, y - textOffset, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (Math.abs(event.getX() - downX) < touchSlop
                        && Math.abs(event.getY() - downY) < touchSlop) {
                    onTap(event.getX(), event.getY());
                }
                break;
        }
        // Consuming every event, including the down, is what brings the matching up here.
        return true;
    }

    private void onTap(float x, float y) {
        int column = (int) (x / (getWidth() / (float) NUM_COLUMNS));
        int row = (int) (y / rowHeight);
        if (column < 0 || column >= NUM_COLUMNS || row < 0 || row >= NUM_ROWS) {
            return;
        }
        // The inverse of the drawing mapping: row 1, column 5 with firstColumn 3 gives 7 + 5 - 3 +
        // 1 = 10.
        int day = row * NUM_COLUMNS + column - getFirstColumn() + 1;
        // Blank cells before the 1st or after the last day, and unmarked days, are ignored.
        if (day < 1 || day > getDaysOfMonth() || !isMarked(day)) {
            return;
        }
        mSelDay = day;
        invalidate();
        if (dateClick != null) {
            dateClick.onDateClick();
        }
    }

    private void showMonth() {
        // mSelDay refers only to the shown month, so any change of month clears it.
        mSelDay = 0;
        if (textView != null) {
            textView.setText(mSelYear + "年" + (mSelMonth + 1) + "月");
        }
        invalidate();
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
        showMonth();
    }

    /**
     * The days that have matches; the list may hold days of any month.
     */
    public void setSelectedDayList(List<CalendarDay> selectedDayList) {
        this.selectedDayList = selectedDayList;
        // A new list may no longer contain the selected day, so the selection is cleared.
        mSelDay = 0;
        invalidate();
    }

    public void setDateClick(DateClickListener dateClick) {
        this.dateClick = dateClick;
    }

    public void onLeftClick() {
        // January steps back to December of the previous year.
        if (mSelMonth == Calendar.JANUARY) {
            mSelYear--;
            mSelMonth = Calendar.DECEMBER;
        } else {
            mSelMonth--;
        }
        showMonth();
    }

    public void onRightClick() {
        if (mSelMonth == Calendar.DECEMBER) {
            mSelYear++;
            mSelMonth = Calendar.JANUARY;
        } else {
            mSelMonth++;
        }
        showMonth();
    }

    public int getSelYear() {
        return mSelYear;
    }

    /**
     * Zero-based; add 1 for the calendar month number.
     */
    public int getSelMonth() {
        return mSelMonth;
    }

    public int getSelDay() {
        return mSelDay;
    }
}
