package com.selnolin.daddywashing_delivery.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * Grid that measures to the full height of its rows, so a grid nested in a list row shows every
 * cell. Auto-measure lays out all rows when the parent measures the grid with wrap_content.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
        setAutoMeasureEnabled(true);
    }
}
