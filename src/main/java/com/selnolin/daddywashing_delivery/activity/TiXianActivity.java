/*
 * Lets a user withdraw from their available balance to a bound Alipay account. Each onResume asks
 * the presenter for the amount data, which arrives in setAmountData. setAmountData stores it in
 * model, shows the balance and account, and opens the bind prompt when no account is set. The
 * submit click in onClick checks the typed amount against model and hands it to the presenter,
 * whose success result reaches setTiXian and closes the screen. The other rows open the bind,
 * record and explanation screens.
 */
package com.selnolin.daddywashing_delivery.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnolin.daddywashing_delivery.IView.TiXianIView;
import com.selnolin.daddywashing_delivery.Model.CanTXM;
import com.selnolin.daddywashing_delivery.Model.TiXianM;
import com.selnolin.daddywashing_delivery.R;
import com.selnolin.daddywashing_delivery.persenter.TiXianPresenter;
import com.selnolin.daddywashing_delivery.share.Const;
import com.selnolin.daddywashing_delivery.share.HttpIp;
import com.selnolin.daddywashing_delivery.utils.CommonUtil;
import com.selnolin.daddywashing_delivery.utils.PreferencesUtils;
import com.selnolin.daddywashing_delivery.utils.Tools;
import com.selnolin.daddywashing_delivery.view.MyWatcher;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

//提现
public class TiXianActivity extends BaseActivity<TiXianIView, TiXianPresenter> implements TiXianIView {
    @Bind(R.id.view_topline)
    View viewTopline;
    @Bind(R.id.ed_tx_money)
    EditText edTxMoney;
    @Bind(R.id.tv_tx_ye)
    TextView tvTxYe;
    @Bind(R.id.tv_tx_zfbnum)
    TextView tvTxZfbnum;
    @Bind(R.id.tv_tx_ok)
    TextView tvTxOk;
    @Bind(R.id.activity_chongzhi)
    LinearLayout activityChongzhi;
    /**
     * Null until the presenter's first setAmountData call; onClick reads it for the Alipay account
     * and the amount limit.
     */
    private CanTXM model;

