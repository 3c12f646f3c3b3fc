/*
 * Static helpers: a short toast shown through the Application context, which needs no activity,
 * and two display-density conversions.
 */
package com.telriro.luoxima.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.telriro.luoxima.App;

public class ToastUtil {

    private ToastUtil() {
    }

    public static void show(String message) {
        Toast.makeText(App.getInstance(), message, Toast.LENGTH_SHORT).show();
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 rounds to nearest: 40dp at density 1.5 gives 60.5, which truncates to 60.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 高于 hdpi 的屏幕
     */
    public static boolean isHighDensity(Context context) {
        return context.getResources().getDisplayMetrics().densityDpi > DisplayMetrics.DENSITY_HIGH;
    }
}
