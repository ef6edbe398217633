/*
 * Shows one server page in a WebView inside the shared presenter-based activity frame. Only type
 * 10 loads anything; any other or missing extra leaves the page blank under the default title. The
 * loading callbacks of CommonIView do nothing here.
 */
package com.selnolin.daddywashing_delivery.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.selnolin.daddywashing_delivery.IView.CommonIView;
import com.selnolin.daddywashing_delivery.R;
import com.selnolin.daddywashing_delivery.persenter.CommonPresenter;
import com.selnolin.daddywashing_delivery.share.HttpIp;

/**
 * A server page in a WebView, chosen by the extra "type": 10 is the user agreement.
 */
public class WebActivity extends BaseActivity<CommonIView, CommonPresenter> implements CommonIView {

    WebView web;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        // setContentView must run first, or findViewById finds no view and web is null.
        web = (WebView) findViewById(R.id.web);
        // Keeps followed links inside this WebView.
        web.setWebViewClient(new WebViewClient());

        // A missing extra reads as 0, which matches no case, so nothing is loaded.
        int type = getIntent().getIntExtra("type", 0);
        if (type == 10) {
            changeTitle(getString(R.string.title_user_agreement));
            web.loadUrl(HttpIp.xieyi);
        }
    }

    @Override
    protected CommonPresenter initPresenter() {
        return new CommonPresenter();
    }

    @Override
    public void showLoadding() {
    }

    @Override
    public void hideLoadding() {
    }
}
