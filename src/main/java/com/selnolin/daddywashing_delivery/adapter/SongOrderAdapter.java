/*
 * Renders a paged list of delivery orders as cards in a RecyclerView and passes user actions back
 * to the host through AdapterDataChangeListener. convert fills each card's texts, maps order-type
 * codes and status codes to Chinese labels, picks which action buttons appear, and builds a row of
 * thumbnails from the comma-separated picture field. addList loads pages, with page 1 starting
 * over, and removeItem drops one card, telling the listener when none remain. list_Imge is scratch
 * state shared by every convert call and refilled by getList for the order being bound. The detail
 * screen and the image viewer are started from here with Intents.
 */
package com.selnolin.daddywashing_delivery.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.selnolin.daddywashing_delivery.Model.OrderDataM;
import com.selnolin.daddywashing_delivery.R;
import com.selnolin.daddywashing_delivery.activity.OrderDetialActivity;
import com.selnolin.daddywashing_delivery.photoview.ImagePagerActivity;
import com.selnolin.daddywashing_delivery.share.HttpIp;
import com.selnolin.daddywashing_delivery.utils.CommonUtil;
import com.selnolin.daddywashing_delivery.utils.DensityUtil;
import com.yalantis.ucrop.entity.LocalMedia;
import com.zhy.base.adapter.ViewHolder;
import com.zhy.base.adapter.recyclerview.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

public class SongOrderAdapter extends CommonAdapter<OrderDataM.DataBean.OrdersBean> {

    /**
     * Holds the same list object passed to the constructor, and every method here changes it in
     * place.
     */
    private List<OrderDataM.DataBean.OrdersBean> list = new ArrayList<>();
    /**
     * A snapshot of list taken just before a page is appended. It is used only to work out the
     * insert position and count in addList.
     */
    private List<OrderDataM.DataBean.OrdersBean> list_yuan = new ArrayList<>();
    private AdapterDataChangeListener mListener;
    /**
     * Picture names for the order currently being bound. getList rewrites it on each convert, so
     * it is valid only within a single bind.
     */
    private List<String> list_Imge = new ArrayList<>();

    public SongOrderAdapter(Context context, int layoutId, List<OrderDataM.DataBean.OrdersBean> datas, AdapterDataChangeListener listener) {
        super(context, layoutId, datas);
        this.list = datas;
        this.mListener = listener;
    }

    /**
     * pos must be a valid index into list, or get throws IndexOutOfBoundsException. Only that one
     * row is redrawn.
     */
    public void itemChange(int pos, List<LocalMedia> data) {
        list.get(pos).setList_Media(data);
        this.notifyItemChanged(pos);
    }

    public void setImageChange(OrderDataM.DataBean.OrdersBean item, List<LocalMedia> data) {
    }

    /**
     * Page 1 clears the list first, and any other page number appends to what is already shown.
     */
    public void addList(int page, List<OrderDataM.DataBean.OrdersBean> data) {
        if (page == 1) {
            list.clear();
        }
        list_yuan.clear();
        list_yuan.addAll(list);
        list.addAll(data);

        // An empty snapshot means no rows were shown before, as on a first page or after an
        // earlier empty load, so a full refresh is used.
        if (list_yuan.size() == 0) {
            this.notifyDataSetChanged();
        } else {
            // For a later page only the appended tail is reported as inserted. Example: 10 rows
            // plus 10 new gives start 10 and count 10.
            this.notifyItemRangeInserted(list_yuan.size(), list.size() - list_yuan.size());
        }
    }

    public void removeItem(OrderDataM.DataBean.OrdersBean item) {
        // The index is read before the removal, because afterwards the item no longer has a
        // position in the list.
        this.notifyItemRemoved(list.indexOf(item));
        list.remove(item);
        // When the last order is removed, the host's setEmpty callback runs.
        if (list.size() == 0) mListener.setEmpty();
    }

    /**
     * Clears every order and redraws. Unlike removeItem, it does not call the listener.
     */
    public void setEmpty() {
        list.clear();
        this.notifyDataSetChanged();
    }

