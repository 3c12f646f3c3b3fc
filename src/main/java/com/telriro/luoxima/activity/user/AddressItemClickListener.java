/*
 * Opens EditAddressActivity for the tapped address. All its fields go in as extras, and request
 * code 100 lets the list activity pick up the edited result.
 */
package com.telriro.luoxima.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.telriro.luoxima.model.response.user.RsGetAddressListModel;
import com.telriro.luoxima.util.AppUtils;

class AddressItemClickListener implements AdapterView.OnItemClickListener {

    final AddressListActivity activity;

    AddressItemClickListener(AddressListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list rows are offset by one from the data, so the tapped position 1 reads
        // addressList index 0.
        RsGetAddressListModel.AddressListEntity address =
                activity.addressList.get(position - 1);
        Bundle bundle = new Bundle();
        bundle.putString("address_id", String.valueOf(address.getAddressId()));
        bundle.putString("username", address.getConsignee());
        bundle.putString("user_number", address.getTelephone());
        bundle.putString("address", address.getAddress());
        bundle.putInt("province_id", address.getProvinceId());
        bundle.putInt("city_id", address.getCityId());
        bundle.putInt("district_id", address.getDistrictId());
        bundle.putString("region_name", address.getAddressArea());
        bundle.putFloat("express_fee", address.getDeliveryFee());
        // The same shifted index is sent along so the returned result can name which entry of
        // addressList to update.
        bundle.putInt("index", position - 1);
        AppUtils.startActivityForResultWithExtras(activity, EditAddressActivity.class, bundle, 100);
    }
}
