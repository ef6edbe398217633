/*
 * Puts header views in front of another adapter's items. Positions below the header count belong
 * to headers; the rest go to the inner adapter, minus that count. The constructor registers an
 * observer on the inner adapter, and the observer forwards each change, shifted by the current
 * header count, to this adapter's own observers. Headers get view types starting at
 * Integer.MIN_VALUE, are wrapped in plain holders when created, and are never bound.
 */
package com.selnolin.daddywashing_delivery.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps an adapter and shows header views before its items. Positions seen by the RecyclerView
 * include the headers; the inner adapter's changes are passed on shifted by the header count.
 */
public class HeaderAndFooterRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** Header i has view type TYPE_HEADER + i, well away from the inner adapter's types. */
    private static final int TYPE_HEADER = Integer.MIN_VALUE;

    private RecyclerView.Adapter mInnerAdapter;
    /**
     * The order of addition is the header order, and header i's index is also its offset from
     * TYPE_HEADER.
     */
    private List<View> mHeaderViews = new ArrayList<>();

    private RecyclerView.AdapterDataObserver mDataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            // With 2 headers, an inner change at 0 for 3 items becomes a change at 2 for 3 items
            // here.
            notifyItemRangeChanged(positionStart + mHeaderViews.size(), itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            notifyItemRangeChanged(positionStart + mHeaderViews.size(), itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyItemRangeInserted(positionStart + mHeaderViews.size(), itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyItemRangeRemoved(positionStart + mHeaderViews.size(), itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            // RecyclerView.Adapter can only announce the move of a single item, so a move of
            // several items falls back to a full refresh.
            if (itemCount == 1) {
                notifyItemMoved(fromPosition + mHeaderViews.size(), toPosition + mHeaderViews.size());
            } else {
                notifyDataSetChanged();
            }
        }
    };

    public HeaderAndFooterRecyclerViewAdapter(RecyclerView.Adapter innerAdapter) {
        mInnerAdapter = innerAdapter;
        mInnerAdapter.registerAdapterDataObserver(mDataObserver);
    }

    public void addHeaderView(View header) {
        mHeaderViews.add(header);
        // Every inner item moves down by one position, so everything is refreshed.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // One header plus 5 inner items gives 6 positions.
        return mHeaderViews.size() + mInnerAdapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < mHeaderViews.size()) {
            // Header 0 gets MIN_VALUE and header 1 gets MIN_VALUE + 1. Inner view types must stay
            // at or above TYPE_HEADER plus the header count, or onCreateViewHolder takes them for
            // headers.
            return TYPE_HEADER + position;
        }
        return mInnerAdapter.getItemViewType(position - mHeaderViews.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header types run from MIN_VALUE to MIN_VALUE + count - 1, so any type below MIN_VALUE +
        // count is a header. viewType - TYPE_HEADER gives back its index, e.g. MIN_VALUE + 1 gives
        // 1.
        if (viewType < TYPE_HEADER + mHeaderViews.size()) {
            View header = mHeaderViews.get(viewType - TYPE_HEADER);
            // A view can have only one parent, and adding a view that still has one throws. The
            // header is therefore taken out of any former parent before a new holder gets it.
            if (header.getParent() instanceof ViewGroup) {
                ((ViewGroup) header.getParent()).removeView(header);
            }
            // A header inflated without a parent has no layout params; it spans the list's width.
            if (header.getLayoutParams() == null) {
                header.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(header) {
            };
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header holders get nothing bound; their content is set on the header view itself by
        // whoever added it.
        if (position >= mHeaderViews.size()) {
            mInnerAdapter.onBindViewHolder(holder, position - mHeaderViews.size());
        }
    }
}