    @Override
    public void convert(final ViewHolder holder, final OrderDataM.DataBean.OrdersBean item) {
        // Rows are recycled, so every text field is set on each bind, using "" for empty values,
        // so that data from the previous order does not stay on screen.
        holder.setText(R.id.tv_bianhao, item.getOrderNo());
        final TextView tvQujianTime = holder.getView(R.id.tv_qujiantime);//预约时间
        final TextView tvCancel = holder.getView(R.id.tv_cancel);//取消订单
        final TextView tvJiedan = holder.getView(R.id.tv_jiedan);//接单
        final TextView tvStatus = holder.getView(R.id.tv_status);//状态
        final TextView tvCer = holder.getView(R.id.tv_cer);//订单确定
        final TextView tvPrice = holder.getView(R.id.tv_price);//订单价格
        final TextView tvQujianAddress = holder.getView(R.id.tv_qujian_address);//取件地址
        final TextView tvFendianAddress = holder.getView(R.id.tv_fendian_address);//分点地址
        final RelativeLayout layKuang = holder.getView(R.id.lay_kuang);
        final TextView tvLianxi = holder.getView(R.id.tv_lianxi);
        final TextView tv_Phone = holder.getView(R.id.tv_phone);
        final LinearLayout layCuozuo = holder.getView(R.id.lay_cuozuo);
        final LinearLayout layImage = holder.getView(R.id.lay_image);//照片
        final LinearLayout layOrder = holder.getView(R.id.lay_order);
        ImageView ivType = holder.getView(R.id.iv_type);
        TextView tvType = holder.getView(R.id.tv_type);
        final TextView tvBreak = holder.getView(R.id.tv_break);//不包含项
        final TextView tvBeizu = holder.getView(R.id.tv_beizu);//备注
        View viewImage = holder.getView(R.id.view_image);
        ImageView imvSorderTakephone = holder.getView(R.id.imv_sorder_takephone);

        holder.setVisible(R.id.lay_go, false);

        if (!TextUtils.isEmpty(item.getDestination())) {
            tvQujianAddress.setText(item.getDestination());
        } else {
            tvQujianAddress.setText("");
        }
        if (!TextUtils.isEmpty(item.getAddress())) {
            tvFendianAddress.setText(item.getAddress());
        } else {
            tvFendianAddress.setText("");
        }
        if (!TextUtils.isEmpty(item.getReceiver())) {
            tvLianxi.setText(item.getReceiver());
        } else {
            tvLianxi.setText("");
        }
        if (!TextUtils.isEmpty(item.getTelephone())) {
            tv_Phone.setText(item.getTelephone());
        } else {
            tv_Phone.setText("");
        }
        // Reads the number back from the view, so the call icon appears only when a phone number
        // is shown.
        if (!TextUtils.isEmpty(tv_Phone.getText().toString())) {
            imvSorderTakephone.setVisibility(View.VISIBLE);
        } else {
            imvSorderTakephone.setVisibility(View.GONE);
        }
        // The number passed to TakePhone is the one on screen when the icon is tapped.
        imvSorderTakephone.setOnClickListener(new View.OnClickListener() {
            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onClick(View v) {
                mListener.TakePhone(tv_Phone.getText().toString());
            }
        });
        // Builds date, then the week in full-width parentheses, then open time, a dash and close
        // time.
        tvQujianTime.setText(item.getAppointDate() + "（" + item.getWeek() + "）" + item.getOpenTime() + "-" + item.getCloseTime());
        Glide.with(mContext)
                .load(HttpIp.IMGURL + "/" + item.getGroupIcon())
                .placeholder(R.mipmap.not_1)
                .error(R.mipmap.not_1)
                .into(ivType);
        StringBuffer buffer = new StringBuffer("");
        // getOrderType must not be null here. Each known code appends its label plus "、", and
        // unknown codes add nothing. Example: "CLOTHES,SHOES" gives "洗衣、洗鞋、".
        String[] split = item.getOrderType().split(",");
        for (int i = 0; i < split.length; i++) {
            if ("CLOTHES".equals(split[i])) {
                buffer.append("洗衣、");
            }
            if ("SHOES".equals(split[i])) {
                buffer.append("洗鞋、");
            }
            if ("TEXTILES".equals(split[i])) {
                buffer.append("洗家纺、");
            }
            if ("LUXURIES".equals(split[i])) {
                buffer.append("奢侈品养护、");
            }
            if ("BAG".equals(split[i])) {
                buffer.append("袋洗、");
            }
        }
        tvType.setText(buffer.toString());
        // Removes the trailing separator, so "洗衣、洗鞋、" becomes "洗衣、洗鞋". If no code matched, the
        // label stays empty.
        if (buffer.toString().endsWith("、")) {
            tvType.setText(buffer.toString().substring(0, buffer.toString().length() - 1));
        }

        // Resets the defaults on every bind: the action bar and the confirm button are shown, and
        // cancel and accept are hidden. The status branches below only override these.
        layCuozuo.setVisibility(View.VISIBLE);
        tvCancel.setVisibility(View.GONE);
        tvJiedan.setVisibility(View.GONE);
        tvCer.setVisibility(View.VISIBLE);
        // getStatus must not be null. Only the ON_DELIVER and ON_RECEIVE branches keep the action
        // bar, and each other listed status hides it.
        if (item.getStatus().equals("ON_DELIVER")) {
            tvStatus.setText("待送达");
            tvCer.setText("确认送达");
            tvCancel.setVisibility(View.GONE);
        } else if (item.getStatus().equals("ON_RECEIVE")) {
            tvStatus.setText("待送达");
            tvCer.setText("确认送达");
            // An ON_RECEIVE order whose getAgree2 is "0" shows cancel and accept instead of the
            // confirm button.
            if (item.getAgree2().equals("0")) {
                tvCancel.setVisibility(View.VISIBLE);
                tvJiedan.setVisibility(View.VISIBLE);
                tvCer.setVisibility(View.GONE);
            }
        } else if (item.getStatus().equals("ON_BACK_STORE")) {
            tvStatus.setText("待发回分点");
            tvCancel.setVisibility(View.GONE);
            layCuozuo.setVisibility(View.GONE);
        } else if (item.getStatus().equals("ON_PAY")) {
            tvStatus.setText("待用户支付");
            layCuozuo.setVisibility(View.GONE);
            tvCancel.setVisibility(View.GONE);
        } else if (item.getStatus().equals("ON_TO_CENTER")) {
            tvStatus.setText("待送往分点");
            layCuozuo.setVisibility(View.GONE);
            tvCancel.setVisibility(View.GONE);
        } else if (item.getStatus().equals("ON_RECEIVE")) {
            tvStatus.setText("配送中");
            layCuozuo.setVisibility(View.GONE);
            tvCancel.setVisibility(View.GONE);
        } else if (item.getStatus().equals("ON_COMMENT")) {
            tvStatus.setText("待用户评论");
            layCuozuo.setVisibility(View.GONE);
            tvCancel.setVisibility(View.GONE);
        } else if (item.getStatus().equals("FINISHED")) {
            tvStatus.setText("已完成");
            layCuozuo.setVisibility(View.GONE);
            tvCancel.setVisibility(View.GONE);
        } else if (item.getStatus().equals("REFUNDING")) {
            tvStatus.setText("退款中");
            tvCancel.setVisibility(View.GONE);
            layCuozuo.setVisibility(View.GONE);
        } else if (item.getStatus().equals("REFUNDED")) {
            tvStatus.setText("已退款");
            tvCancel.setVisibility(View.GONE);
            layCuozuo.setVisibility(View.GONE);
        } else if (item.getStatus().equals("REFUND_REFUSED")) {
            tvStatus.setText("拒绝退款");
            tvCancel.setVisibility(View.GONE);
            layCuozuo.setVisibility(View.GONE);
        } else if (item.getStatus().equals("ISCANCLE")) {
            tvStatus.setText("已取消");
            tvCancel.setVisibility(View.GONE);
            layCuozuo.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(item.getOrderMarks())) {
            tvBreak.setText(item.getOrderMarks());
        } else {
            tvBreak.setText("");
        }

        // The price shows only when both amounts are non-empty. The final amount must parse as a
        // number, or Double.valueOf throws. Example: "12.5" is shown as "¥12.50".
        if (!TextUtils.isEmpty(item.getAmount()) && !TextUtils.isEmpty(item.getFinalAmount())) {
            tvPrice.setText("¥" + String.format("%.2f", Double.valueOf(item.getFinalAmount())));
        } else {
            tvPrice.setText("");
        }
        if (!TextUtils.isEmpty(item.getFetchRemark())) {
            tvBeizu.setText(item.getFetchRemark());
        } else {
            tvBeizu.setText("");
        }
        // Refills list_Imge from this order's picture field before the thumbnails are built.
        getList(item);
        if (list_Imge.size() > 0) {
            layImage.setVisibility(View.VISIBLE);
            viewImage.setVisibility(View.VISIBLE);
            // Old thumbnails are removed first so that a recycled row does not pile up images from
            // earlier binds.
            layImage.removeAllViews();
            for (int i = 0; i < list_Imge.size(); i++) {
                // Copies the loop index into a final variable so each thumbnail opens the viewer
                // at its own position.
                final int index = i;
                ImageView imageView = new ImageView(mContext);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickImage(index, item.getPicture());
                    }
                });
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                DensityUtil mDensityUtil = new DensityUtil(mContext);
                // Each square side is a quarter of the screen width less 50dp. Example: on a
                // 1080px screen where 50dp is 150px, each side is 232px.
                int width = (mDensityUtil.getScreenWidth() - CommonUtil.dip2px(mContext, 50.0F)) / 4;
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, width);
                params.setMargins(0, 0, CommonUtil.dip2px(mContext, 10.0F), 0);
                imageView.setLayoutParams(params);
                Glide.with(mContext)
                        .load(HttpIp.IMGURL + "/" + list_Imge.get(i))
                        .placeholder(R.mipmap.not_1)
                        .error(R.mipmap.not_1)
                        .into(imageView);
                layImage.addView(imageView);
            }
        } else {
            layImage.setVisibility(View.GONE);
            viewImage.setVisibility(View.GONE);
        }


        // The status is checked again at click time, so the callback fires only for the two
        // delivery statuses that show this button.
        tvCer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getStatus().equals("ON_DELIVER") || item.getStatus().equals("ON_RECEIVE"))
                    mListener.finish(item);
            }
        });
        layOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, OrderDetialActivity.class);
                // The detail screen receives only the order id, under the key "orderId".
                intent.putExtra("orderId", item.getOrderId());
                mContext.startActivity(intent);
            }
        });
        //取消订单的接口
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the whole order to the host, and no change is made to the list here.
                mListener.Cancel(item);
            }
        });
        //接单
        tvJiedan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the whole order to the host, and the card stays as it is until the
                // adapter's data changes.
                mListener.jieDan(item);
            }
        });
    }

    /**
     * Splits the full picture string it is given instead of reading list_Imge, which the next bind
     * overwrites. Each name gets the image base URL prefix, and the viewer receives the tapped
     * index with saving turned off.
     */
    private void clickImage(int index, String imgUrl) {
        Intent intent = new Intent(mContext, ImagePagerActivity.class);
        List<String> imgList = new ArrayList<>();
        String[] split = imgUrl.split(",");
        for (String s : split) {
            imgList.add(HttpIp.IMGURL + "/" + s);
        }
        String[] imgUrls = imgList.toArray(new String[imgList.size()]);
        intent.putExtra("image_urls", imgUrls);
        intent.putExtra("image_index", index);
        intent.putExtra("image_save", false);
        mContext.startActivity(intent);
    }

    /**
     * A null or empty picture field leaves the list empty. Otherwise the field is split on commas,
     * and split drops trailing empty parts, so "a,b," yields a and b.
     */
    private void getList(OrderDataM.DataBean.OrdersBean item) {
        list_Imge.clear();
        if (TextUtils.isEmpty(item.getPicture())) return;
        if (!TextUtils.isEmpty(item.getPicture())) {
            if (item.getPicture().contains(",")) {
                String[] split = item.getPicture().split(",");
                for (String s : split) {
                    list_Imge.add(s);
                }
            } else {
                list_Imge.add(item.getPicture());
            }
        }
    }

    /**
     * Callbacks the host implements. finish is called by the confirm button, Cancel and jieDan by
     * their buttons, setEmpty when removeItem empties the list, and TakePhone with the displayed
     * number.
     */
    public interface AdapterDataChangeListener {
        void finish(OrderDataM.DataBean.OrdersBean bean);

        void Cancel(OrderDataM.DataBean.OrdersBean bean);

        void jieDan(OrderDataM.DataBean.OrdersBean bean);

        void setEmpty();

        void TakePhone(String phoneNum);
    }
}
