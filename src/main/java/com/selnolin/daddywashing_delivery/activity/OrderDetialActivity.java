/*
 * Shows the details of one order. On creation it reads orderId from the launching intent, sets up
 * three lists and asks the presenter for data. The reply arrives in saveData, which fills the
 * address, service types, price and discount rows and passes products and tracking trails to their
 * adapters. It then stores the status code and calls setdata. setdata rebuilds the nine-step
 * progress strip and, per status, marks finished steps through setCheck and labels the two bottom
 * buttons through setbottom. WuLiuAdapter draws the tracking rows from Temp_listwl_f, and a tap on
 * the copy text puts the order number on the clipboard.
 */
package com.selnolin.daddywashing_delivery.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnolin.daddywashing_delivery.IView.OrderDetailIView;
import com.selnolin.daddywashing_delivery.Model.OrderTopM;
import com.selnolin.daddywashing_delivery.Model.OrderdetailsM;
import com.selnolin.daddywashing_delivery.R;
import com.selnolin.daddywashing_delivery.adapter.OrderDetailAdapter;
import com.selnolin.daddywashing_delivery.adapter.ProductListAdapter;
import com.selnolin.daddywashing_delivery.persenter.OrderDetailPresenter;
import com.selnolin.daddywashing_delivery.share.HttpIp;
import com.selnolin.daddywashing_delivery.utils.ImgDataUtil;
import com.selnolin.daddywashing_delivery.utils.Params;
import com.selnolin.daddywashing_delivery.view.MesureRecyclerView;
import com.selnolin.daddywashing_delivery.view.MyListView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/*
 * 订单详情
 * */
