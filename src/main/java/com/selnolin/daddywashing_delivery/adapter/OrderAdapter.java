/*
 * Binds delivery orders into list rows and passes the courier's actions on them to a host
 * listener. The host feeds pages through addList, and calls itemChange, setItemBreakChange,
 * setImageChange and removeItem when an order's media, damage marks or presence change; each of
 * these edits list and notifies only the rows involved. convert resets a possibly recycled row to
 * defaults, switches its buttons and fields by order status, and restores price and remark input
 * saved on the order bean. It also builds the server photo strip and a nested picker grid. Detail,
 * damage and full-size photo views open in other activities.
 */
package com.selnolin.daddywashing_delivery.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.model.PictureConfig;
import com.selnolin.daddywashing_delivery.Model.OrderDataM;
import com.selnolin.daddywashing_delivery.R;
import com.selnolin.daddywashing_delivery.activity.BreakageActivity;
import com.selnolin.daddywashing_delivery.activity.OrderDetialActivity;
import com.selnolin.daddywashing_delivery.photoview.ImagePagerActivity;
import com.selnolin.daddywashing_delivery.share.Const;
import com.selnolin.daddywashing_delivery.share.HttpIp;
import com.selnolin.daddywashing_delivery.utils.CommonUtil;
import com.selnolin.daddywashing_delivery.utils.DensityUtil;
import com.selnolin.daddywashing_delivery.utils.Tools;
import com.selnolin.daddywashing_delivery.view.FullyGridLayoutManager;
import com.selnolin.daddywashing_delivery.view.MyWatcher;
import com.yalantis.ucrop.entity.LocalMedia;
import com.zhy.base.adapter.ViewHolder;
import com.zhy.base.adapter.recyclerview.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

public class OrderAdapter extends CommonAdapter<OrderDataM.DataBean.OrdersBean> {

    Context mcontext;
    private AdapterDataChangeListener mListener;
    /**
     * Handed unchanged to every GridImageAdapter built in convert, so add-photo taps from any row
     * reach the same host listener.
     */
    GridImageAdapter.onAddPicClickListener onAddPicClickListener;
    /**
     * Holds the caller's list reference itself, so addList, removeItem and setEmpty change that
     * list in place; convert looks up row positions in it with indexOf.
     */
    private List<OrderDataM.DataBean.OrdersBean> list = new ArrayList<>();
    /**
     * Copy of list taken inside addList before new orders are appended; its size is where the
     * inserted range starts.
     */
    private List<OrderDataM.DataBean.OrdersBean> list_yuan = new ArrayList<>();
    /**
     * addList passes this list to every order it appends, as that order's media list.
     */
    private List<LocalMedia> selectMedia = new ArrayList<>();
    /**
     * Scratch list of server photo names, cleared and refilled by getList on every bind before the
     * photo strip is built from it.
     */
    private List<String> list_Imge = new ArrayList<>();

    /**
     * layoutId and datas go to the base adapter; datas is also kept as list, so later edits
     * through this adapter's methods act on that same object.
     */
    public OrderAdapter(Context context, int layoutId, List<OrderDataM.DataBean.OrdersBean> datas,
                        GridImageAdapter.onAddPicClickListener onAddPicClickListener, AdapterDataChangeListener listener) {
        super(context, layoutId, datas);
        this.onAddPicClickListener = onAddPicClickListener;
        this.mListener = listener;
        mcontext = context;
        list = datas;
    }

    /**
     * Callbacks the host implements. convert wires the cancel, accept, confirm-or-deliver and
     * phone icon taps to Cancel, jieDan, certainPrice or songDa, and TakePhone; removeItem calls
     * setEmpty once the last order is gone. certainPrice receives the typed price, or an empty
     * string when the order needs none, plus the remark text.
     */
    public interface AdapterDataChangeListener {
        void Cancel(OrderDataM.DataBean.OrdersBean item);

        void jieDan(OrderDataM.DataBean.OrdersBean item);

