/*
 * Profile screen. init reads the nickname and avatar name from intent extras, falls back to stored
 * preferences, and shows them. Tapping the avatar row opens a chooser whose choice starts the
 * picture picker, and the first picked file goes to the presenter's UpLoadImg. The saveData
 * callback shows the returned avatar, and onEvent replaces the nickname shown. EventBus
 * registration lasts from onCreate to onDestroy, so events arrive only during that span.
 */
package com.selnolin.daddywashing_delivery.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.model.FunctionConfig;
import com.luck.picture.lib.model.PictureConfig;
import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolin.daddywashing_delivery.IView.UserIView;
import com.selnolin.daddywashing_delivery.Model.MessageEvent;
import com.selnolin.daddywashing_delivery.Model.UpdateLogo;
import com.selnolin.daddywashing_delivery.R;
import com.selnolin.daddywashing_delivery.persenter.UserInfoPresenter;
import com.selnolin.daddywashing_delivery.share.HttpIp;
import com.selnolin.daddywashing_delivery.utils.PopupWindowCreameUtils;
import com.selnolin.daddywashing_delivery.utils.PreferencesUtils;
import com.yalantis.ucrop.entity.LocalMedia;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.util.List;

/**
 * Profile: the avatar (camera or album, then upload) and the nickname (edited in NickActivity,
 * which reports the new name on the EventBus).
 */
public class UserInfoActivity extends BaseActivity<UserIView, UserInfoPresenter> implements UserIView {

    LinearLayout layTouxiang;
    RoundedImageView ivTouxiang;
    LinearLayout layNick;
    TextView tvNick;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        // Registration needs at least one @Subscribe method in the class, or EventBus throws;
        // onEvent fills that role.
        EventBus.getDefault().register(this);
        changeTitle(getString(R.string.title_user_info));
        // Calls BaseActivity's init hook here, after setContentView, so the view lookups find
        // their views.
        init();
    }

    @Override
    protected UserInfoPresenter initPresenter() {
        return new UserInfoPresenter();
    }

    @Override
    public void init() {
        layTouxiang = (LinearLayout) findViewById(R.id.lay_touxiang);
        ivTouxiang = (RoundedImageView) findViewById(R.id.iv_touxiang);
        layNick = (LinearLayout) findViewById(R.id.lay_nick);
        tvNick = (TextView) findViewById(R.id.tv_nick);

        // The nickname comes from the intent extra first, then the stored nickname, and then a
        // masked mobile number.
        String nick = getIntent().getStringExtra("nickname");
        if (TextUtils.isEmpty(nick)) {
            nick = PreferencesUtils.getString(this, "nickname");
        }
        if (TextUtils.isEmpty(nick)) {
            // No nickname yet: the mobile number with digits 4 to 7 hidden.
            String mobile = PreferencesUtils.getString(this, "mobile");
            // The mask needs at least 7 characters. For example, 13800001234 gives 138****1234,
            // and exactly 7 characters give the first three followed by ****. A shorter or missing
            // number leaves nick empty.
            if (mobile != null && mobile.length() >= 7) {
                nick = mobile.substring(0, 3) + "****" + mobile.substring(7);
            }
        }
        // nick can still be null here; TextView shows null as empty text.
        tvNick.setText(nick);

        // The avatar uses the same fallback: the extra first, then the stored name.
        String photo = getIntent().getStringExtra("photo");
        if (TextUtils.isEmpty(photo)) {
            photo = PreferencesUtils.getString(this, "avatar");
        }
        // An empty name is ignored, leaving the image view as the layout set it.
        showAvatar(photo);

        layTouxiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chooser reports its choice through doWork; doBack needs no action here.
                PopupWindowCreameUtils.getInstance().getShareDialog(UserInfoActivity.this, new PopupWindowCreameUtils.PopupYearWindowCallBack() {
                    @Override
                    public void doWork(int type) {
                        openPicker(type);
                    }

                    @Override
                    public void doBack() {
                    }
                });
            }
        });

        layNick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new name comes back through onEvent on the EventBus, not through an activity
                // result.
                startActivity(new Intent(UserInfoActivity.this, NickActivity.class));
            }
        });
    }

    /**
     * type 1 is the camera, 2 the album; one picture, no crop.
     */
    private void openPicker(int type) {
        // A fresh config is built on every call and handed to the static PictureConfig.init before
        // openPhoto runs.
        FunctionConfig config = new FunctionConfig();
        config.setType(1);
        config.setMaxSelectNum(1);
        config.setSelectMode(2);
        // The only setting that depends on type: true for 1, false for any other value.
        config.setShowCamera(type == 1);
        config.setEnableCrop(false);
        PictureConfig.init(config);
        PictureConfig.getPictureConfig().openPhoto(this, resultCallback);
    }

    /**
     * A field-held callback that is created with the activity and passed to openPhoto.
     */
    private PictureConfig.OnSelectResultCallback resultCallback = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(List<LocalMedia> resultList) {
            // A null or empty result does nothing; only the first file is used, in line with the
            // selection limit of one.
            if (resultList != null && resultList.size() > 0) {
                // Builds a File from the picked path and passes it, together with this activity,
                // to the presenter.
                presenter.UpLoadImg(UserInfoActivity.this, new File(resultList.get(0).getPath()));
            }
        }
    };

    private void showAvatar(String name) {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        // The URL is IMGURL plus a slash plus the name, so a.jpg becomes IMGURL/a.jpg. logo_img
        // serves as both placeholder and error image, and dontAnimate turns off Glide's fade-in.
        Glide.with(this).load(HttpIp.IMGURL + "/" + name)
                .centerCrop()
                .placeholder(R.mipmap.logo_img).error(R.mipmap.logo_img)
                .dontAnimate().into(ivTouxiang);
    }

    @Override
    public void saveData(UpdateLogo model) {
        // Shows the new avatar by its returned name; the name is not written to preferences here.
        showAvatar(model.getObject());
    }

    /**
     * MAIN delivery lets the handler touch tvNick even when the event is posted from another
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Accepts every MessageEvent, because the type field is not checked.
        tvNick.setText(event.getMessage());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only after super.onDestroy has run, so events can reach this screen until
        // that point.
        EventBus.getDefault().unregister(this);
    }

    /**
     * This screen shows no loading indicator, so both loading callbacks are empty.
     */
    @Override
    public void showLoadding() {
    }

    @Override
    public void hideLoadding() {
    }
}
