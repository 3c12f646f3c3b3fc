/*
 * Dispatches taps on the profile menu by row position. Row 0 opens the order list after a login
 * check and row 1 opens the phone dialer with a fixed number. Row 2 copies a fixed account name to
 * the clipboard and shows a toast, row 3 opens the about screen and row 4 runs the fragment's
 * update check. Any other position does nothing.
 */
package com.telriro.luoxima.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.telriro.luoxima.activity.setting.AboutActivity;
import com.telriro.luoxima.activity.user.OrderListActivity;
import com.telriro.luoxima.util.AppUtils;
import com.telriro.luoxima.util.ToastUtil;

class MineMenuItemClickListener implements AdapterView.OnItemClickListener {
    final MineFragment fragment;

  MineMenuItemClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

@Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position == 0) {
            // When checkLogin returns false nothing is started here, so the order list is reached
            // only by a logged-in user.
            if (AppUtils.checkLogin(fragment.getActivity())) {
                AppUtils.startActivity(fragment.getActivity(), OrderListActivity.class);
            }
        } else if (position == 1) {
            Uri uri = Uri.parse("tel:000-00000000");
            // ACTION_DIAL only fills in the number in the dialer; the user still places the call,
            // so no call permission is required.
            Intent intent = new Intent(Intent.ACTION_DIAL, uri);
            fragment.startActivity(intent);
        } else if (position == 2) {
            ClipboardManager clipboard = (ClipboardManager) fragment.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            // The first argument of newPlainText is the clip's label and the second is the text
            // that is actually copied.
            ClipData clip = ClipData.newPlainText("weixin", "示例账号");
            clipboard.setPrimaryClip(clip);
            ToastUtil.show("复制成功");
        } else if (position == 3)
            AppUtils.startActivity(fragment.getActivity(), AboutActivity.class);
        else if (position == 4) {
            fragment.updateChecker.checkUpdate(fragment.getActivity());
        }
    }
}
