/*
 * Makes a click select one address exclusively: every entity in the adapter's list is cleared, the
 * clicked one is set, and the adapter redraws so each row's icon follows the flags.
 */
package com.telriro.luoxima.adapter.user;

import android.view.View;

import com.telriro.luoxima.model.response.user.RsGetAddressListModel;

class AddressClickListener implements View.OnClickListener {

    final AddressAdapter adapter;

    final RsGetAddressListModel.AddressListEntity entity;

    AddressClickListener(AddressAdapter adapter, RsGetAddressListModel.AddressListEntity entity) {

        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {

        // Clicking an already selected entry does nothing, sparing a redraw.
        if (!entity.isSelected()) {

            for (RsGetAddressListModel.AddressListEntity item : adapter.addresses) {
                item.setSelected(false);
            }

            entity.setSelected(true);

            adapter.notifyDataSetChanged();
        }
    }
}
