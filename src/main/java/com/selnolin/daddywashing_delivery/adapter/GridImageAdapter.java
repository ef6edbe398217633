/*
 * Feeds the photo grid of one order row. It holds that row's bean, the row index and the bean's
 * photo list, and adds a trailing add cell while the list is shorter than selectMax. Taps become
 * callbacks: the add cell and each delete mark go to onAddPicClickListener with the row bean and
 * index, and the owner changes the list and notifies. Photo taps go to the optional
 * OnItemClickListener. Call setSelectMax and setList before the grid is laid out.
 */
package com.selnolin.daddywashing_delivery.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.selnolin.daddywashing_delivery.Model.OrderDataM;
import com.selnolin.daddywashing_delivery.R;
import com.yalantis.ucrop.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * The picked photos of one order row, with an add cell after them while fewer than selectMax are
 * picked. Adding and deleting are left to the listener, which is told the row's item and index.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {

    /**
     * Both types inflate the same layout; they differ only in how onBindViewHolder binds it.
     */
    private static final int TYPE_ADD = 1;
    private static final int TYPE_PICTURE = 2;

    private Context mContext;
    private LayoutInflater mInflater;
    private OrderDataM.DataBean.OrdersBean item;
    private int index;
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Starts at 0, and with 0 getItemCount never adds the add cell, so an empty list shows nothing
     * until this is set.
     */
    private int selectMax;
    private onAddPicClickListener mOnAddPicClickListener;
    private OnItemClickListener mItemClickListener;

    /**
     * type 0: the add cell was tapped; type 1: the delete mark of the photo at position was tapped.
     */
    public interface onAddPicClickListener {
        void onAddPicClick(int type, int position, OrderDataM.DataBean.OrdersBean bean, int indexPsition);
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public GridImageAdapter(Context context, OrderDataM.DataBean.OrdersBean item, int index, onAddPicClickListener listener) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        this.item = item;
        this.index = index;
        mOnAddPicClickListener = listener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    /**
     * Keeps the list given (the row item's own list), not a copy.
     */
    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // With selectMax 3, two photos give 3 cells (2 photos plus the add cell), and three photos
        // give 3 cells with no add cell.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The add cell is the position just past the last photo. When the list is full no position
        // reaches list.size(), so TYPE_ADD never occurs.
        return position == list.size() ? TYPE_ADD : TYPE_PICTURE;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_grid_image, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            // Holders are reused, so a Glide load still pending from a photo formerly bound here
            // is cancelled; otherwise it could replace the add icon. The delete listener is
            // removed for the same reason.
            Glide.clear(holder.fiv);
            holder.fiv.setImageResource(R.drawable.add_image);
            holder.iv_del.setVisibility(View.GONE);
            holder.iv_del.setOnClickListener(null);
            holder.fiv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time rather than captured at bind time, so
                    // shifts since binding are reflected.
                    mOnAddPicClickListener.onAddPicClick(0, holder.getAdapterPosition(), item, index);
                }
            });
        } else {
            holder.iv_del.setVisibility(View.VISIBLE);
            holder.iv_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int adapterPosition = holder.getAdapterPosition();
                    // NO_POSITION means the item is being removed or the data changed without a
                    // new layout; skipping it keeps a second quick tap from reporting -1.
                    if (adapterPosition != RecyclerView.NO_POSITION) {
                        mOnAddPicClickListener.onAddPicClick(1, adapterPosition, item, index);
                    }
                }
            });
            // Loads from the media's local path and crops it to fill the cell.
            Glide.with(mContext)
                    .load(list.get(position).getPath())
                    .centerCrop()
                    .into(holder.fiv);
            holder.fiv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Null unless setOnItemClickListener was called, in which case photo taps are
                    // ignored.
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClick(holder.getAdapterPosition(), v);
                    }
                }
            });
        }
    }

    /**
     * fiv shows either a photo or the add icon; iv_del is the delete mark shown only on photos.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView fiv;
        ImageView iv_del;

        public ViewHolder(View view) {
            super(view);
            fiv = (ImageView) view.findViewById(R.id.fiv);
            iv_del = (ImageView) view.findViewById(R.id.iv_del);
        }
    }
}
