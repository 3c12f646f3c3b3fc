/*
 * A composite widget that inflates layout_calendar into itself and wires its children together.
 * The MonthDateView gets the date label and the shared selected-day list. Taps on the two arrows
 * go to the MonthDateView's onLeftClick and onRightClick. Date taps are relayed to an optional
 * DateViewClickListener. The selection getters read straight from the MonthDateView.
 */
package com.telriro.luoxima.view.datepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telriro.luoxima.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 日历
 */
public class CalendarView extends LinearLayout {
    private ImageView prevButton;
    private ImageView nextButton;
    private TextView  dateText;
    /**
     * Starts as an empty list so the MonthDateView gets a non-null list in the constructor, before
     * any setListSelectedDay call.
     */
    private List<CalendarDay> selectedDays = new ArrayList<>();
    /**
     * Package-private so the relay and arrow listeners in this package can reach it.
     */
    MonthDateView      monthDateView;
    DateViewClickListener dateViewListener;

    public interface DateViewClickListener {
        void onDateClick();
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this as root attaches the children here, so layout is this view itself.
        View layout = inflater.inflate(R.layout.layout_calendar, this);
        prevButton = (ImageView) layout.findViewById(R.id.iv_left);
        nextButton = (ImageView) layout.findViewById(R.id.iv_right);
        monthDateView = (MonthDateView) layout.findViewById(R.id.monthDateView);
        dateText = (TextView) layout.findViewById(R.id.date_text);
        monthDateView.setTextView(dateText);
        monthDateView.setSelectedDayList(selectedDays);
        // The relay reads dateViewListener at each tap, so setDateViewClick may be called after
        // construction.
        monthDateView.setDateClick(new MonthDateClickRelay(this));
        setButtonListeners();
    }

    private void setButtonListeners() {
        prevButton.setOnClickListener(new PrevClickListener(this));
        nextButton.setOnClickListener(new NextClickListener(this));
    }

    public int getSelectDay() {
        return monthDateView.getSelDay();
    }

    public int getSelectMonth() {
        return monthDateView.getSelMonth();
    }

    public int getSelectYear() {
        return monthDateView.getSelYear();
    }

    public void setDateViewClick(DateViewClickListener dateViewClick) {
        this.dateViewListener = dateViewClick;
    }

    public void setListSelectedDay(List<CalendarDay> selectedDays) {
        // Replaces the stored list and hands the new one on, so both refer to the list given here.
        this.selectedDays = selectedDays;
        monthDateView.setSelectedDayList(selectedDays);
    }
}
