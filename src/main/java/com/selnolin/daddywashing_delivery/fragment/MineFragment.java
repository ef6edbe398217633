/*
 * Shows the courier's own profile page, made of a zoomable header with avatar, name and
 * unread-message icon over a content area with account balance and a support phone number.
 * onViewCreated builds the page in code, and the user-info request then runs on every onResume and
 * whenever menu visibility turns on while the view exists. The response fills the views and also
 * writes nickname, avatar, alipay and tel into preferences, so later code here and elsewhere reads
 * them from there. Calling support goes through a CALL_PHONE permission check, then a confirm
 * dialog, then the dialer.
 */
package com.selnolin.daddywashing_delivery.fragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolin.daddywashing_delivery.Model.UserInfoM;
import com.selnolin.daddywashing_delivery.R;
import com.selnolin.daddywashing_delivery.activity.ConfigActivity;
import com.selnolin.daddywashing_delivery.activity.MessageCenterActivity;
import com.selnolin.daddywashing_delivery.activity.MyAccountActivity;
import com.selnolin.daddywashing_delivery.activity.UserInfoActivity;
import com.selnolin.daddywashing_delivery.share.Const;
import com.selnolin.daddywashing_delivery.share.HttpIp;
import com.selnolin.daddywashing_delivery.utils.PopupWindowPhoneUtils;
import com.selnolin.daddywashing_delivery.utils.PreferencesUtils;
import com.selnolin.daddywashing_delivery.utils.Tools;
import com.selnolin.daddywashing_delivery.view.PullToZoomScrollViewEx;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.CacheMode;
import com.yolanda.nohttp.rest.Request;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONObject;

/**
 * 我的
 */
public class MineFragment extends Fragment {

    /**
     * Set in init after loadViewForCode has already configured the same view through a local
     * reference.
     */
    private PullToZoomScrollViewEx scrollView;
    private RoundedImageView iv_TouXiang;
    private TextView tv_Name;
    private FrameLayout lay_Message;
    private ImageView iv_XX;
    private TextView tv_Zhanghu, tv_Phone;

