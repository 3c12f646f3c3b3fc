/*
 * Handles a tap in the region picker. It records the tapped area's id and name on the activity,
 * then either opens the next level or returns the district. Level 100 opens level 101 with the
 * tapped id as parent, and 101 opens 102. Level 102 ends the chain: it sets the district extras as
 * the result and finishes.
 */
package com.telriro.luoxima.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.telriro.luoxima.model.response.GetAddressRegionModel;
import com.telriro.luoxima.util.AppUtils;

class RegionItemClickListener implements AdapterView.OnItemClickListener {

    final SelectAddressRegionActivity activity;

    RegionItemClickListener(SelectAddressRegionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows are offset by one from the data, so position 1 reads areas index 0.
        GetAddressRegionModel.AreaListEntity area = activity.areas.get(position - 1);
        // Kept on the activity because its onActivityResult later adds this choice to the child
        // level's result.
        activity.selectedId = area.getAreaId();
        activity.selectedName = area.getAreaName();
        if (activity.addressType == 100) {
            Bundle bundle = new Bundle();
            bundle.putInt("select_address_type", 101);
            bundle.putInt("select_area_id", activity.selectedId);
            // Request code 100 matches the check in SelectAddressRegionActivity.onActivityResult,
            // so the child's result travels back up through this instance.
            AppUtils.startActivityForResultWithExtras(activity, SelectAddressRegionActivity.class, bundle, 100);
        } else if (activity.addressType == 101) {
            Bundle bundle = new Bundle();
            bundle.putInt("select_address_type", 102);
            bundle.putInt("select_area_id", activity.selectedId);
            AppUtils.startActivityForResultWithExtras(activity, SelectAddressRegionActivity.class, bundle, 100);
        } else if (activity.addressType == 102) {
            // The deepest level starts the result bundle with only the district pair; the parent
            // levels add their own keys on the way up.
            Bundle bundle = new Bundle();
            bundle.putInt("district_id", activity.selectedId);
            bundle.putString("district_name", activity.selectedName);
            activity.setResult(Activity.RESULT_OK, new Intent().putExtras(bundle));
            activity.finish();
        }
    }
}
