/*
 * Shows the withdrawal explanation as HTML in a WebView. onCreate binds the view, configures the
 * WebView in init, then asks PresentationPresenter for the text. The presenter delivers it to
 * setTiXian, which adds a viewport and image-scaling header and loads the page, or to setError,
 * which shows a toast.
 */
package com.selnolin.daddywashing_delivery.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selnolin.daddywashing_delivery.IView.PresentationIView;
import com.selnolin.daddywashing_delivery.Model.TiXianIntroduceM;
import com.selnolin.daddywashing_delivery.R;
import com.selnolin.daddywashing_delivery.persenter.PresentationPresenter;
import com.selnolin.daddywashing_delivery.share.HttpIp;

public class PresentationActivity extends BaseActivity<PresentationIView, PresentationPresenter> implements PresentationIView {

    @Bind(R.id.web)
    WebView wv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_presentation);
        ButterKnife.bind(this);
        changeTitle("提现说明");

        init();
        // init runs before this request so the WebView settings and client are already in place
        // when the content arrives.
        presenter.getTxData(this,true);
    }

    @Override
    public void init() {
        wv.getSettings().setJavaScriptEnabled(true);
        // Wide viewport together with overview mode fits the page to the screen width.
        wv.getSettings().setUseWideViewPort(true);
        wv.getSettings().setLoadWithOverviewMode(true);
        wv.setHorizontalScrollBarEnabled(false);
        // Links are loaded in this same WebView instead of being handed to another app.
        wv.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);    //使用当前WebView处理跳转
                return false;      //true表示此事件在此处被处理，不需要再广播
            }
        });
    }

    @Override
    protected PresentationPresenter initPresenter() {
        return new PresentationPresenter();
    }

    @Override
    public void setTiXian(TiXianIntroduceM model) {
        // Relative paths in the intro, such as image sources, resolve against HttpIp.IMGURL. The
        // prefixed style limits every element, images included, to 100% width, so the page does
        // not scroll sideways.
        wv.loadDataWithBaseURL(HttpIp.IMGURL,
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, minimum-scale=1.0, maximum-scale=1.0, user-scalable=no\"><style>img{max-width: 100% !important;display:block;height:auto !important;}*{max-width:100% !important;}</style>"+
                        model.getObject().getDRAW_INTRO().toString(),   "text/html", "utf-8", null);
    }

    @Override
    public void setError(String msg) {
        showToast(msg);
    }

    @Override
    public void showLoadding() {

    }

    @Override
    public void hideLoadding() {

    }
}
