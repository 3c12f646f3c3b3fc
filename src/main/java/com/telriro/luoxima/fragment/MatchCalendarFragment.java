/*
 * Shows a calendar of match days filtered by match type, with a drop-down list of types anchored
 * to a button. Once the activity exists, it builds the type list from selectedTypeIndex, sets the
 * title, builds the popup and requests match dates for the selected type code. CalendarHandler
 * turns a returned array of date strings into marked days on the calendar view. Taps in the popup
 * list go to a MatchTypeItemClickListener that is given this fragment.
 */
package com.telriro.luoxima.fragment;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telriro.luoxima.R;
import com.telriro.luoxima.activity.ActivityHandler;
import com.telriro.luoxima.adapter.SelectTypeAdapter;
import com.telriro.luoxima.api.buy.MatchDateRequest;
import com.telriro.luoxima.model.SelectModel;
import com.telriro.luoxima.util.ToastUtil;
import com.telriro.luoxima.view.CommonTitleLayout;
import com.telriro.luoxima.view.datepicker.CalendarDay;
import com.telriro.luoxima.view.datepicker.CalendarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MatchCalendarFragment extends BasicFragment {

    @Bind(R.id.rl_title)
    CommonTitleLayout mRlTitle;
    @Bind(R.id.bt_select_match_type)
    Button mBtSelectMatchType;
    @Bind(R.id.calendar_view)
    CalendarView mCalendarView;
    /**
     * Parallel by index to matchTypeCodes: index 2 shows "中甲联赛" and sends "ZJLS".
     */
    private static final String[] matchTypeNames = new String[]{"全部", "中超联赛", "中甲联赛",
            "亚冠联赛", "世界杯预选赛"};
    static final String[] matchTypeCodes = new String[]{"ALL",
            "ZCLS", "ZJLS", "YGLS", "SYXS"};
    PopupWindow typePopup;
    List<SelectModel> typeList;
    SelectTypeAdapter typeAdapter;
    /**
     * Index into matchTypeCodes, 0 ("ALL") at first; initTypeList marks its entry selected.
     */
    int selectedTypeIndex = 0;
    private CalendarHandler handler = new CalendarHandler(this);

    /**
     * typeList must exist before initTypePopup hands it to the adapter; the request runs last,
     * once the views are set up.
     */
    private void initContent() {
        initTypeList();
        initTitle();
        initTypePopup();
        requestMatchList();
    }

    private void initTypeList() {
        typeList = new ArrayList<>();
        for (int i = 0; i < matchTypeNames.length; i++) {
            SelectModel select = new SelectModel();
            select.setIsSelected(false);
            select.setContent(matchTypeNames[i]);
            typeList.add(select);
        }
        // Marks the kept type, so the popup and the button agree with selectedTypeIndex when the
        // view is made again.
        if (typeList.size() > 0) {
            typeList.get(selectedTypeIndex).setIsSelected(true);
            mBtSelectMatchType.setText(matchTypeNames[selectedTypeIndex]);
        }
    }

    private void initTitle() {
        mRlTitle.setTitle("选择赛事买票");
        mRlTitle.hideBackButton();
    }

    /**
     * The popup starts at wrap-content size, and showTypePopup sets its width. A background
     * drawable is set because PopupWindow needs one for setOutsideTouchable to dismiss it on an
     * outside tap.
     */
    private void initTypePopup() {
        typeAdapter = new SelectTypeAdapter(getActivity(), typeList);
        View view = View.inflate(getActivity(), R.layout.ppw_select_team_type, null);
        ListView lvSelect = (ListView) view.findViewById(R.id.lv_select_type);
        lvSelect.setAdapter(typeAdapter);
        lvSelect.setOnItemClickListener(new MatchTypeItemClickListener(this));
        typePopup = new PopupWindow(view, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        typePopup.setBackgroundDrawable(new BitmapDrawable());
        typePopup.setOutsideTouchable(true);
        typePopup.setAnimationStyle(android.R.style.Animation_Dialog);
        typePopup.update();
    }

    /**
     * Uses the button's laid-out width, so the popup is as wide as the button it drops below.
     */
    private void showTypePopup() {
        typePopup.setWidth(mBtSelectMatchType.getWidth());
        typePopup.showAsDropDown(mBtSelectMatchType);
    }

    @OnClick({R.id.bt_select_match_type})
    public void clickSelectMatchType() {
        showTypePopup();
    }

    /**
     * Sends the code at selectedTypeIndex, e.g. index 0 sends "ALL"; the handler passed in is this
     * fragment's CalendarHandler, which handles 106 and 107.
     */
    final void requestMatchList() {
        Map<String, String> map = new HashMap<>();
        map.put("match_type", matchTypeCodes[selectedTypeIndex]);
        new MatchDateRequest(getActivity(), handler).requestMatchDates(getProgressBar(),
                map);
    }

    /**
     * onCreateView has already bound the views, so initContent can use mRlTitle,
     * mBtSelectMatchType and mCalendarView.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initContent();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_match_calendar, container,
                false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * 107 shows msg.obj as a toast and 106 treats msg.obj as a String[] of dates; other codes are
     * ignored.
     */
    static class CalendarHandler extends ActivityHandler<MatchCalendarFragment> {

        public CalendarHandler(MatchCalendarFragment fragment) {
            super(fragment);
        }

        /**
         * Each string is split on "-" and its first three parts parsed with Integer.valueOf and
         * passed in order to CalendarDay, so a part such as "07" gives 7. A string with fewer than
         * three parts or a non-numeric part throws, and an empty array marks no days. A new
         * CalendarDateSelectListener is set on every result.
         */
        private void showCalendarDays(MatchCalendarFragment fragment, String[] dates) {
            List<CalendarDay> days = new ArrayList<>();
            for (String date : dates) {
                String[] dateParts = date.split("-");
                CalendarDay day = new CalendarDay(Integer.valueOf(dateParts[0]),
                        Integer.valueOf(dateParts[1]), Integer.valueOf(dateParts[2]));
                days.add(day);
            }

            fragment.mCalendarView.setListSelectedDay(days);
            fragment.mCalendarView.setDateViewClick(new CalendarDateSelectListener(
                    this, fragment));
        }

        @Override
        protected void handleMessage(MatchCalendarFragment fragment, Message msg) {
            switch (msg.what) {
                case 107:
                    ToastUtil.show((String) msg.obj);
                    break;
                case 106:
                    showCalendarDays(fragment, (String[]) msg.obj);
                    break;

            }
        }
    }
}