    private boolean isFirst = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ti_xian);
        ButterKnife.bind(this);
        changeTitle("提现");
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the first resume after creation passes true. Later ones pass false, such as
        // returning from the Alipay bind screen, so the balance and account are fetched again each
        // time the screen comes back.
        if (isFirst) {
            isFirst = false;
            presenter.getAmountData(true, this);
        } else {
            presenter.getAmountData(false, this);
        }

    }

    @Override
    public void init() {
        edTxMoney.addTextChangedListener(new MyWatcher(4, 2));
    }

    @Override
    protected TiXianPresenter initPresenter() {
        return new TiXianPresenter();
    }


    //提现
    public void getTXData() {
        // Posts the typed amount with the fixed configName CASH_DATE_SERV and the stored token
        // header. On success doWork closes the screen, and onFinally toasts the server's msg after
        // the base handling.
        Request<String> request = NoHttp.createStringRequest(HttpIp.Tx, Const.POST);
        request.addHeader("token", PreferencesUtils.getString(this, "token"));
        request.add("amount", edTxMoney.getText().toString());
        request.add("configName", "CASH_DATE_SERV");
        CallServer.getRequestInstance().add(this, 0, request, new CustomHttpListener<TiXianM>(this, true, TiXianM.class) {
            @Override
            public void doWork(TiXianM jsonBean, String responseString) {
                TiXianActivity.this.finish();
            }

            @Override
            public void onFinally(JSONObject jsonObject, boolean isCache) {
                super.onFinally(jsonObject, isCache);
                try {
                    CommonUtil.showToask(TiXianActivity.this, jsonObject.getString("msg"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, true, true);
    }

    //未绑定支付宝提示弹框
    public void ShowPopBind() {
        //设置contentView
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_layout, null);
        TextView tvCancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        TextView tvExit = (TextView) contentView.findViewById(R.id.tv_exit);
        TextView tvContent = (TextView) contentView.findViewById(R.id.tv_out_text);
        tvContent.setText("您还未绑定支付宝，是否绑定？");
        // The popup fills the window and is focusable, so it takes input until one of its two
        // buttons or an outside touch dismisses it.
        final PopupWindow pop = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setFocusable(true);
        pop.setBackgroundDrawable(new BitmapDrawable());

        pop.setOutsideTouchable(true);


        // From N on, the popup is placed at window coordinates just below viewTopline: a top of
        // 150 and a height of 2 give y 152. Earlier versions show it as a drop-down anchored to
        // the same view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int[] location = new int[2];
            viewTopline.getLocationInWindow(location);
            pop.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY,0, location[1]+viewTopline.getHeight());
        } else {
            pop.showAsDropDown(viewTopline);
        }
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
        // Confirming closes the prompt and opens the bind screen; the next onResume then reloads
        // the account.
        tvExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                Intent intent = new Intent(TiXianActivity.this, PayBindAliPayActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void showLoadding() {

    }

    @Override
    public void hideLoadding() {

    }

    @Override
    public void setAmountData(CanTXM model) {
        this.model = model;
        tvTxYe.setText(model.getObject().getAbleAmount());
        // An empty account opens the bind prompt on every load, including each resume while still
        // unbound. The account text is set either way, so with an empty string it reads ().
        if (TextUtils.isEmpty(model.getObject().getAlipay())) {
            ShowPopBind();
        }
        tvTxZfbnum.setText("(" + model.getObject().getAlipay() + ")");


    }

    @Override
    public void setError(String error) {
        showToast(error);
    }

    /**
     * Shows the server message, sets the shared static Const.isTiXian flag and closes the screen.
     */
    @Override
    public void setTiXian(TiXianM model) {
        showToast(model.getMsg());
        Const.isTiXian = true;
        finish();
    }

    /**
     * One handler serves the four views the binder wires, and the view id picks the action.
     */
    @OnClick({R.id.lay_zhanghao, R.id.li_lay_jilu, R.id.li_lay_shuoming, R.id.tv_tx_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lay_zhanghao://账号修改
                Intent i = new Intent(this, PayBindAliPayActivity.class);
                startActivity(i);
                break;
            case R.id.li_lay_jilu://提现记录
                Intent it = new Intent(this, TiXianRecordActivity.class);
                it.putExtra("type","3");
                startActivity(it);
                break;
            case R.id.li_lay_shuoming://说明
                Intent is = new Intent(this, PresentationActivity.class);
                startActivity(is);
                break;
            case R.id.tv_tx_ok://提交

                // Nothing is checked or sent before setAmountData has set model, and without an
                // Alipay account only the bind prompt shows.
                if (model == null) {
                    break;
                }
                if (TextUtils.isEmpty(model.getObject().getAlipay())) {
                    ShowPopBind();
                    break;
                }

                // The checks run in order and the first failure shows a toast: empty input; a
                // leading "00" such as "00.5"; exactly "0" or "0.00"; then Tools.IsBig on the
                // available amount and the input must return true. Inputs such as "0.0" or "0.5"
                // pass the literal checks and meet only IsBig.
                if (TextUtils.isEmpty(edTxMoney.getText().toString())) {
                    CommonUtil.showToask(this, "请输入提现金额！");
                } else if (edTxMoney.getText().toString().startsWith("00")) {
                    CommonUtil.showToask(this, "请输入正确的提现金额！");
                } else if (edTxMoney.getText().toString().equals("0")) {
                    CommonUtil.showToask(this, "请输入正确的提现金额！");
                } else if (edTxMoney.getText().toString().equals("0.00")) {
                    CommonUtil.showToask(this, "请输入正确的提现金额！");
                } else if (!Tools.IsBig(model.getObject().getAbleAmount(), edTxMoney.getText().toString())) {
                    CommonUtil.showToask(this, "请输入可提现范围内的金额！");
                } else {
                    // The amount is sent as typed text, without parsing, with the same
                    // CASH_DATE_SERV config name that getTXData uses.
                    presenter.getTXData(this, edTxMoney.getText().toString(), "CASH_DATE_SERV");
                }
                break;

        }
    }
}
