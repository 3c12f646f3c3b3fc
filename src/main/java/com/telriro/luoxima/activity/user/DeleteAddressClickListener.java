/*
 * Forwards every click on the view it is attached to, to deleteAddress of the activity given at
 * construction.
 */
package com.telriro.luoxima.activity.user;

import android.view.View;

/**
 * Plain, non-debounced click that deletes the current address.
 */
class DeleteAddressClickListener implements View.OnClickListener {

    final EditAddressActivity activity;

    DeleteAddressClickListener(EditAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.deleteAddress();
    }
}
