/*
 * Base for presenter-driven screens, where call order matters. onCreate pushes the activity onto
 * ActivityStack, builds the presenter from the subclass's initPresenter, and attaches this
 * activity as its view. onDestroy runs distach and then pops the stack, before calling super. A
 * subclass must call super.onCreate before touching presenter. The title helpers look their views
 * up on every call and quietly skip any view the layout lacks.
 */
package com.selnolin.daddywashing_delivery.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.selnolin.daddywashing_delivery.R;
import com.selnolin.daddywashing_delivery.persenter.BasePresenter;
import com.selnolin.daddywashing_delivery.utils.ActivityStack;

import java.util.regex.Pattern;

/**
 * Base of the app's screens: creates and attaches the presenter, keeps the activity stack, and
 * drives the title bar (layout_title) that the layouts include.
 */
public abstract class BaseActivity<V, P extends BasePresenter<V>> extends FragmentActivity {

    /**
     * Compiled once and shared. For example, 13800000000 matches, 12800000000 fails on its second
     * digit, and any 10-digit string fails the anchors.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    protected P presenter;
    /**
     * Paging fields for subclasses to manage; pageNum starts at 0, and isLoadingMore starts false.
     */
    protected int pageNum;
    protected LinearLayoutManager linearLayoutManager;
    protected boolean isLoadingMore;

    /**
     * The cast is unchecked, so each subclass must itself implement V, as AboutUsActivity does
     * with AboutIView; otherwise the presenter receives a view of the wrong type.
     */
    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getScreenManager().pushActivity(this);
        // The presenter is built and attached before the subclass's onCreate body continues, so
        // the subclass can use it right after super.onCreate.
        presenter = initPresenter();
        presenter.attach((V) this);
    }

    @Override
    protected void onDestroy() {
        // distach runs first, then the stack pop, then super.onDestroy, which reverses the order
        // used in onCreate.
        presenter.distach();
        ActivityStack.getScreenManager().popActivity(this);
        super.onDestroy();
    }

    /**
     * Must return a non-null presenter, because onCreate calls attach on it at once.
     */
    protected abstract P initPresenter();

    /**
     * An empty hook; subclasses such as UserInfoActivity override it and call it themselves.
     */
    public void init() {
    }

    /**
     * The title bar views exist only after setContentView, so they are looked up on each call;
     * the back button is wired here too.
     */
    private void initTitle() {
        View back = findViewById(R.id.to_title_back);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    /**
     * Each call also re-wires the back button through initTitle, so either title helper on its own
     * is enough to make back close the screen.
     */
    public void changeTitle(String title) {
        initTitle();
        TextView tv_Title = (TextView) findViewById(R.id.to_title_name);
        if (tv_Title != null) {
            tv_Title.setText(title);
        }
    }

    /**
     * Sets the right-side text and makes it visible; nothing in this class hides it again.
     */
    public void showRight(String text) {
        initTitle();
        TextView tv_Right = (TextView) findViewById(R.id.to_title_right);
        if (tv_Right != null) {
            tv_Right.setText(text);
            tv_Right.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the back button but leaves its listener in place; unlike the two title helpers, it
     * does not call initTitle.
     */
    public void HiddenBtnBack() {
        View back = findViewById(R.id.to_title_back);
        if (back != null) {
            back.setVisibility(View.GONE);
        }
    }

    /**
     * Being public, this satisfies the showToast callback of view interfaces such as UserIView for
     * the subclasses that implement them.
     */
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * A mainland mobile number: 11 digits, 1 then 3-9.
     */
    public boolean isMobileNo(String mobile) {
        // A null argument returns false instead of throwing, and matches() needs the whole string
        // to fit, so "+8613800000000" fails.
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    /**
     * Has no effect below API 19.
     */
    protected void transparentStatusBar() {
        Window window = getWindow();
        // From Lollipop on, content is laid out under the status bar and the bar is painted
        // transparent; the translucent flag must be cleared first for setStatusBarColor to take
        // effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
