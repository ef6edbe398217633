/*
 * Binds the product lines of an order to RecyclerView rows through the CommonAdapter base, which
 * calls convert once per row. Each row shows the name, the count prefixed with "x", the unit price
 * prefixed with "¥", and an icon that Glide loads from the image base URL. The divider under a row
 * is hidden only for the last product. addData replaces the contents in place and then redraws the
 * whole list.
 */
package com.selnolin.daddywashing_delivery.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.selnolin.daddywashing_delivery.Model.OrderdetailsM;
import com.selnolin.daddywashing_delivery.R;
import com.selnolin.daddywashing_delivery.share.HttpIp;
import com.zhy.base.adapter.ViewHolder;
import com.zhy.base.adapter.recyclerview.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

public class ProductListAdapter extends CommonAdapter<OrderdetailsM.ObjectBean.ProductsBean> {
    /**
     * Set to the same list object the constructor hands to the base class, so addData changes that
     * object in place instead of replacing it.
     */
    private List<OrderdetailsM.ObjectBean.ProductsBean> list = new ArrayList<>();

    public ProductListAdapter(Context context, int layoutId, List<OrderdetailsM.ObjectBean.ProductsBean> datas) {
        super(context, layoutId, datas);
        this.list = datas;
    }

    public void addData(List<OrderdetailsM.ObjectBean.ProductsBean> data) {
        list.clear();
        list.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public void convert(final ViewHolder holder, final OrderdetailsM.ObjectBean.ProductsBean item) {
        holder.setText(R.id.tv_name, item.getProductName());
        holder.setText(R.id.tv_count, "x" + item.getCount());
        holder.setText(R.id.tv_price, "¥" + item.getUnitPrice());
        View viewBottom = holder.getView(R.id.view_bottom);
        ImageView imvMess = holder.getView(R.id.imv_mess_pic);

        // indexOf compares with equals and returns the first match. Example: with 3 products, the
        // third has index 2, which equals size minus 1, so its divider is hidden.
        if (list.indexOf(item) == list.size() - 1) {
            viewBottom.setVisibility(View.GONE);
        } else {
            viewBottom.setVisibility(View.VISIBLE);
        }
        // The same drawable is used while loading and on failure, so a missing icon still shows an
        // image.
        Glide.with(mContext)
                .load(HttpIp.IMGURL + "/" + item.getProductIcon())
                .placeholder(R.mipmap.not_1)
                .error(R.mipmap.not_1)
                .into(imvMess);
    }
}
