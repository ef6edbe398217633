/*
 * Shows the about-us text. onCreate sets the layout and title and then asks the presenter for the
 * content, passing this activity as the argument. The AboutIView callback setData then renders the
 * string as HTML, or clears the view when the string is empty. The two loading callbacks do
 * nothing.
 */
package com.selnolin.daddywashing_delivery.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import com.selnolin.daddywashing_delivery.IView.AboutIView;
import com.selnolin.daddywashing_delivery.Model.AboutM;
import com.selnolin.daddywashing_delivery.R;
import com.selnolin.daddywashing_delivery.persenter.AboutPresenter;

/**
 * About us: the text the server sends, which may carry markup.
 */
public class AboutUsActivity extends BaseActivity<AboutIView, AboutPresenter> implements AboutIView {

    TextView tvContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        changeTitle(getString(R.string.title_about_us));
        // This lookup must follow setContentView, or findViewById returns null and setData would
        // fail on tvContent.
        tvContent = (TextView) findViewById(R.id.tv_content);
        // This is safe to call here because BaseActivity.onCreate has already built and attached
        // the presenter.
        presenter.getContent(this);
    }

    @Override
    protected AboutPresenter initPresenter() {
        return new AboutPresenter();
    }

    @Override
    public void setData(AboutM m) {
        // Assumes the answer carries an object; only the content string inside it is checked for
        // emptiness.
        String content = m.getObject().getContent();
        // Null or empty content clears the view instead of being passed to Html.fromHtml.
        if (TextUtils.isEmpty(content)) {
            tvContent.setText("");
        } else {
            // Html.fromHtml turns tags such as <b> into styled spans, so the markup is not shown
            // as raw text.
            tvContent.setText(Html.fromHtml(content));
        }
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
