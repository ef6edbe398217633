/*
 * Shows a vertical list of steps, each with a name, an icon resource and connector lines above and
 * below, and reports row taps to an optional listener. The adapter is itself each row's click
 * listener: onBindViewHolder stores the position in the row's tag and onClick passes that position
 * on.
 */
package com.selnolin.daddywashing_delivery.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnolin.daddywashing_delivery.Model.OrderTopM;
import com.selnolin.daddywashing_delivery.R;

import java.util.ArrayList;

public class OrderDetailAdapter extends  RecyclerView.Adapter<OrderDetailAdapter.ViewHolder> implements View.OnClickListener {

    /**
     * Caller's list, read directly by binding and getItemCount, so it must not be null.
     */
    private ArrayList<OrderTopM.OrderTopData> datas = null;
    private Context mContext;
    private OnItemClickListener mOnItemClickListener = null;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public static interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public OrderDetailAdapter(Context context, ArrayList<OrderTopM.OrderTopData> datas) {
        this.datas = datas;
        this.mContext = context;



    }

    @Override
    public OrderDetailAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_orderdetail, parent, false);
        ViewHolder vh = new ViewHolder(v);
        // The tag that onClick reads is written in onBindViewHolder, so a row reports a position
        // only after it has been bound.
        v.setOnClickListener(this);//обработка нажатия на элемент
        return vh;
    }

    @Override
    public void onBindViewHolder(OrderDetailAdapter.ViewHolder


                                                 holder, final int position) {

        // getImv_id is used as a background drawable resource id.
        holder.tv_detail_text.setText(datas.get(position).getName());
        holder.imv_detail_pic.setBackgroundResource(datas.get(position).getImv_id());
        // Rewritten on every bind so a recycled row reports its current position.
        holder.itemView.setTag(position);

        // Each end sets both lines, so a recycled row never keeps the other end's hidden line, and
        // the one step of a one-item list hides both.
        if (position == 0) {
            holder.view_detail_before.setVisibility(View.INVISIBLE);
            // For example, in a three-step list row 0 hides its upper line, row 1 shows both, and
            // row 2 hides its lower line.
            holder.view_detail_after.setVisibility(position == datas.size() - 1 ? View.INVISIBLE : View.VISIBLE);
        } else if (position == datas.size() - 1) {
            holder.view_detail_after.setVisibility(View.INVISIBLE);
            holder.view_detail_before.setVisibility(View.VISIBLE);
        } else {
            holder.view_detail_after.setVisibility(View.VISIBLE);
            holder.view_detail_before.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // Taps are ignored until a listener is set; the position passed is the one stored at
            // the last bind.
            mOnItemClickListener.onItemClick(v, (Integer) v.getTag());
        }
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        final TextView tv_detail_text;
        final ImageView imv_detail_pic;
        private final View view_detail_before;
        private final View view_detail_after;

        public ViewHolder(View itemView) {
            super(itemView);

            view_detail_before = itemView.findViewById(R.id.view_detail_before);
            view_detail_after = itemView.findViewById(R.id.view_detail_after);

            imv_detail_pic = (ImageView) itemView.findViewById(R.id.imv_detail_pic);
            tv_detail_text = (TextView) itemView.findViewById(R.id.tv_detail_text);

        }


    }
}