    /**
     * Kept from the last response and passed as extras to UserInfoActivity; they stay empty
     * strings until a response has been shown.
     */
    private String nickName = "";
    private String photo = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        return view;
    }

    public static MineFragment instantiation() {
        return new MineFragment();
    }

    /**
     * Besides toggling visibility, this refreshes the data only when the page becomes visible and
     * its view already exists; before onCreateView the call just updates the menu flag.
     */
    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        if (getView() != null) {
            getView().setVisibility(menuVisible ? View.VISIBLE : View.GONE);
        }
        if (getView() != null && menuVisible) {
            getUserInfo();
        }
    }

    /**
     * The cache key includes the stored token, so different logins never share a cached profile.
     * With REQUEST_NETWORK_FAILED_READ_CACHE the network is tried first and the cached copy is
     * used only when that fails. The header falls back to "1" when no token is stored, while the
     * cache key uses the plain lookup.
     */
    private void getUserInfo() {
        Request request = NoHttp.createStringRequest(HttpIp.user_info, Const.POST);
        request.setCacheKey(HttpIp.user_info + "token=" + PreferencesUtils.getString(getActivity(), "token"));
        request.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        request.addHeader("token", PreferencesUtils.getString(getActivity(), "token", "1"));

        CallServer.getRequestInstance().add(getActivity(), 0, request, new CustomHttpListener<UserInfoM>(getActivity(), true, UserInfoM.class) {
            @Override
            public void onFinally(JSONObject response, boolean isFromCache) {
                super.onFinally(response, isFromCache);
            }

            @Override
            public void doWork(UserInfoM datas, String msg) {
                showData(datas);
            }
        }, true, false);
    }

    private void showData(UserInfoM bean) {
        // The nickname is used only when it is non-empty and differs from the stored mobile
        // number; otherwise the mobile is masked, e.g. "13812345678" gives "138****5678".
        if (!TextUtils.isEmpty(bean.getObject().getNickName()) && !bean.getObject().getNickName().equals(PreferencesUtils.getString(getActivity(), "mobile"))) {
            tv_Name.setText(bean.getObject().getNickName());
            PreferencesUtils.putString(getActivity(), "nickname", bean.getObject().getNickName());
            nickName = bean.getObject().getNickName();
        } else {
            String user = PreferencesUtils.getString(getActivity(), "mobile");
            tv_Name.setText(user.substring(0, 3) + "****" + user.substring(7));
        }
        // The balance string is shown with two decimals, e.g. "12.5" becomes "12.50".
        tv_Zhanghu.setText(String.format("%.2f", Double.valueOf(bean.getObject().getUserAmount())));

        // An empty string is written when no alipay value comes back, so an older stored value
        // does not survive.
        if (!TextUtils.isEmpty(bean.getObject().getAlipay())) {
            PreferencesUtils.putString(getActivity(), "alipay", bean.getObject().getAlipay());
        } else
            PreferencesUtils.putString(getActivity(), "alipay", "");

        // A positive count shows the unread icon and zero shows the plain one; an empty field
        // leaves whatever icon is already set.
        if (!TextUtils.isEmpty(bean.getObject().getNews())) {
            if (Integer.valueOf(bean.getObject().getNews()) > 0) {
                iv_XX.setImageResource(R.mipmap.home_xx_you_white);
            } else {
                iv_XX.setImageResource(R.mipmap.home_xx_white);
            }
        }

        // The number is stored as "tel" because diaoPhone reads it from preferences, not from the
        // text view.
        if (!TextUtils.isEmpty(bean.getObject().getCall_us())) {
            tv_Phone.setText(bean.getObject().getCall_us());
            PreferencesUtils.putString(getActivity(), "tel", bean.getObject().getCall_us());
        }

        // The avatar path is relative and is joined to IMGURL with a slash; logo_img shows while
        // loading and on error.
        if (!TextUtils.isEmpty(bean.getObject().getUserhead())) {
            Glide.with(this).load(HttpIp.IMGURL + "/" + bean.getObject().getUserhead())
                    .centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.mipmap.logo_img).error(R.mipmap.logo_img)
                    .dontAnimate().into(iv_TouXiang);
            photo = bean.getObject().getUserhead();
            PreferencesUtils.putString(getActivity(), "avatar", bean.getObject().getUserhead());
        } else
            PreferencesUtils.putString(getActivity(), "avatar", "");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init(view);
    }

    /**
     * loadViewForCode must run first: it assigns the widget fields and installs the header and
     * content views in which the click targets below are looked up through getPullRootView.
     */
    private void init(View view) {
        loadViewForCode(view);
        TextUtils.isEmpty(PreferencesUtils.getString(getActivity(), "avatar"));

        scrollView = (PullToZoomScrollViewEx) view.findViewById(R.id.scroll_view);

        scrollView.getPullRootView().findViewById(R.id.iv_touxiang).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), UserInfoActivity.class));
            }
        });

        scrollView.getPullRootView().findViewById(R.id.user_message).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The unread icon is cleared at once on opening the message center; the next
                // refresh in onResume sets it again from the server count.
                iv_XX.setImageResource(R.mipmap.home_xx_white);
                startActivity(new Intent(getActivity(), MessageCenterActivity.class));
            }
        });

        scrollView.getPullRootView().findViewById(R.id.lay_ziliao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), UserInfoActivity.class);
                intent.putExtra("nickname", nickName);
                intent.putExtra("photo", photo);
                startActivity(intent);
            }
        });

        scrollView.getPullRootView().findViewById(R.id.lay_zhanghu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), MyAccountActivity.class));
            }
        });

        scrollView.getPullRootView().findViewById(R.id.lay_lianxi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty phone text means no support number has arrived yet, so the tap does
                // nothing.
                if (TextUtils.isEmpty(tv_Phone.getText().toString())){
                } else {
                    if (ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        // Requested through the fragment so the answer comes back to this
                        // fragment's onRequestPermissionsResult under PHONE_PERMISSION.
                        requestPermissions(new String [] {android.Manifest.permission.CALL_PHONE}, PHONE_PERMISSION);
                    } else {
                        diaoPhone();
                    }
                }
            }
        });

        scrollView.getPullRootView().findViewById(R.id.lay_config).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), ConfigActivity.class));
            }
        });
    }

    /**
     * Request code that ties the CALL_PHONE request to its result callback.
     */
    private final int PHONE_PERMISSION = 120;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Other request codes and empty results, as when the request is interrupted, are ignored;
        // only the first result is read because a single permission is asked for.
        if (requestCode != PHONE_PERMISSION || grantResults.length == 0)
            return;
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            diaoPhone();
        } else {
            Tools.showToast(getActivity(), "电话权限已被您拒绝,请在设置中心手动授权", Toast.LENGTH_SHORT);
        }
    }

    /**
     * Shows the stored number in a confirm dialog; doWork opens the dialer with a "tel:" URI, and
     * doBack does nothing.
     */
    private void diaoPhone() {
        PopupWindowPhoneUtils.getInstance().getCommonDialog(getActivity(), PreferencesUtils.getString(getActivity(), "tel") , new PopupWindowPhoneUtils.PopupYearWindowCallBack() {

            @Override
            public void doWork() {
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + PreferencesUtils.getString(getActivity(), "tel"))));
            }
            @Override
            public void doBack() {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        getUserInfo();
    }

    /**
     * Builds the three parts of the pull-to-zoom view in code: a header with avatar, name and
     * message icon, a zoomable background, and the content area with phone and balance.
     */
    private void loadViewForCode(View view) {
        PullToZoomScrollViewEx scrollView = (PullToZoomScrollViewEx) view.findViewById(R.id.scroll_view);


        // Inflated with no parent because the scroll view becomes their parent through the setters
        // below.
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.zoom_scroll, null, false);
        iv_TouXiang = (RoundedImageView) headView.findViewById(R.id.iv_touxiang);
        tv_Name = (TextView) headView.findViewById(R.id.tv_name);
        lay_Message = (FrameLayout) headView.findViewById(R.id.user_message);
        iv_XX = (ImageView) headView.findViewById(R.id.iv_xiaoxi);

        View zoomView = LayoutInflater.from(getActivity()).inflate(R.layout.zoom_view, null, false);
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.zoom_content, null, false);
        tv_Phone = (TextView) contentView.findViewById(R.id.tv_tel);
        tv_Zhanghu = (TextView) contentView.findViewById(R.id.tv_zhanghu);

        scrollView.setScrollContentView(contentView);
        scrollView.setHeaderView(headView);
        scrollView.setZoomView(zoomView);
    }


}
