package com.selnolin.daddywashing_delivery.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * RecyclerView that takes the height of all its rows, for use inside a scroll view.
 */
public class MesureRecyclerView extends RecyclerView {

    public MesureRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MesureRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, expandSpec);
    }
}
