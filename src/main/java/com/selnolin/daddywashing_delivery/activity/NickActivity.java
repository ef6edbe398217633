/*
 * Edits the user's nickname. The input is prefilled from the "nickname" preference. Tapping save
 * rejects empty text, or else passes the text to NickPresenter. When the presenter calls saveData,
 * the new name is stored, posted on EventBus and the screen closes. The activity registers with
 * EventBus in onCreate and unregisters in onDestroy.
 */
package com.selnolin.daddywashing_delivery.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selnolin.daddywashing_delivery.IView.NickIView;
import com.selnolin.daddywashing_delivery.Model.MessageEvent;
import com.selnolin.daddywashing_delivery.Model.NickNameM;
import com.selnolin.daddywashing_delivery.R;
import com.selnolin.daddywashing_delivery.persenter.NickPresenter;
import com.selnolin.daddywashing_delivery.utils.PreferencesUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NickActivity extends BaseActivity<NickIView, NickPresenter> implements NickIView {
    @Bind(R.id.change_nicheng_tv_nicheng)
    EditText changeNichengTvNicheng;
    @Bind(R.id.change_nicheng_tv_baocun)
    TextView changeNichengTvBaocun;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nick);
        ButterKnife.bind(this);
        // Registration needs at least one @Subscribe method in this class, which onEventBus
        // provides.
        EventBus.getDefault().register(this);
        changeTitle("修改昵称");

        // The field is prefilled only when a non-empty nickname is stored.
        if (!TextUtils.isEmpty(PreferencesUtils.getString(this, "nickname"))) {
            changeNichengTvNicheng.setText(PreferencesUtils.getString(this, "nickname"));
        }

        init();
    }

    @Override
    public void init() {
        changeNichengTvBaocun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty checks only the length, so text made of spaces passes and is
                // sent.
                if (TextUtils.isEmpty(changeNichengTvNicheng.getText().toString())) {
                    showToast("昵称不能为空");
                    return;
                }
                presenter.changeNickname(NickActivity.this, changeNichengTvNicheng.getText().toString());
            }
        });
    }

    @Override
    protected NickPresenter initPresenter() {
        return new NickPresenter();
    }

    @Override
    public void saveData(NickNameM nickNameM, String nick) {
        // The name that is stored is the one the presenter passes back.
        PreferencesUtils.putString(this, "nickname", nick);
        changeNichengTvNicheng.setText(nick);
        // Subscribers get the new name before finish closes this screen.
        EventBus.getDefault().post(new MessageEvent(nick,1));
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(MessageEvent event) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so that EventBus no longer holds this activity
        // after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showLoadding() {
    }

    @Override
    public void hideLoadding() {
    }
}
