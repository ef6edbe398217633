/*
 * The empty view's visibility follows the adapter's item count. setAdapter moves one shared
 * observer from the old adapter to the new one. The observer's callbacks, setAdapter and
 * setEmptyView all end in checkIfEmpty, so the empty view and the adapter may be set in either
 * order.
 */
package com.selnolin.daddywashing_delivery.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * RecyclerView that shows an empty view while its adapter has no items. Only the empty view's
 * visibility is changed; the list's own visibility is left to the screen.
 */
public class CustomRecyclerView extends RecyclerView {

    private View emptyView;

    /**
     * Each of these three callbacks rechecks the count; range changes and moves keep the count, so
     * the observer leaves them to the default no-op methods.
     */
    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            checkIfEmpty();
        }
    };

    public CustomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The observer is unregistered first so the replaced adapter can no longer show or hide
        // the empty view, and a re-set adapter is not registered twice.
        Adapter oldAdapter = getAdapter();
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(observer);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }
        checkIfEmpty();
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        checkIfEmpty();
    }

    private void checkIfEmpty() {
        if (emptyView != null) {
            // No adapter counts as empty, so the empty view shows until a list with items is set.
            boolean empty = getAdapter() == null || getAdapter().getItemCount() == 0;
            emptyView.setVisibility(empty ? VISIBLE : GONE);
        }
    }
}
