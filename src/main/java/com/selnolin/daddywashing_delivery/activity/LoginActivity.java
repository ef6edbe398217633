/*
 * Signs a user in with a phone number and an SMS code. A stored isLogin flag skips straight to
 * MainActivity; otherwise the screen is shown, and on first use an agreement popup appears. The
 * code button and login button validate input and hand it to the presenter, whose results arrive
 * in saveMaData, which starts a 60-second resend countdown, and saveData, which stores the login
 * state and token, sets the push alias and opens MainActivity.
 */
package com.selnolin.daddywashing_delivery.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.selnolin.daddywashing_delivery.IView.LoginIView;
import com.selnolin.daddywashing_delivery.MainActivity;
import com.selnolin.daddywashing_delivery.Model.CommonDataM;
import com.selnolin.daddywashing_delivery.Model.LoginM;
import com.selnolin.daddywashing_delivery.R;
import com.selnolin.daddywashing_delivery.persenter.LoginPresenter;
import com.selnolin.daddywashing_delivery.share.Const;
import com.selnolin.daddywashing_delivery.utils.PopupWindowXieyi;
import com.selnolin.daddywashing_delivery.utils.PreferencesUtils;

import java.util.Set;

public class LoginActivity extends BaseActivity<LoginIView, LoginPresenter> implements LoginIView {
    @Bind(R.id.denglu_et_phone)
    EditText dengluEtPhone;
    @Bind(R.id.tv_getma)
    TextView tvGetma;
    @Bind(R.id.denglu_et_ma)
    EditText dengluEtMa;
    @Bind(R.id.denglu_btn_login)
    TextView dengluBtnLogin;
    @Bind(R.id.iv_quan)
    ImageView ivQuan;
    @Bind(R.id.lay_xieyi)
    LinearLayout layXieyi;

    private String yanZheng = "";
    /**
     * Agreement checkbox state; it starts checked, iv_quan toggles it with its image, and login is
     * refused while it is false.
     */
    private boolean isCheck = true;
    /**
     * Replaced by a new countdown on each successful code request.
     */
    private TimeCount time;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returning here skips setContentView and ButterKnife.bind, so no view field is set on
        // this path.
        if (PreferencesUtils.getBoolean(LoginActivity.this, "isLogin")) {
            startActivity(new Intent(LoginActivity.this, MainActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        changeTitle("登录");
        HiddenBtnBack();

        // first_xieyi stays 0 until doWork stores 1, so the popup returns on every launch until
        // accepted; cancelling closes the screen without storing anything.
        if (PreferencesUtils.getInt(this, "first_xieyi", 0) == 0) {
            PopupWindowXieyi.getInstance().getShareDialog(this, new PopupWindowXieyi.PopupYearWindowCallBack() {
                @Override
                public void doWork() {
                    PreferencesUtils.putInt(LoginActivity.this, "first_xieyi", 1);
                }
            }, new PopupWindowXieyi.PopupYearWindowCallBackCancle() {
                @Override
                public void doCancle() {
                    LoginActivity.this.finish();
                }
            });
        }

    }

    @Override
    public void showLoadding() {

    }

    @Override
    public void hideLoadding() {

    }

    @Override
    protected LoginPresenter initPresenter() {
        return new LoginPresenter();
    }


    @Override
    public void setError(String msg) {
        showToast(msg);
    }


    @Override
    public void saveData(LoginM model) {
        showToast(model.getMsg());
        Const.isLogin = true;
        PreferencesUtils.putBoolean(LoginActivity.this, "isLogin", true);
        // The phone is read from the field again here and trimmed before it is saved.
        PreferencesUtils.putString(LoginActivity.this, "mobile", dengluEtPhone.getText().toString().trim());
        PreferencesUtils.putString(LoginActivity.this, "token", model.getObject().getToken());

        // Push is stopped first, then the alias is set to Const.JPush_PreCode followed by the
        // saved token, and push is resumed only if isTs is true or unset.
        JPushInterface.stopPush(LoginActivity.this);
        if (PreferencesUtils.getBoolean(LoginActivity.this, "isLogin")) {
            JPushInterface.setAlias(LoginActivity.this, Const.JPush_PreCode + PreferencesUtils.getString(LoginActivity.this, "token"), new TagAliasCallback() {
                @Override
                public void gotResult(int code, String alias, Set<String> tags) {
                    Log.i("info", code + ":" + alias);
                }
            });
        } else {
            JPushInterface.setAlias(LoginActivity.this, "", new TagAliasCallback() {
                @Override
                public void gotResult(int code, String alias, Set<String> tags) {
                    Log.i("info", code + ":" + alias);
                }
            });
        }
        // With isTs stored as false the earlier stopPush is repeated, so push stays off.
        if (PreferencesUtils.getBoolean(LoginActivity.this, "isTs", true)) {
            JPushInterface.resumePush(LoginActivity.this);
        } else {
            JPushInterface.stopPush(LoginActivity.this);
        }
        startActivity(new Intent(LoginActivity.this, MainActivity.class));
        finish();
    }

    @Override
    public void saveMaData(CommonDataM model) {
        showToast("验证码已发送到您的手机，请注意查收");
        // 60000 ms total with 1000 ms ticks; onTick shows whole seconds by integer division, e.g.
        // 59400 ms left shows 59.
        time = new TimeCount(60000, 1000);
        time.start();
    }

    @OnClick({R.id.tv_getma, R.id.denglu_btn_login, R.id.iv_quan, R.id.lay_xieyi})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_getma:
                // Checks run in order and each failure shows a toast and returns, so only the
                // first problem is reported.
                if (TextUtils.isEmpty(dengluEtPhone.getText().toString())) {
                    showToast("手机号码不能为空");
                    return;
                } else if (!isMobileNo(dengluEtPhone.getText().toString())) {
                    showToast("手机号码格式不正确");
                    return;
                } else {
                    presenter.getYan(LoginActivity.this, dengluEtPhone.getText().toString());
                }
                break;
            case R.id.denglu_btn_login:
                if (TextUtils.isEmpty(dengluEtPhone.getText().toString())) {
                    showToast("手机号码不能为空");
                    return;
                } else if (!isMobileNo(dengluEtPhone.getText().toString())) {
                    showToast("手机号码格式不正确");
                    return;
                } else if (TextUtils.isEmpty(dengluEtMa.getText().toString())) {
                    showToast("验证码不能为空");
                    return;
                } else if (!isCheck) {
                    showToast("请阅读并同意用户协议");
                    return;
                } else {
                    presenter.login(LoginActivity.this, dengluEtPhone.getText().toString(), dengluEtMa.getText().toString());
                }
                break;
            case R.id.iv_quan:
                // Swaps between the unchecked and checked images; the flipped flag is what the
                // login check reads.
                if (isCheck) {
                    ivQuan.setImageResource(R.mipmap.choice_nod);
                    isCheck = false;
                } else {
                    ivQuan.setImageResource(R.mipmap.choice_pred);
                    isCheck = true;
                }
                break;
            case R.id.lay_xieyi:
                Intent intent_xieyi = new Intent(LoginActivity.this, WebActivity.class);
                intent_xieyi.putExtra("type", 10);
                startActivity(intent_xieyi);
                break;
        }
    }


    /**
     * Drives the resend label: each tick keeps tvGetma unclickable and shows the remaining
     * seconds, and finishing restores the prompt and clickability.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {
            tvGetma.setText("点击获取验证码");
            tvGetma.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            tvGetma.setClickable(false);
            tvGetma.setText("重新发送(" + millisUntilFinished / 1000 + ")");
        }
    }

}
