/*
 * Screen where the user enters a real name and an Alipay account and submits them through
 * PayBindAliPayPresenter. onCreate inflates the layout and binds the views, then init adds
 * watchers that show each field's clear row only while that field has text, and pre-fills the
 * account from the "alipay" intent extra. onClick clears a field or checks both inputs and calls
 * presenter.bindAli. The presenter answers through saveData, which stores the account under
 * "alipay", sets Const.Mine_Refresh and closes the screen, or through setError, which shows the
 * message.
 */
package com.selnolin.daddywashing_delivery.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnolin.daddywashing_delivery.IView.PayBindAliPayIView;
import com.selnolin.daddywashing_delivery.Model.ChangeNiChengM;
import com.selnolin.daddywashing_delivery.R;
import com.selnolin.daddywashing_delivery.persenter.PayBindAliPayPresenter;
import com.selnolin.daddywashing_delivery.share.Const;
import com.selnolin.daddywashing_delivery.utils.CommonUtil;
import com.selnolin.daddywashing_delivery.utils.PreferencesUtils;

public class PayBindAliPayActivity extends BaseActivity<PayBindAliPayIView, PayBindAliPayPresenter> implements PayBindAliPayIView {

    @Bind(R.id.ed_bind)
    EditText edBind ;
    @Bind(R.id.li_bind_del)
    LinearLayout liBindDel ;
    @Bind(R.id.ed_username)
    EditText edUsername ;
    @Bind(R.id.li_name_del)
    LinearLayout liNameDel ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_bind_ali_pay);
        // Must follow setContentView so the ids resolve, and must precede init, which uses the
        // bound fields.
        ButterKnife.bind(this) ;
        changeTitle("账户绑定");
        init();
    }
    @Override
    protected PayBindAliPayPresenter initPresenter() {
        return new PayBindAliPayPresenter();
    }
    @Override
    public void init() {
        // The clear row is visible only while the account text has at least one character, so
        // clearing the field hides it again.
        edBind.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0){
                    liBindDel.setVisibility(View.VISIBLE);
                }else{
                    liBindDel.setVisibility(View.GONE);
                }
            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0){
                    liNameDel.setVisibility(View.VISIBLE);
                }else{
                    liNameDel.setVisibility(View.GONE);
                }
            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The watchers are added before this setText, so a pre-filled account also makes liBindDel
        // visible.
        if (!TextUtils.isEmpty( getIntent().getStringExtra("alipay" ))){
            edBind.setText(getIntent().getStringExtra("alipay" ));
        }
    }
    /**
     * One handler serves both clear rows and the submit button; the view id picks the branch.
     */
    @OnClick({R.id.li_bind_del,R.id.li_name_del,R.id.tv_bind})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.li_bind_del:
                liBindDel.setVisibility(View.GONE);
                edBind.setText("");
                break;
            case R.id.li_name_del:
                liNameDel.setVisibility(View.GONE);
                edUsername.setText("");
                break;
            case R.id.tv_bind:
                // The name is checked before the account, so when both are empty only the name
                // prompt appears.
                if (TextUtils.isEmpty(edUsername.getText().toString())){
                    CommonUtil.showToask(this,"请输入您的真是姓名！");
                }else if (TextUtils.isEmpty(edBind.getText().toString())){
                    CommonUtil.showToask(this,"请输入您的支付宝账号！");
                }else{
                    // Both values are read from the fields as typed, with no trimming.
                    presenter.bindAli(this,edBind.getText().toString(),edUsername.getText().toString());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void saveData(ChangeNiChengM model) {
        showToast(model.getMsg());
        // The stored account comes from the edit field, not from the response model.
        PreferencesUtils.putString(this,"alipay",edBind.getText().toString() );
        // Sets the shared static flag before finish() closes this screen.
        Const.Mine_Refresh = true ;
        finish();
    }

    @Override
    public void setError(String msg) {
        showToast(msg);
    }

    /**
     * Left empty, so no progress indicator shows while the presenter works; hideLoadding is empty
     * as well.
     */
    @Override
    public void showLoadding() {

    }

    @Override
    public void hideLoadding() {

    }

}
