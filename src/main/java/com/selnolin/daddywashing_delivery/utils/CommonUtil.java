/*
 * Stateless helpers: the current time in whole seconds, short toasts, and dp-to-pixel conversion.
 */
package com.selnolin.daddywashing_delivery.utils;

import android.content.Context;
import android.widget.Toast;

public class CommonUtil {

    /**
     * Seconds since the epoch.
     */
    public static int getSystemTime() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    public static void showToask(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel instead of truncating: 3dp at density 1.5 is 4.5,
        // then 5.0, giving 5.
        return (int) (dpValue * scale + 0.5f);
    }
}