public class OrderDetialActivity extends BaseActivity<OrderDetailIView, OrderDetailPresenter> implements OrderDetailIView {
    /**
     * The generated binder assigns the views below during ButterKnife.bind in onCreate. They are
     * null before that and after unbind, and their types must match the layout or binding fails.
     */
    @Bind(R.id.li_orderdetail)
    RecyclerView liOrderdetail;
    @Bind(R.id.tv_myaddress_name)
    TextView tvMyaddressName;
    @Bind(R.id.tv_myaddress_phone)
    TextView tvMyaddressPhone;
    @Bind(R.id.tv_myaddress_xqaddress)
    TextView tvMyaddressXqaddress;
    @Bind(R.id.imv_orderlist_pic)
    ImageView imvOrderlistPic;
    @Bind(R.id.li_orders_pic)
    LinearLayout liOrdersPic;
    @Bind(R.id.tv_orderlist_name)
    TextView tvOrderlistName;
    @Bind(R.id.tv_orderlist_num)
    TextView tvOrderlistNum;
    @Bind(R.id.tv_orderdetail_price)
    TextView tvOrderdetailPrice;
    @Bind(R.id.tv_orderdetail_carriage)
    TextView tvOrderdetailCarriage;
    @Bind(R.id.tv_orderfetail_num)
    TextView tvOrderfetailNum;
    @Bind(R.id.tv_detail_copy)
    TextView tvDetailCopy;
    @Bind(R.id.tv_orderfetail_cleantype)
    TextView tvOrderfetailCleantype;
    @Bind(R.id.tv_orderfetail_gettime)
    TextView tvOrderfetailGettime;
    @Bind(R.id.li_orderdetail_update)
    LinearLayout liOrderdetailUpdate;
    @Bind(R.id.rv_wl)
    MyListView rvWl;
    @Bind(R.id.tv_orderdetail_cancel)
    TextView tvOrderdetailCancel;
    @Bind(R.id.tv_orderdetail_pay)
    TextView tvOrderdetailPay;
    @Bind(R.id.li_orderxq_botto)
    LinearLayout liOrderxqBotto;
    @Bind(R.id.activity_order_details)
    RelativeLayout activityOrderDetails;
    @Bind(R.id.recyclerView)
    MesureRecyclerView recyclerView;
    @Bind(R.id.li_xqyhq)
    LinearLayout liXqyhq;
    @Bind(R.id.tv_dkprice)
    TextView tvDkprice;
    @Bind(R.id.li_detail_jf)
    LinearLayout liDetailJf;
    @Bind(R.id.tv_dz)
    TextView tvDz;
    @Bind(R.id.li_dz)
    LinearLayout liDz;
    @Bind(R.id.tv_yhqxq)
    TextView tvYhq;
    @Bind(R.id.li_xqdikou)
    LinearLayout liXqdikou;
    /**
     * mAdapter draws the progress strip from Temp_Top, WLAdapter the tracking rows from
     * Temp_listwl_f, and adapterProduct the products. The code below changes these lists in place
     * and then calls notifyDataSetChanged.
     */
    private OrderDetailAdapter mAdapter;
    private WuLiuAdapter WLAdapter;
    private ProductListAdapter adapterProduct;
    /**
     * Holds the last order received in saveData. It is null until then, which onClick checks
     * before copying.
     */
    private OrderdetailsM model;
    /**
     * The order's status code, compared as a string in setdata, for example "3" or "-1".
     */
    private String statues;
    /**
     * The nine progress steps. Each setdata call clears and refills this list.
     */
    ArrayList<OrderTopM.OrderTopData> Temp_Top = new ArrayList<>();
    /**
     * Collects trails from saveData. copyTrails copies its entries into Temp_listwl_f, which is
     * the list actually shown.
     */
    ArrayList<OrderdetailsM.ObjectBean.TrailsBean> Temp_listwl = new ArrayList<>();
    ArrayList<OrderdetailsM.ObjectBean.TrailsBean> Temp_listwl_f = new ArrayList<>();
    private List<OrderdetailsM.ObjectBean.ProductsBean> product_List = new ArrayList<>();
    //订单流程按钮背景
    int[] per_imv = {R.drawable.order_state01_pre, R.drawable.order_state02_pre, R.drawable.order_state03_pre,
            R.drawable.order_state04_pre, R.drawable.order_state05_pre, R.drawable.order_state07_pre,
            R.drawable.order_state09_pre, R.drawable.order_state10_pre, R.drawable.order_state11_pre
    };
    /**
     * init replaces this with the intent extra "orderId". It becomes null when the launcher did
     * not supply that extra.
     */
    private String orderId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detial);
        // Must follow setContentView, because binding looks the views up in the inflated layout.
        ButterKnife.bind(this);
        // Each time this screen is created, five shared static fields of Params are set to empty
        // strings, so any code that reads them afterwards sees empty values.
        Params.week = "";
        Params.time_id = "";
        Params.time_string = "";
        Params.dateRecord = "";
        Params.Time_strtime = "";
        changeTitle("详情");
        // init must run before the request, because it sets orderId and creates the adapters that
        // saveData later fills.
        init();
        // saveData and setError below are this class's OrderDetailIView callbacks for the result.
        presenter.getData(this, orderId, true);
    }

    @Override
    protected OrderDetailPresenter initPresenter() {
        return new OrderDetailPresenter();
    }

    @Override
    public void init() {
        orderId = getIntent().getStringExtra("orderId");

        // The progress strip scrolls sideways and the product list scrolls vertically.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);//横线
        liOrderdetail.setLayoutManager(layoutManager);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
        layoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager1);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapters are attached while their lists are still empty. saveData and setdata fill
        // them later.
        adapterProduct = new ProductListAdapter(this, R.layout.item_product, product_List);
        recyclerView.setAdapter(adapterProduct);
        mAdapter = new OrderDetailAdapter(OrderDetialActivity.this, Temp_Top);
        liOrderdetail.setAdapter(mAdapter);
        // Taps on progress steps are accepted but do nothing.
        mAdapter.setOnItemClickListener(new OrderDetailAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });

        //物流
        WLAdapter = new WuLiuAdapter(Temp_listwl_f);
        // The shown list is Temp_listwl_f, not Temp_listwl, so trails appear only after copyTrails
        // moves them over.
        rvWl.setAdapter(WLAdapter);
    }

    /**
     * Appends every entry of Temp_listwl to Temp_listwl_f and clears neither list, so each call
     * adds the whole of Temp_listwl again. For example, two saveData calls with 3 trails each
     * leave 6 entries in Temp_listwl and 9 in Temp_listwl_f.
     */
    public void copyTrails() {
        for (int i = 0; i < Temp_listwl.size(); i++) {
            Temp_listwl_f.add(Temp_listwl.get(i));
        }
    }

    @OnClick({R.id.tv_detail_copy, R.id.li_orderdetail_update})
    public void onClick(View view) {
        // Views are told apart by id. The copy view is the only case handled.
        switch (view.getId()) {
            case R.id.tv_detail_copy:
                // the order number, once the order has come
                if (model != null) copy(model.getObject().getOrder().getOrderNo());
                break;
        }
    }

    /**
     * Fills the screen from one order reply. Each model.getObject().getOrder() chain assumes the
     * reply carries an object and an order. The assignment to this.model must stay first, because
     * setdata, called at the end, reads it too.
     */
    @Override
    public void saveData(OrderdetailsM model) {
        this.model = model;
        tvMyaddressName.setText(model.getObject().getOrder().getReceiver());
        tvMyaddressPhone.setText(model.getObject().getOrder().getTelephone());
        tvMyaddressXqaddress.setText(model.getObject().getOrder().getDestination());

        // Builds a label from the comma-separated order type. For example, "CLOTHES,SHOES" becomes
        // "洗衣、洗鞋、", and the code below cuts the trailing 、 to give "洗衣、洗鞋". Unknown codes add
        // nothing, and when nothing matches the label is empty.
        StringBuffer sb=new StringBuffer("");
        String[] types = model.getObject().getOrder().getOrderType().split(",");
        for (int i = 0; i < types.length; i++) {
            if ("CLOTHES".equals(types[i])) {
                sb.append("洗衣、");
            }

            if ("SHOES".equals(types[i])) {
                sb.append("洗鞋、");
            }
            if ("TEXTILES".equals(types[i])) {
                sb.append("洗家纺、");
            }
            if ("LUXURIES".equals(types[i])) {
                sb.append("奢侈品养护、");
            }
            if ("BAG".equals(types[i])) {
                sb.append("袋洗、");
            }
        }
        // Only the final separator is removed. The else path covers the empty label, where there
        // is nothing to cut.
        if(sb.toString().endsWith("、")){
            tvOrderfetailCleantype.setText("服务项目：" + sb.toString().substring(0,sb.toString().length()-1));
            tvOrderlistName.setText(sb.toString().substring(0,sb.toString().length()-1));
        }else {
            tvOrderfetailCleantype.setText("服务项目：" + sb.toString());
            tvOrderlistName.setText(sb.toString());
        }

        // The deduction block is hidden only when coupon is "0", points are 0 and the rate is 1 or
        // 0, as when the rows below all hide. Otherwise it stays visible, and the coupon, points
        // and discount rows below each decide their own visibility.
        if ("0".equals(model.getObject().getOrder().getCouponDiscount()) && model.getObject().getOrder().getDiscount() == 0
                && (model.getObject().getOrder().getDiscountRate() == 1 || model.getObject().getOrder().getDiscountRate() == 0)) {
            liXqdikou.setVisibility(View.GONE);
        } else {
            liXqdikou.setVisibility(View.VISIBLE);
        }
        //优惠券不为零时显示此行
        if (!"0".equals(model.getObject().getOrder().getCouponDiscount())) {
            liXqyhq.setVisibility(View.VISIBLE);
            tvYhq.setText(model.getObject().getOrder().getCouponDiscount()+"");
        } else {
            liXqyhq.setVisibility(View.GONE);
        }
        //积分
        if (model.getObject().getOrder().getDiscount() != 0) {
            liDetailJf.setVisibility(View.VISIBLE);
            tvDkprice.setText(model.getObject().getOrder().getDiscount()+"");
        } else {
            liDetailJf.setVisibility(View.GONE);
        }
        //打折
        if (model.getObject().getOrder().getDiscountRate() != 1 && model.getObject().getOrder().getDiscountRate() != 0) {
            liDz.setVisibility(View.VISIBLE);
            DecimalFormat decimalFormat = new DecimalFormat("0.0");
            String dz = decimalFormat.format(model.getObject().getOrder().getDiscountRate() * 10);
            tvDz.setText(dz + "折");
        } else {
            liDz.setVisibility(View.GONE);
        }
        // When the icon path is null, no image is loaded and the layout's own picture stays.
        if (model.getObject().getOrder().getGroupIcon() != null) {
            // The image address joins HttpIp.IMGURL and the icon path with a slash.
            ImgDataUtil.loadClothImage(getApplicationContext(),HttpIp.IMGURL + "/" + model.getObject().getOrder().getGroupIcon(), imvOrderlistPic);
        }
        // Shows the final amount. For luxury orders in statuses -1, 1 and 2, setdata then
        // overwrites it with a floor-ceiling range.
        tvOrderdetailPrice.setText(model.getObject().getOrder().getFinalAmount() + "");
        // The count is prefixed with x, so a count of 3 shows "x3".
        tvOrderlistNum.setText("x" + model.getObject().getOrder().getCount());
        tvOrderfetailNum.setText("订单编号：" + model.getObject().getOrder().getOrderNo());
        // The pickup time reads date(week)open-close: the appointment date, its weekday in
        // parentheses, then the opening and closing times joined by a hyphen.
        tvOrderfetailGettime.setText("取件时间：" + model.getObject().getOrder().getAppointDate()
                + "(" + model.getObject().getOrder().getWeek() + ")" + model.getObject().getOrder().getOpenTime() + "-" + model.getObject().getOrder().getCloseTime());

        adapterProduct.addData(model.getObject().getProducts());

        //物流
        Temp_listwl.addAll(model.getObject().getTrails());
        // Trails are added to Temp_listwl first and then copied into the shown list, before the
        // adapter is told to redraw.
        copyTrails();
        WLAdapter.notifyDataSetChanged();

        mAdapter.notifyDataSetChanged();
        // The status must be stored before setdata, which branches on it.
        statues = model.getObject().getOrder().getStatus();
        setdata();
    }

    @Override
    public void setError(String message) {
        // A failure is only shown as a toast. Views and fields keep whatever they held.
        showToast(message);
    }

    //一键复制
    public void copy(String content) {
        // 得到剪贴板管理器
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Uses the text form of android.content.ClipboardManager, which replaces whatever the
        // clipboard held, then confirms with a toast.
        cmb.setText(content);
        Toast.makeText(this, "复制成功~!", Toast.LENGTH_LONG).show();

    }

    //订单流程步骤修改
    public void setdata() {
        // Starts from an empty list on every call, so repeated calls do not stack steps. Only step
        // one starts with its highlighted drawable; the others keep plain ones until setCheck
        // swaps them.
        Temp_Top.clear();
        OrderTopM.OrderTopData t_bean1 = new OrderTopM.OrderTopData();
        t_bean1.setImv_id(R.drawable.order_state01_pre);
        t_bean1.setName("已预约");
        Temp_Top.add(t_bean1);
        OrderTopM.OrderTopData t_bean2 = new OrderTopM.OrderTopData();
        t_bean2.setImv_id(R.drawable.order_state02);
        t_bean2.setName("已派单");
        Temp_Top.add(t_bean2);
        OrderTopM.OrderTopData t_bean3 = new OrderTopM.OrderTopData();
        t_bean3.setImv_id(R.drawable.order_state03);
        t_bean3.setName("已确认");
        Temp_Top.add(t_bean3);
        OrderTopM.OrderTopData t_bean4 = new OrderTopM.OrderTopData();
        t_bean4.setImv_id(R.drawable.order_state04);
        t_bean4.setName("已付款");
        Temp_Top.add(t_bean4);
        OrderTopM.OrderTopData t_bean5 = new OrderTopM.OrderTopData();
        t_bean5.setImv_id(R.drawable.order_state05);
        t_bean5.setName("已取货");
        Temp_Top.add(t_bean5);
        OrderTopM.OrderTopData t_bean6 = new OrderTopM.OrderTopData();
        t_bean6.setImv_id(R.drawable.order_state07);
        t_bean6.setName("清洗中");
        Temp_Top.add(t_bean6);
        OrderTopM.OrderTopData t_bean7 = new OrderTopM.OrderTopData();
        t_bean7.setImv_id(R.drawable.order_state09);
        t_bean7.setName("待配送");
        Temp_Top.add(t_bean7);
        OrderTopM.OrderTopData t_bean8 = new OrderTopM.OrderTopData();
        t_bean8.setImv_id(R.drawable.order_state10);
        t_bean8.setName("配送中");
        Temp_Top.add(t_bean8);
        OrderTopM.OrderTopData t_bean9 = new OrderTopM.OrderTopData();
        t_bean9.setImv_id(R.drawable.order_state11);
        t_bean9.setName("已收货");
        Temp_Top.add(t_bean9);

        // Each known status picks the bottom buttons and how many leading steps count as done.
        // Each branch compares a different string, so at most one matches. Statuses not listed,
        // such as "4", change neither the buttons nor the steps.
        if ("-1".equals(statues)) {
            setbottom(View.GONE, View.VISIBLE, "", "取消订单");
            // setCheck(0) marks nothing, but step one still shows its highlighted drawable from
            // the list setup.
            setCheck(0);
            // For luxury orders the price becomes a range: a floor of 100 and a ceiling of 300
            // show "100-300". contains matches LUXURIES anywhere in the comma-separated type
            // string.
            if (model.getObject().getOrder().getOrderType().contains("LUXURIES")) {
                tvOrderdetailPrice.setText(model.getObject().getOrder().getFloorPrice() + "-" + model.getObject().getOrder().getCeilingPrice());
            }
        }
        //已预约
        if ("1".equals(statues)) {
            setbottom(View.GONE, View.VISIBLE, "", "取消订单");
            setCheck(1);
            if (model.getObject().getOrder().getOrderType().contains("LUXURIES")) {
                tvOrderdetailPrice.setText(model.getObject().getOrder().getFloorPrice() + "-" + model.getObject().getOrder().getCeilingPrice());
            }
        }
        //已派单
        if ("2".equals(statues)) {
            setbottom(View.GONE, View.VISIBLE, "", "取消订单");
            setCheck(2);
            if (model.getObject().getOrder().getOrderType().contains("LUXURIES")) {
                tvOrderdetailPrice.setText(model.getObject().getOrder().getFloorPrice() + "-" + model.getObject().getOrder().getCeilingPrice());
            }
        }
        //已确认/待支付
        if ("3".equals(statues)) {
            // Status 3 shows both buttons, cancel on the left and pay on the right, and marks
            // three steps.
            setbottom(View.VISIBLE, View.VISIBLE, "取消订单", "付款");
            setCheck(3);
        }
        // Statuses 5, 6 and 7 give the same result: only the refund button, and five steps marked,
        // up to and including 已取货.
        if ("5".equals(statues)) {
            setbottom(View.VISIBLE, View.GONE, "申请退款", "");
            setCheck(5);
        }
        if ("6".equals(statues)) {
            setbottom(View.VISIBLE, View.GONE, "申请退款", "");
            setCheck(5);
        }
        if ("7".equals(statues)) {
            setbottom(View.VISIBLE, View.GONE, "申请退款", "");
            setCheck(5);
        }
        // Statuses 8 and 9 mark six steps, up to 清洗中. Status 10 marks seven, up to 待配送.
        if ("8".equals(statues)) {
            setbottom(View.VISIBLE, View.GONE, "申请退款", "");
            setCheck(6);
        }
        if ("9".equals(statues)) {
            setbottom(View.VISIBLE, View.GONE, "申请退款", "");
            setCheck(6);
        }
        if ("10".equals(statues)) {
            setbottom(View.VISIBLE, View.GONE, "申请退款", "");
            setCheck(7);
        }
        // Status 11 adds a confirm-receipt button and marks eight steps.
        if ("11".equals(statues)) {
            setbottom(View.VISIBLE, View.VISIBLE, "申请退款", "确认收货");
            setCheck(8);
        }
        //待评价
        if ("12".equals(statues)) {
            // Statuses 12 and 13 mark all nine steps. Only 12 shows the review button.
            setbottom(View.VISIBLE, View.VISIBLE, "申请退款", "评价");
            setCheck(9);
        }
        if ("13".equals(statues)) {
            setbottom(View.VISIBLE, View.GONE, "申请退款", "");
            setCheck(9);
        }
        // Statuses 14 and 15 mark all nine steps but leave the bottom buttons as they were.
        if ("14".equals(statues)) {
            setCheck(9);
        }
        if ("15".equals(statues)) {
            setCheck(9);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Marks the first i steps as done and gives each the highlighted drawable at the same index in
     * per_imv; for example, i = 3 changes indexes 0, 1 and 2. Temp_Top must already be filled, and
     * i must be at most 9, the size of both Temp_Top and per_imv, or get or the array access
     * throws.
     */
    public void setCheck(int i) {
        for (int j = 0; j < i; j++) {
            Temp_Top.get(j).setCheck(1);
            Temp_Top.get(j).setImv_id(per_imv[j]);
        }
    }

    /**
     * Sets the visibility (a View constant) and the label of the left (cancel/refund) and right
     * (pay/confirm/review) buttons.
     */
    public void setbottom(int cancelVisibility, int payVisibility, String cancelText, String payText) {
        tvOrderdetailCancel.setVisibility(cancelVisibility);
        tvOrderdetailCancel.setText(cancelText);

        tvOrderdetailPay.setVisibility(payVisibility);
        tvOrderdetailPay.setText(payText);
    }

    /**
     * The loading-indicator callbacks from the view interface do nothing on this screen.
     */
    @Override
    public void hideLoadding() {

    }

    @Override
    public void showLoadding() {

    }

     /**
      * Adapter for the tracking list. It keeps the list it is given, Temp_listwl_f here, so items
      * appended to that list appear after notifyDataSetChanged.
      */
     class WuLiuAdapter extends BaseAdapter {

        private List<OrderdetailsM.ObjectBean.TrailsBean> list;

        public WuLiuAdapter(List<OrderdetailsM.ObjectBean.TrailsBean> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is ignored. Because the parent
            // passed is null, the item layout's root layout parameters are not applied.
            convertView = getLayoutInflater().inflate(R.layout.item_wuliu, null);
            TextView tvWuliuZhuangtai = (TextView) convertView.findViewById(R.id.tv_wuliu_zhuangtai);
            TextView tvWuliuMark = (TextView) convertView.findViewById(R.id.tv_wuliu_mark);
            TextView tvWuliuTime = (TextView) convertView.findViewById(R.id.tv_wuliu_time);
            ImageView imvWuliu = (ImageView) convertView.findViewById(R.id.imv_wuliu);
            View wuliu_ban = convertView.findViewById(R.id.view_wuliu_ban);
            View wuliu_man = convertView.findViewById(R.id.view_wuliu_man);
            View view_top = convertView.findViewById(R.id.view_top);
            View view_bottom = convertView.findViewById(R.id.view_bottom);
            tvWuliuTime.setText(list.get(position).getCreateDate());
            tvWuliuMark.setText(list.get(position).getRemark());
            // Maps the trail state code to a label. A code not listed leaves the text from the
            // item layout.
            if ("ON_DISPATCH".equals(list.get(position).getState())) {
                tvWuliuZhuangtai.setText("待派单");
            }
            if ("ON_CONFIRM".equals(list.get(position).getState())) {
                tvWuliuZhuangtai.setText("待确认");
            }
            if ("ON_PAY".equals(list.get(position).getState())) {
                tvWuliuZhuangtai.setText("待支付");
            }
            if ("ON_TO_STORE".equals(list.get(position).getState())) {
                tvWuliuZhuangtai.setText("待送往分点");
            }
            if ("ON_TO_CENTER".equals(list.get(position).getState())) {
                tvWuliuZhuangtai.setText("待送往中心");
            }
            if ("ON_WASH".equals(list.get(position).getState())) {
                tvWuliuZhuangtai.setText("待清洗");
            }
            if ("WASHING".equals(list.get(position).getState())) {
                tvWuliuZhuangtai.setText("清洗中");
            }
            if ("ON_BACK_STORE".equals(list.get(position).getState())) {
                tvWuliuZhuangtai.setText("待发回分点");
            }
            if ("ON_DELIVER".equals(list.get(position).getState())) {
                tvWuliuZhuangtai.setText("待配送");
            }
            if ("ON_RECEIVE".equals(list.get(position).getState())) {
                tvWuliuZhuangtai.setText("待收货");
            }
            if ("ON_COMMENT".equals(list.get(position).getState())) {
                tvWuliuZhuangtai.setText("等待用户评论");
            }
            if ("FINISHED".equals(list.get(position).getState())) {
                tvWuliuZhuangtai.setText("已完成");
            }

            // The last row hides view_bottom and shows view_wuliu_man in place of view_wuliu_ban.
            // Whether a row is last is judged by Temp_listwl's size, which equals the shown list's
            // size after a single saveData.
            if (position == Temp_listwl.size() - 1) {
                view_bottom.setVisibility(View.GONE);
                wuliu_ban.setVisibility(View.GONE);
                wuliu_man.setVisibility(View.VISIBLE);
            }else{
                view_bottom.setVisibility(View.VISIBLE);
                wuliu_ban.setVisibility(View.VISIBLE);
                wuliu_man.setVisibility(View.GONE);
            }
            // The row at index 0 is emphasised with the Zhu color, the order_progress drawable and
            // a 30 by 30 icon. Other rows use Font_1, order_progress01 and 20 by 20. view_top
            // becomes INVISIBLE rather than GONE, so the first row keeps its space.
            if(position==0){
                view_top.setVisibility(View.INVISIBLE);
                tvWuliuZhuangtai.setTextColor(getResources().getColor(R.color.Zhu));
                imvWuliu.setBackgroundResource(R.drawable.order_progress);
                ViewGroup.LayoutParams linearParams = imvWuliu.getLayoutParams();
                // Layout params are in pixels, so 30 and 20 are not scaled for screen density.
                linearParams.width= 30;
                linearParams.height = 30;
                imvWuliu.setLayoutParams(linearParams);
            }else{
                view_top.setVisibility(View.VISIBLE);
                tvWuliuZhuangtai.setTextColor(getResources().getColor(R.color.Font_1));
                imvWuliu.setBackgroundResource(R.drawable.order_progress01);
                ViewGroup.LayoutParams linearParams = imvWuliu.getLayoutParams();
                linearParams.width= 20;
                linearParams.height = 20;
                imvWuliu.setLayoutParams(linearParams);
            }

            return convertView;
        }
    }


}
