/*
 * A Robolectric test that opens the profile screen with no extras and clicks its two rows in turn.
 * After each click it checks which activity the screen launched, by comparing the launch intent's
 * component with the expected class.
 */
package com.telriro.luoxima.activity.user;

import android.content.ComponentName;

import com.telriro.luoxima.AppTestSupport;
import com.telriro.luoxima.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class MineInfoActivityTest extends AppTestSupport {

    /** The two rows open profile editing and the address list. */
    @Test
    public void opensProfileEditingAndTheAddressList() {
        MineInfoActivity activity = start(MineInfoActivity.class, null);
        click(activity, R.id.rl_edit_info);
        assertEquals(new ComponentName(activity, EditInfoActivity.class), nextStarted(activity).getComponent());
        click(activity, R.id.rl_edit_address);
        assertEquals(new ComponentName(activity, AddressListActivity.class), nextStarted(activity).getComponent());
    }
}