        void songDa(OrderDataM.DataBean.OrdersBean item);

        void certainPrice(OrderDataM.DataBean.OrdersBean item, String price, String remark);

        void setEmpty();

        void TakePhone(String phone);
    }


    /**
     * Page 1 replaces everything: list is cleared before the snapshot, so the snapshot is empty
     * and a full refresh follows, e.g. 10 rows shown and a new page 1 of 8 gives
     * notifyDataSetChanged with 8 rows. Any other page is appended; an empty later page notifies
     * an insert of zero rows.
     */
    public void addList(int pager, List<OrderDataM.DataBean.OrdersBean> newDatas) {
        if (pager == 1) {
            list.clear();
        }
        list_yuan.clear();
        list_yuan.addAll(list);
        for (int i = 0; i < newDatas.size(); i++) {
            OrderDataM.DataBean.OrdersBean bean = newDatas.get(i);
            // Each appended order starts with selectMedia as its media list, which convert later
            // reads through getList_Media for the picker grid.
            bean.setList_Media(selectMedia);
            list.add(bean);
        }
        // If nothing was shown before, the whole list is refreshed. Otherwise it notifies an
        // insertion from the old size for the number added, e.g. 10 old plus 5 new gives (10, 5).
        if (list_yuan.size() == 0) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(list_yuan.size(), list.size() - list_yuan.size());
        }
    }


    /**
     * Replaces the picked media of the order at index and rebinds only that row, so its picker
     * grid is rebuilt from the new list; index must be a valid position in list.
     */
    public void itemChange(int index, List<LocalMedia> selectMedia) {
        list.get(index).setList_Media(selectMedia);
        notifyItemChanged(index);

    }

    /**
     * Stores damage marks on the order at index; the rebind shows them in tv_Break, and the next
     * tap on the damage row sends them to BreakageActivity as its starting text.
     */
    public void setItemBreakChange(int index, String marks) {
        list.get(index).setOrderMarks(marks);
        notifyItemChanged(index);

    }


    /**
     * The position is looked up before removal because indexOf cannot find the order once it is
     * gone. Removing the last order calls the listener's setEmpty.
     */
    public void removeItem(OrderDataM.DataBean.OrdersBean dataBean) {
        notifyItemRemoved(list.indexOf(dataBean));
        list.remove(dataBean);
        if (list.size() == 0) {
            mListener.setEmpty();
        }

    }


    /**
     * Deletes the picked media entry at position from the order at index and rebinds that row,
     * after resetting the shared Const.order_Break and Const.index_Order values to an empty string
     * and -1.
     */
    public void setImageChange(int index, int position) {

        Const.order_Break = "";
        Const.index_Order = -1;
        list.get(index).getList_Media().remove(position);
        notifyItemChanged(index);

    }

    /**
     * Clears all orders and refreshes the whole list; unlike removeItem it does not call the
     * listener's setEmpty.
     */
    public void setEmpty() {
        list.clear();
        notifyDataSetChanged();
    }


    /**
     * Binds one order to a possibly recycled row. Visibility is reset to defaults and then
     * adjusted per status. Click handlers are recreated on each bind and capture this item, while
     * the two text watchers stay on the views and find their order through the view tag.
     */
    @Override
    public void convert(ViewHolder holder, final OrderDataM.DataBean.OrdersBean item) {

        holder.setText(R.id.tv_bianhao, item.getOrderNo());

        TextView tv_QuJianTime = holder.getView(R.id.tv_qujiantime);//取件时间
        TextView tv_Cancel = holder.getView(R.id.tv_cancel);//取消订单
        View view_Recy = holder.getView(R.id.view_recy);//分割线
        TextView tv_Price = holder.getView(R.id.tv_price);//订单价格
        TextView tv_Status = holder.getView(R.id.tv_status);//订单状态
        TextView tv_Cer = holder.getView(R.id.tv_cer);//确认价格，送达
        TextView tv_Jiedan = holder.getView(R.id.tv_jiedan);//接单
        TextView tv_QuJian = holder.getView(R.id.tv_qujian_address);//取件地址
        TextView tv_Address = holder.getView(R.id.tv_fendian_address);
        RelativeLayout lay_Kuang = holder.getView(R.id.lay_kuang);//框
        TextView tv_name = holder.getView(R.id.tv_lianxi);//收件人
        final TextView tv_Phone = holder.getView(R.id.tv_phone);//收件人电话
        final EditText et_Price = holder.getView(R.id.et_price);//输入价格
        ImageView imv_Type = holder.getView(R.id.iv_type);//商品图片
        TextView tv_Type = holder.getView(R.id.tv_type);//商品类别
        final LinearLayout lay_Cuozuo = holder.getView(R.id.lay_cuozuo);//按钮背景
        LinearLayout lay_Image = holder.getView(R.id.lay_image);//商品图片
        LinearLayout lay_Order = holder.getView(R.id.lay_order);//订单
        RecyclerView recy = holder.getView(R.id.recy);//选择图片
        RelativeLayout lay_Go = holder.getView(R.id.lay_go);//填写破损
        LinearLayout lay_Beizu = holder.getView(R.id.lay_beizu);//备注
        LinearLayout lay_break = holder.getView(R.id.lay_break);//破损
        TextView tv_Beizu = holder.getView(R.id.tv_beizu);
        ImageView imv_Phone = holder.getView(R.id.imv_order_takephone);
        final EditText et_BeiZu = holder.getView(R.id.et_beizu);//输入备注
        final TextView tv_Break = holder.getView(R.id.tv_break);//破损
        // A recycled row keeps its watchers, added on its first bind only; they write to the
        // order the fields show now.
        boolean firstBind = et_Price.getTag() == null;
        // Must be set before the saved text is restored further down, since setText fires the
        // watchers and they write into whatever order the tag holds.
        et_Price.setTag(item);
        et_BeiZu.setTag(item);


        if (firstBind) et_Price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // Only non-empty text is stored, so clearing the field leaves the last typed price
                // on the order, and the same holds for the remark watcher below.
                if (s.length() > 0) {
                    ((OrderDataM.DataBean.OrdersBean) et_Price.getTag()).setInputPrice(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        if (firstBind) et_BeiZu.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                if (s.length() > 0) {
                    ((OrderDataM.DataBean.OrdersBean) et_BeiZu.getTag()).setInputBeiZu(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Missing values are written as empty strings so a recycled row does not keep the previous
        // order's address, name or phone.
        if (!TextUtils.isEmpty(item.getDestination())) {
            tv_QuJian.setText(item.getDestination());
        } else {
            tv_QuJian.setText("");
        }
        if (!TextUtils.isEmpty(item.getAddress())) {
            tv_Address.setText(item.getAddress());
        } else {
            tv_Address.setText("");
        }
        if (!TextUtils.isEmpty(item.getReceiver())) {
            tv_name.setText(item.getReceiver());
        } else {
            tv_name.setText("");
        }
        if (!TextUtils.isEmpty(item.getTelephone())) {
            tv_Phone.setText(item.getTelephone());
        } else {
            tv_Phone.setText("");
        }

        // The call icon depends on the text just set, so it shows only for orders with a phone
        // number.
        if (!TextUtils.isEmpty(tv_Phone.getText().toString())){
            imv_Phone.setVisibility(View.VISIBLE);
        } else {
            imv_Phone.setVisibility(View.GONE);
        }

        imv_Phone.setOnClickListener(new View.OnClickListener() {
            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onClick(View v) {
                // Reads the number from the view at tap time and hands it to the host; no call is
                // placed here.
                mListener.TakePhone(tv_Phone.getText().toString());
            }
        });

        // Shows the appointment date, the weekday in full-width parentheses, then the open-close
        // time range; a null part appears as the text null.
        tv_QuJianTime.setText(item.getAppointDate() + "（" + item.getWeek() + "）" + item.getOpenTime() + "-" + item.getCloseTime());

        Glide.with(mContext)
                .load(HttpIp.IMGURL + "/" + item.getGroupIcon())
                .placeholder(R.mipmap.not_1)
                .error(R.mipmap.not_1)
                .into(imv_Type);//订单图片

        // Builds the service label from the comma-separated orderType codes in their given order:
        // "CLOTHES,BAG" appends "洗衣、" and "袋洗、", and the trailing separator is then dropped to
        // give "洗衣、袋洗". Unknown codes add nothing; a repeated code appears twice.
        StringBuffer stringBuffer = new StringBuffer("");
        String[] arr = item.getOrderType().split(",");

        for (int i = 0; i < arr.length; i++) {
            if ("CLOTHES".equals(arr[i])) {
                stringBuffer.append("洗衣、");
            }
            if ("SHOES".equals(arr[i])) {
                stringBuffer.append("洗鞋、");
            }
            if ("TEXTILES".equals(arr[i])) {
                stringBuffer.append("洗家纺、");
            }
            if ("LUXURIES".equals(arr[i])) {
                stringBuffer.append("奢侈品养护、");
            }
            if ("BAG".equals(arr[i])) {
                stringBuffer.append("袋洗、");
            }
        }

        tv_Type.setText(stringBuffer.toString());

        if (stringBuffer.toString().endsWith("、")) {
            tv_Type.setText(stringBuffer.toString().substring(0, stringBuffer.toString().length() - 1));
        }

        // Chooses the photo area: server photos when picture is set, otherwise the picker grid and
        // its divider only while awaiting confirmation, otherwise neither. The status block below
        // can hide the grid again.
        if (!TextUtils.isEmpty(item.getPicture())) {
            lay_Image.setVisibility(View.VISIBLE);
            recy.setVisibility(View.GONE);
            view_Recy.setVisibility(View.GONE);
        } else if (item.getStatus().equals("ON_CONFIRM")) {
            lay_Image.setVisibility(View.GONE);
            recy.setVisibility(View.VISIBLE);
            view_Recy.setVisibility(View.VISIBLE);
        } else {
            lay_Image.setVisibility(View.GONE);
            recy.setVisibility(View.GONE);
            view_Recy.setVisibility(View.GONE);
        }

        // Defaults for every status, reapplied on each bind because rows are recycled: action bar,
        // remarks, confirm button and damage row shown; accept, cancel and damage entry hidden;
        // price editable.
        lay_Cuozuo.setVisibility(View.VISIBLE);
        lay_Go.setVisibility(View.GONE);
        lay_Beizu.setVisibility(View.VISIBLE);
        tv_Cer.setVisibility(View.VISIBLE);
        tv_Jiedan.setVisibility(View.GONE);
        tv_Cancel.setVisibility(View.GONE);
        lay_break.setVisibility(View.VISIBLE);
        et_Price.setEnabled(true);
        et_Price.setFocusable(true);

        // Awaiting confirmation shows the confirm-price button and the damage entry. When agree1
        // is "0" the row instead offers accept and cancel, hides the picker grid, confirm button
        // and damage row, and locks the price field.
        if (item.getStatus().equals("ON_CONFIRM")) {//待确认
            tv_Status.setText("待确认");
            tv_Cer.setText("确认价格");
            tv_Cancel.setVisibility(View.GONE);
            lay_Go.setVisibility(View.VISIBLE);

            if (item.getAgree1().equals("0")) {
                recy.setVisibility(View.GONE);
                view_Recy.setVisibility(View.GONE);
                tv_Cer.setVisibility(View.GONE);
                tv_Jiedan.setVisibility(View.VISIBLE);
                tv_Cancel.setVisibility(View.VISIBLE);
                lay_break.setVisibility(View.GONE);
                et_Price.setEnabled(false);
                et_Price.setFocusable(false);
            }

        } else if (item.getStatus().equals("ON_PAY")) {
            // Branches from here on set the status text; all but ON_TO_STORE also hide the action
            // bar, which ON_TO_STORE keeps so tv_Cer can report delivery. A status matching no
            // branch keeps the defaults and leaves tv_Status as it was.
            tv_Status.setText("待用户支付");
            tv_Cancel.setVisibility(View.GONE);
            lay_Cuozuo.setVisibility(View.GONE);
        } else if (item.getStatus().equals("ON_FETCH")) {
            tv_Status.setText("待取货");
            tv_Cancel.setVisibility(View.GONE);
            lay_Cuozuo.setVisibility(View.GONE);
        } else if (item.getStatus().equals("ON_TO_STORE")) {
            tv_Status.setText("等待送往分点");
            tv_Cancel.setVisibility(View.GONE);
            tv_Cer.setText("送达分点");
        } else if (item.getStatus().equals("ON_TO_CENTER")) {
            tv_Status.setText("等待送往中心");
            tv_Cancel.setVisibility(View.GONE);
            tv_Cer.setText("送达分点");
            lay_Cuozuo.setVisibility(View.GONE);
        } else if (item.getStatus().equals("ON_WASH")) {
            tv_Status.setText("待清洗");
            tv_Cancel.setVisibility(View.GONE);
            lay_Cuozuo.setVisibility(View.GONE);
        } else if (item.getStatus().equals("WASHING")) {
            tv_Status.setText("清洗中");
            tv_Cancel.setVisibility(View.GONE);
            lay_Cuozuo.setVisibility(View.GONE);
        } else if (item.getStatus().equals("ON_BACK_STORE")) {
            tv_Status.setText("待发回分点");
            tv_Cancel.setVisibility(View.GONE);
            lay_Cuozuo.setVisibility(View.GONE);
        } else if (item.getStatus().equals("ON_DELIVER")) {
            tv_Status.setText("待配送");
            tv_Cancel.setVisibility(View.GONE);
            lay_Cuozuo.setVisibility(View.GONE);
        } else if (item.getStatus().equals("ON_RECEIVE")) {
            tv_Status.setText("配送中");
            tv_Cancel.setVisibility(View.GONE);
            lay_Cuozuo.setVisibility(View.GONE);
        } else if (item.getStatus().equals("ON_COMMENT")) {
            tv_Status.setText("待用户评论");
            tv_Cancel.setVisibility(View.GONE);
            lay_Cuozuo.setVisibility(View.GONE);
        } else if (item.getStatus().equals("FINISHED")) {
            tv_Status.setText("已完成");
            tv_Cancel.setVisibility(View.GONE);
            lay_Cuozuo.setVisibility(View.GONE);
        } else if (item.getStatus().equals("REFUNDING")) {
            tv_Status.setText("退款中");
            tv_Cancel.setVisibility(View.GONE);
            lay_Cuozuo.setVisibility(View.GONE);
        } else if (item.getStatus().equals("REFUNDED")) {
            tv_Status.setText("已退款");
            tv_Cancel.setVisibility(View.GONE);
            lay_Cuozuo.setVisibility(View.GONE);
        } else if (item.getStatus().equals("REFUND_REFUSED")) {
            tv_Status.setText("拒绝退款");
            tv_Cancel.setVisibility(View.GONE);
            lay_Cuozuo.setVisibility(View.GONE);
        } else if (item.getStatus().equals("ISCANCLE")) {
            tv_Status.setText("已取消");
            tv_Cancel.setVisibility(View.GONE);
            lay_Cuozuo.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(item.getOrderMarks())) {
            tv_Break.setText(item.getOrderMarks());
        } else {
            tv_Break.setText("");
        }

        // Opens the damage screen with the current marks text and the order's position, looked up
        // at tap time so removals since this bind are reflected.
        lay_Go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, BreakageActivity.class);

                if (!TextUtils.isEmpty(tv_Break.getText().toString())) {
                    intent.putExtra("break", tv_Break.getText().toString());
                } else {
                    intent.putExtra("break", "");
                }
                intent.putExtra("index", list.indexOf(item));
                mContext.startActivity(intent);
            }
        });

        lay_Order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent1 = new Intent(mContext, OrderDetialActivity.class);
                intent1.putExtra("orderId", item.getOrderId());
                mContext.startActivity(intent1);
            }
        });

        tv_Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.Cancel(item);
            }
        });

        tv_Jiedan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.jieDan(item);
            }
        });


        // With an amount present, finalAmount is shown to two decimals, e.g. "12.5" shows
        // "¥12.50", and nothing while it is empty. Otherwise the editable price field is used, its
        // hint names the allowed range, and any earlier input is restored onto the recycled view.
        if (!TextUtils.isEmpty(item.getAmount())) {
            tv_Price.setVisibility(View.VISIBLE);
            tv_Price.setText(TextUtils.isEmpty(item.getFinalAmount()) ? "" : "¥" + String.format("%.2f", Double.valueOf(item.getFinalAmount())));
        } else {
            tv_Price.setVisibility(View.GONE);
            // one length limit per field, however often the row is bound
            if (et_Price.getTag(R.id.et_price) == null) {
                // The keyed tag is stored apart from the plain tag holding the order, so this
                // marker and the watchers' order lookup do not overwrite each other.
                et_Price.setTag(R.id.et_price, "limited");
                et_Price.addTextChangedListener(new MyWatcher(5, 2));
            }
            // The hint names the floor-ceiling range that the confirm tap enforces, e.g. 50 and
            // 200 give "请输入50-200的区间价格".
            et_Price.setHint("请输入" + item.getFloorPrice() + "-" + item.getCeilingPrice() + "的区间价格");
            // Restoring the saved price fires the watchers; the price watcher writes the same
            // value back to this order.
            et_Price.setText(item.getInputPrice());
        }

        // The server remark takes precedence. Without it, "暂无" is shown and any remark typed
        // earlier is put back into the input, which a recycled row must not show for another order.
        et_BeiZu.setText(item.getInputBeiZu());
        if (!TextUtils.isEmpty(item.getFetchRemark())) {
            tv_Beizu.setVisibility(View.VISIBLE);
            tv_Beizu.setText(item.getFetchRemark());
        } else {
            tv_Beizu.setVisibility(View.VISIBLE);
            tv_Beizu.setText("暂无");

            if (!TextUtils.isEmpty(item.getInputBeiZu())) {
                et_BeiZu.setText(item.getInputBeiZu());
            } else {
                if (!item.getStatus().equals("ON_CONFIRM")) {
                    tv_Beizu.setVisibility(View.VISIBLE);
                }
            }
        }

        // Refills list_Imge from this order's picture names; the strip below reads it, so this
        // must run first.
        getList(item);

        // Old image views are removed first because the row may be recycled; with an empty picture
        // the strip was already hidden above.
        if (list_Imge.size() > 0) {

            lay_Image.removeAllViews();

            for (int i = 0; i < list_Imge.size(); i++) {

                final int finalI = i;

                ImageView imageView = new ImageView(mContext);

                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // finalI fixes this view's index so the pager opens on the tapped photo
                        // among all of the order's photos.
                        clickImage(finalI, item.getPicture());
                    }
                });

                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Four thumbnails share the screen width minus 50dp: on a 1080px screen where 50dp
                // is 150px, each side is (1080 - 150) / 4 = 232px by integer division; each
                // thumbnail after the first gets a 10dp left margin.
                int linWidth = (new DensityUtil(mContext).getScreenWidth() - CommonUtil.dip2px(mContext, 50)) / 4;
                LinearLayout.LayoutParams layoutParams;

                layoutParams = new LinearLayout.LayoutParams(linWidth, linWidth);
                if (i != 0) {
                    layoutParams.setMargins(CommonUtil.dip2px(mContext, 10), 0, 0, 0);
                }
                imageView.setLayoutParams(layoutParams);
                Glide.with(mContext)
                        .load(HttpIp.IMGURL + "/" + list_Imge.get(i))
                        .placeholder(R.mipmap.not_1)
                        .error(R.mipmap.not_1)
                        .into(imageView);//订单图片

                lay_Image.addView(imageView);
            }
        }

        // Four-column picker grid with vertical scrolling turned off, so it does not scroll inside
        // the list row.
        recy.setLayoutManager(new FullyGridLayoutManager(mContext, 4, GridLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // A new grid adapter is built on each bind for this order and its current position, capped
        // at 3 selected pictures.
        GridImageAdapter adapter = new GridImageAdapter(mContext, item, list.indexOf(item), onAddPicClickListener);
        adapter.setSelectMax(3);
        recy.setAdapter(adapter);
        // Only a non-empty media list is handed over; otherwise the grid adapter keeps the list it
        // starts with.
        if (item.getList_Media().size() > 0) {
            adapter.setList(item.getList_Media());
            adapter.notifyDataSetChanged();
        }

        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                PictureConfig.getPictureConfig().externalPicturePreview(mContext, position, item.getList_Media());
            }
        });


        // Acts by status at tap time. For ON_CONFIRM, an orderType of exactly "LUXURIES" needs a
        // price within floor..ceiling inclusive: with 50 and 200, empty input or 30 shows a toast,
        // while 120 sends certainPrice(item, "120", remark). Any other orderType, combined codes
        // included, confirms with an empty price. ON_TO_STORE reports delivery through songDa;
        // other statuses do nothing.
        tv_Cer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (item.getStatus().equals("ON_CONFIRM")) {//待确认
                    if (item.getOrderType().equals("LUXURIES")) {
                        if (TextUtils.isEmpty(et_Price.getText().toString())) {
                            Tools.showToast(mContext, "请先输入价格", Toast.LENGTH_SHORT);
                        } else {
                            if (Double.valueOf(et_Price.getText().toString()) < Double.valueOf(item.getFloorPrice())
                                    || Double.valueOf(et_Price.getText().toString()) > Double.valueOf(item.getCeilingPrice())) {
                                Tools.showToast(mContext, "请输入" + item.getFloorPrice() + "-" + item.getCeilingPrice() + "的区间价格", Toast.LENGTH_SHORT);
                            } else {
                                mListener.certainPrice(item, et_Price.getText().toString(), et_BeiZu.getText().toString());
                            }
                        }
                    } else {
                        mListener.certainPrice(item, "", et_BeiZu.getText().toString());
                    }
                } else if (item.getStatus().equals("ON_TO_STORE")) {//等待送往分点
                    mListener.songDa(item);
                }

            }
        });


    }

    /**
     * Opens the full-size pager on all of the order's comma-separated photos, each prefixed with
     * the image host path, starting at index, with saving turned off.
     */
    private void clickImage(int index, String uri) {
        Intent intent = new Intent(mContext, ImagePagerActivity.class);
        List<String> imgList = new ArrayList<>();
        String[] strings = uri.split(",");
        for (String s : strings) {
            imgList.add(HttpIp.IMGURL + "/" + s);
        }
        String[] imgUrls = imgList.toArray(new String[imgList.size()]);
        intent.putExtra("image_urls", imgUrls);
        intent.putExtra("image_index", index);
        intent.putExtra("image_save", false);
        mContext.startActivity(intent);
    }


    /**
     * An empty or null picture leaves list_Imge empty; otherwise each comma-separated name is
     * added, e.g. "a.jpg,b.jpg" gives two entries.
     */
    private void getList(OrderDataM.DataBean.OrdersBean dataBean) {

        list_Imge.clear();

        if (TextUtils.isEmpty(dataBean.getPicture())) {
            return;
        } else if (!TextUtils.isEmpty(dataBean.getPicture())) {
            String picture = dataBean.getPicture();
            String[] pictureNames = picture.split(",");
            for (String s : pictureNames) {
                list_Imge.add(s);
            }
        }
    }


}
