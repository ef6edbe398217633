/*
 * Robolectric tests for the withdrawal screen, reached the way a user reaches it: main screen,
 * mine tab, account screen, then its tv_tixian row, with a courier logged in against a freshly
 * reset Backend. The fields hold the application, the login token for direct Backend.call
 * requests, and the controller and activity, so a test can stop and restart the screen and read
 * its views. open() builds each screen from the intent the one before it recorded, and returns
 * once the balance text is filled. The tests cover the prompt to bind an Alipay account, amount
 * validation and input limits, a submission and its effect on backend state, and the paged records
 * list with the explanation page.
 */
package com.selnolin.daddywashing_delivery.activity;

import android.app.Application;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.selnolin.daddywashing_delivery.Backend;
import com.selnolin.daddywashing_delivery.MainActivity;
import com.selnolin.daddywashing_delivery.R;
import com.selnolin.daddywashing_delivery.utils.PreferencesUtils;
import com.selnolin.daddywashing_delivery.view.PullToZoomScrollViewEx;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TiXianActivityTest {

    private Application app;
    private String token;
    private ActivityController<TiXianActivity> controller;
    private TiXianActivity tiXian;

    @Before
    public void setUp() {
        Backend.reset();
        app = RuntimeEnvironment.getApplication();
        // The token lets tests change backend state directly through Backend.call, bypassing the
        // screens.
        token = Backend.login(app);
    }

    /** The withdrawal screen as the account screen's tv_tixian opens it, its amount loaded. */
    private void open() {
        MainActivity main = Backend.openMain().get();
        // lay_procuct switches the main screen to the mine tab, whose pull-to-zoom root holds the
        // account row.
        main.findViewById(R.id.lay_procuct).performClick();
        ((PullToZoomScrollViewEx) main.findViewById(R.id.scroll_view)).getPullRootView().findViewById(R.id.lay_zhanghu).performClick();
        MyAccountActivity account = Robolectric.buildActivity(MyAccountActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView list = account.findViewById(R.id.recruitment_recl);
        // tv_tixian sits inside one of the list's items, so the test waits for more than one item
        // to be bound before looking it up.
        Backend.await(() -> list.getAdapter().getItemCount() > 1);
        list.findViewById(R.id.tv_tixian).performClick();
        controller = Robolectric.buildActivity(TiXianActivity.class, shadowOf(account).getNextStartedActivity()).setup();
        tiXian = controller.get();
        // The balance loads asynchronously, so an empty tv_tx_ye means the screen is not ready
        // yet.
        Backend.await(() -> !text(R.id.tv_tx_ye).isEmpty());
    }

    private String text(int id) {
        return ((TextView) tiXian.findViewById(id)).getText().toString();
    }

    /** Clicks and lets the frame pass (ButterKnife drops a click that comes before it). */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String submit(String amount) {
        ((EditText) tiXian.findViewById(R.id.ed_tx_money)).setText(amount);
        click(tiXian.findViewById(R.id.tv_tx_ok));
        // This returns the latest toast of the run, which can come from an earlier action if this
        // submit showed none. Tests reset toasts where that matters.
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void bindPromptLeadsToBindingAndTheAccountShows() {
        open();
        assertEquals("120.50", text(R.id.tv_tx_ye));
        // The seeded courier has no Alipay account bound, so the prompt is already showing once
        // the screen opens.
        PopupWindow prompt = shadowOf(app).getLatestPopupWindow();
        assertTrue(prompt.isShowing());
        // without an account a valid amount brings the prompt back, and nothing is sent
        click(prompt.getContentView().findViewById(R.id.tv_cancel));
        // The reset lets the null check below prove that this submit showed no toast.
        ShadowToast.reset();
        submit("100");
        prompt = shadowOf(app).getLatestPopupWindow();
        assertTrue(prompt.isShowing());
        // The test waits one second of wall time so any late response would already have shown its
        // toast.
        long end = System.currentTimeMillis() + 1000;
        Backend.await(() -> System.currentTimeMillis() > end);
        assertNull(ShadowToast.getTextOfLatestToast());
        click(prompt.getContentView().findViewById(R.id.tv_exit));
        assertFalse(prompt.isShowing());
        // The screen is paused and stopped as leaving it for the binding screen would do, so the
        // restart further down goes through its restart path.
        controller.pause().stop();
        PayBindAliPayActivity bind = Robolectric.buildActivity(PayBindAliPayActivity.class,
                shadowOf(tiXian).getNextStartedActivity()).setup().get();

        // The fields are checked in order, name first and then the account, each with its own
        // toast.
        click(bind.findViewById(R.id.tv_bind));
        assertEquals("请输入您的真是姓名！", ShadowToast.getTextOfLatestToast());
        ((EditText) bind.findViewById(R.id.ed_username)).setText("张三");
        click(bind.findViewById(R.id.tv_bind));
        assertEquals("请输入您的支付宝账号！", ShadowToast.getTextOfLatestToast());
        ((EditText) bind.findViewById(R.id.ed_bind)).setText("zhangsan@example.com");
        click(bind.findViewById(R.id.tv_bind));
        // The binding screen finishes once the backend accepts. After that the courier record and
        // the alipay preference both hold the new account.
        Backend.await(bind::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        JsonObject courier = Backend.state().getAsJsonArray("couriers").get(0).getAsJsonObject();
        assertEquals("zhangsan@example.com", courier.get("alipay").getAsString());
        assertEquals("张三", courier.get("userName").getAsString());
        assertEquals("zhangsan@example.com", PreferencesUtils.getString(app, "alipay"));

        // Restarting the withdrawal screen makes it reload, so the bound account appears in
        // parentheses.
        controller.restart().start().resume();
        Backend.await(() -> text(R.id.tv_tx_zfbnum).equals("(zhangsan@example.com)"));
        // the account row opens the binding screen too
        click(tiXian.findViewById(R.id.lay_zhanghao));
        assertEquals(PayBindAliPayActivity.class.getName(), shadowOf(tiXian).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSubmitBeforeTheAmountHasComeDoesNothing() {
        // Logging out makes the token stale, so the screen's load fails with the expired-login
        // toast and the amount never arrives.
        Backend.call("logout", "", token);
        tiXian = Robolectric.buildActivity(TiXianActivity.class).setup().get();
        Backend.await(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
        // No toast at all shows that a submit made before the balance loaded is ignored.
        assertNull(submit("100"));
    }

    @Test
    public void amountChecksInOrderThenTheWithdrawalIsSubmitted() {
        // Binding an account up front keeps the bind prompt from getting in the way of the amount
        // checks.
        Backend.call("UserInfoUpdate", "alipay=zhangsan@example.com&userName=张三", token);
        open();
        assertEquals("(zhangsan@example.com)", text(R.id.tv_tx_zfbnum));
        // The checks run in order: empty, then a malformed or zero amount, then an amount above
        // the balance.
        assertEquals("请输入提现金额！", submit(""));
        // A leading zero such as 00.5 is rejected as a bad format, just like zero in any form.
        assertEquals("请输入正确的提现金额！", submit("00.5"));
        assertEquals("请输入正确的提现金额！", submit("0"));
        assertEquals("请输入正确的提现金额！", submit("0.00"));
        // 120.51 is one cent above the 120.50 balance.
        assertEquals("请输入可提现范围内的金额！", submit("120.51"));

        // append runs the text through the field's input filters, which setText alone is not
        // relied on to show. 12345 is cut to four integer digits and 99.999 to two decimals.
        EditText amount = tiXian.findViewById(R.id.ed_tx_money);
        amount.setText("");
        amount.append("12345");
        assertEquals("1234", amount.getText().toString());
        amount.setText("");
        amount.append("99.999");
        assertEquals("99.99", amount.getText().toString());

        // 100.5 passes every check. The balance drops from 120.50 to 20.00, and the withdrawals
        // grow from three to four, the new one stored as 100.50 at index 3.
        submit("100.5");
        Backend.await(tiXian::isFinishing);
        assertEquals("提现申请已提交", ShadowToast.getTextOfLatestToast());
        JsonObject courier = Backend.state().getAsJsonArray("couriers").get(0).getAsJsonObject();
        assertEquals(20.0, courier.get("balance").getAsDouble(), 0.001);
        assertEquals(4, courier.getAsJsonArray("withdrawals").size());
        assertEquals("100.50", courier.getAsJsonArray("withdrawals").get(3).getAsJsonObject().get("amount").getAsString());
    }

    @Test
    public void recordsArePagedAndTheExplanationShows() {
        Backend.call("UserInfoUpdate", "alipay=zhangsan@example.com&userName=张三", token);
        // Nine withdrawals of 1 on top of the three already there make twelve records: ten on the
        // first page and two more after scrolling.
        for (int i = 0; i < 9; i++) {
            Backend.call("Tx", "amount=1", token);
        }
        open();
        click(tiXian.findViewById(R.id.li_lay_jilu));
        TiXianRecordActivity records = Robolectric.buildActivity(TiXianRecordActivity.class,
                shadowOf(tiXian).getNextStartedActivity()).setup().get();
        RecyclerView list = records.findViewById(R.id.message_recl);
        Backend.await(() -> list.getAdapter().getItemCount() == 10);
        // The first page's frame is let through before the scroll, so the scroll reaches a
        // laid-out list.
        shadowOf(Looper.getMainLooper()).idle();
        list.scrollBy(0, 10000);
        Backend.await(() -> list.getAdapter().getItemCount() == 12);
        // the row that was last gets the short line
        View tenth = list.findViewHolderForAdapterPosition(9).itemView;
        assertEquals(View.VISIBLE, tenth.findViewById(R.id.view_irecord_ban).getVisibility());
        assertEquals(View.GONE, tenth.findViewById(R.id.view_irecord_man).getVisibility());
        list.scrollToPosition(11);
        shadowOf(Looper.getMainLooper()).idle();
        View last = list.findViewHolderForAdapterPosition(11).itemView;
        // The twelfth row is a rejected withdrawal of 30, shown as a negative amount with two
        // decimals.
        assertEquals("提现到支付宝（已驳回）", ((TextView) last.findViewById(R.id.tv_irecord_name)).getText().toString());
        assertEquals("-30.00", ((TextView) last.findViewById(R.id.tv_irecord_money)).getText().toString());

        click(tiXian.findViewById(R.id.li_lay_shuoming));
        PresentationActivity explanation = Robolectric.buildActivity(PresentationActivity.class,
                shadowOf(tiXian).getNextStartedActivity()).setup().get();
        WebView web = explanation.findViewById(R.id.web);
        // The explanation HTML is loaded into the WebView asynchronously through
        // loadDataWithBaseURL.
        Backend.await(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("<h3>提现说明</h3>"));
    }
}
