/*
 * Picks a province, city or district from a server list, one level per activity instance.
 * addressType comes from the launching intent and sets the level (100, 101 or 102), the title and
 * the area_type sent by loadAreas. selectedAreaId names the parent whose children are listed.
 * AreaRequest replies to RegionHandler with 500 carrying a GetAddressRegionModel, or 501 carrying
 * an error string. As each child level finishes, onActivityResult adds this level's choice to its
 * extras and passes them up.
 */
package com.telriro.luoxima.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.telriro.luoxima.R;
import com.telriro.luoxima.activity.ActivityHandler;
import com.telriro.luoxima.activity.BasicActivity;
import com.telriro.luoxima.adapter.user.SelectAddressRegionAdapter;
import com.telriro.luoxima.api.AreaRequest;
import com.telriro.luoxima.model.response.GetAddressRegionModel;
import com.telriro.luoxima.util.ToastUtil;
import com.telriro.luoxima.view.CommonTitleLayout;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectAddressRegionActivity extends BasicActivity {

    private RegionHandler handler = new RegionHandler(this);

    private static class RegionHandler extends ActivityHandler<SelectAddressRegionActivity> {

        public RegionHandler(SelectAddressRegionActivity activity) {
            super(activity);
        }

        @Override
        protected void handleMessage(SelectAddressRegionActivity activity, Message msg) {
            switch (msg.what) {
                // Success replaces the whole list: each load fetches one complete level, with no
                // paging.
                case 500:
                    activity.mLvAddressList.onRefreshComplete();
                    activity.areas.clear();
                    GetAddressRegionModel model = (GetAddressRegionModel) msg.obj;
                    // A null or empty area list leaves the list empty but still redraws it.
                    if (model.getAreaList() != null && model.getAreaList().size() > 0) {
                        activity.areas.addAll(model.getAreaList());
                    }
                    activity.adapter.notifyDataSetChanged();
                    break;
                // Failure keeps the rows already shown and only reports the error.
                case 501:
                    activity.mLvAddressList.onRefreshComplete();
                    ToastUtil.show((String) msg.obj);
                    break;
            }
        }
    }

    @Bind(R.id.rl_title)
    CommonTitleLayout mRlTitle;

    @Bind(R.id.lv_address_list)
    PullToRefreshListView mLvAddressList;

    /**
     * Stays 100, the province level, when the activity starts with no extras.
     */
    int addressType = 100;
    /**
     * The parent area id. It is -1 when extras exist without the key, and unused at level 100.
     */
    private int selectedAreaId;

    private SelectAddressRegionAdapter adapter;
    List<GetAddressRegionModel.AreaListEntity> areas;

    /**
     * The last tapped area, written by RegionItemClickListener and read back when a child level
     * returns.
     */
    int selectedId;
    String selectedName;


    private void readIntent() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Read before initViews, because setupTitle and loadAreas both branch on addressType.
            addressType = bundle.getInt("select_address_type", 100);
            selectedAreaId = bundle.getInt("select_area_id", -1);
        }
    }

    private void initViews() {
        setupTitle();
        setupList();
        loadAreas();
    }

    private void setupTitle() {
        if (addressType == 100) {
            mRlTitle.setTitle("选择省");
        } else if (addressType == 101) {
            mRlTitle.setTitle("选择市");
        } else {
            mRlTitle.setTitle("选择区县");
        }
    }

    private void setupList() {
        areas = new ArrayList<>();
        adapter = new SelectAddressRegionAdapter(this, areas);

        ListView list = mLvAddressList.getRefreshableView();
        list.setAdapter(adapter);
        mLvAddressList.setOnRefreshListener(new RegionRefreshListener(this));
        list.setOnItemClickListener(new RegionItemClickListener(this));
    }


    public void loadAreas() {
        Map<String, String> params = new HashMap<>();
        // Provinces use parent 0 with type 0. Cities and districts send the parent id from the
        // intent with type 1 or 2. Any other addressType sends no area parameters.
        if (addressType == 100) {
            params.put("area_id", "0");
            params.put("area_type", "0");
        } else if (addressType == 101) {
            params.put("area_id", String.valueOf(selectedAreaId));
            params.put("area_type", "1");
        } else if (addressType == 102) {
            params.put("area_id", String.valueOf(selectedAreaId));
            params.put("area_type", "2");
        }
        new AreaRequest(this, handler).requestArea(getLoadingView(), params);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the province and city levels forward results. The district level finishes straight
        // from the item listener.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            // These are the child's extras, extended here. The district level returns district_id
            // and district_name; the city level adds city_id and city_name; the province level
            // adds province_id and province_name. The caller then gets all six.
            Bundle bundle = data.getExtras();
            if (addressType == 100) {
                bundle.putInt("province_id", selectedId);
                bundle.putString("province_name", selectedName);
                setResult(RESULT_OK, new Intent().putExtras(bundle));
                finish();
            } else if (addressType == 101) {
                bundle.putInt("city_id", selectedId);
                bundle.putString("city_name", selectedName);
                setResult(RESULT_OK, new Intent().putExtras(bundle));
                finish();
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_address_region);
        // Binding, then readIntent, then initViews: the views and addressType must both be set
        // before the title and the first request.
        ButterKnife.bind(this);
        readIntent();
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
