/*
 * Shows the detail of one transaction record. onCreate reads the record "id" from the intent and
 * passes it to RecordDetailPresenter.getData, which answers through saveData or setError.
 * showDetail always puts the record body in tvType. It then fills one of three sections chosen by
 * the type string: "5" order, "3" withdrawal with a review status, "7" refund. Any other type
 * leaves all three sections with the visibility the layout gives them.
 */
package com.selnolin.daddywashing_delivery.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selnolin.daddywashing_delivery.IView.RecordDetailIView;
import com.selnolin.daddywashing_delivery.Model.RecordDetailM;
import com.selnolin.daddywashing_delivery.R;
import com.selnolin.daddywashing_delivery.persenter.RecordDetailPresenter;

public class RecordDetailActivity extends BaseActivity<RecordDetailIView, RecordDetailPresenter> implements RecordDetailIView {

    @Bind(R.id.tv_type)
    TextView tvType ;
    @Bind(R.id.tv_order_status)
    TextView tvOrderStatus ;
    @Bind(R.id.tv_order)
    TextView tvOrder ;
    @Bind(R.id.tv_order_time)
    TextView tvOrderTime ;
    @Bind(R.id.tv_order_address)
    TextView tvOrderAddress ;
    @Bind(R.id.tv_order_money)
    TextView tvOrderMoney ;
    @Bind(R.id.tv_order_ticheng)
    TextView tvOrderTicheng ;
    @Bind(R.id.lay_order)
    LinearLayout layOrder ;
    @Bind(R.id.tv_tixian_time)
    TextView tvTixianTime ;
    @Bind(R.id.tv_tixian_account)
    TextView tvTixianAccount ;
    @Bind(R.id.tv_tixian_money)
    TextView tvTixianMoney ;
    @Bind(R.id.tv_tixian_status)
    TextView tvTixianStatus ;
    @Bind(R.id.lay_tixian)
    LinearLayout layTixian ;
    @Bind(R.id.tv_tuikuan_time)
    TextView tvTuikuanTime ;
    @Bind(R.id.tv_tuikuan_account)
    TextView tvTuikuanAccount ;
    @Bind(R.id.tv_tuikuan_money)
    TextView tvTuikuanMoney ;
    @Bind(R.id.lay_tuikuan)
    LinearLayout layTuikuan ;
    /**
     * Overwritten in onCreate; getStringExtra returns null when the intent has no "id" extra, and
     * that null is passed on to the presenter.
     */
    private String id = "" ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_detail);
        ButterKnife.bind(this) ;
        changeTitle("交易记录详情");

        // Read once in onCreate, so a later intent delivered to this instance does not reload the
        // data.
        id = getIntent().getStringExtra("id") ;

        presenter.getData(this,id);
    }
    @Override
    protected RecordDetailPresenter initPresenter() {
        return new RecordDetailPresenter();
    }

    @Override
    public void saveData(RecordDetailM model) {
        showDetail(model);
    }

    private void showDetail(RecordDetailM model){
        tvType.setText(model.getObject().getBody());

        // Types are compared as strings and checked in the order "5", "3", "7"; only the first
        // match fills its section.
        if (model.getObject().getType().equals("5")){
            layOrder.setVisibility(View.VISIBLE);

            // Status and order number are set together, so an empty status also leaves tvOrder
            // with its layout text.
            if (!TextUtils.isEmpty(model.getObject().getOrderStatus())){
                tvOrderStatus.setText(model.getObject().getOrderStatus());
                tvOrder.setText(model.getObject().getOrderNo());
            }

            tvOrderTime.setText(model.getObject().getCreateDate());
            tvOrderAddress.setText(model.getObject().getDestination());
            // The order total comes from FinalAmount and the commission from Amount; each value is
            // prefixed with ¥ by string concatenation, e.g. "30" becomes "¥30".
            tvOrderMoney.setText("¥"+model.getObject().getFinalAmount());
            tvOrderTicheng.setText("¥"+model.getObject().getAmount());
        }else if (model.getObject().getType().equals("3")){
            layTixian.setVisibility(View.VISIBLE);
            tvTixianTime.setText(model.getObject().getCreateDate());
            tvTixianAccount.setText(model.getObject().getAlipay());
            tvTixianMoney.setText("¥"+model.getObject().getAmount());
            // Status codes "0", "1" and "2" map to pending, approved and rejected labels; any
            // other code leaves tvTixianStatus unchanged.
            if (model.getObject().getStatus().equals("0")){
                tvTixianStatus.setText("待审核");
            }else if (model.getObject().getStatus().equals("1")){
                tvTixianStatus.setText("已通过");
            }else if (model.getObject().getStatus().equals("2")){
                tvTixianStatus.setText("已驳回");
            }
        }else if (model.getObject().getType().equals("7")){
            // The refund section has no status row, only time, account and amount.
            layTuikuan.setVisibility(View.VISIBLE);
            tvTuikuanTime.setText(model.getObject().getCreateDate());
            tvTuikuanAccount.setText(model.getObject().getAlipay());
            tvTuikuanMoney.setText("¥"+model.getObject().getAmount());
        }
    }

    @Override
    public void setError(String msg) {
        showToast(msg);
    }

    /**
     * Left empty, so no progress indicator shows while the record loads; hideLoadding is empty as
     * well.
     */
    @Override
    public void showLoadding() {

    }

    @Override
    public void hideLoadding() {

    }

}
