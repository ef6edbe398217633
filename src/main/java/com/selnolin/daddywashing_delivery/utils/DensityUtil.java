/*
 * Wraps a Context and reports the screen width in pixels from its resources' display metrics.
 */
package com.selnolin.daddywashing_delivery.utils;

import android.content.Context;

public class DensityUtil {

    private Context context;

    public DensityUtil(Context context) {
        this.context = context;
    }

    /**
     * Screen width in px.
     */
    public int getScreenWidth() {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
