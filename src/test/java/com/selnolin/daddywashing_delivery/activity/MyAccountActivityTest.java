/*
 * Checks the account screen opened from the mine tab. It covers the balance header, the money log
 * rows with their signs and colours, the detail screen each row opens, paging by scrolling, page
 * one again on pull, and a failed load. setUp logs in and keeps the token, so tests can change
 * server data through Backend.call before the screen opens. Position 0 of the list is the header
 * that holds the balance and the empty view, so log rows start at position 1.
 */
package com.selnolin.daddywashing_delivery.activity;

import android.app.Application;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.selnolin.daddywashing_delivery.Backend;
import com.selnolin.daddywashing_delivery.MainActivity;
import com.selnolin.daddywashing_delivery.R;
import com.selnolin.daddywashing_delivery.view.PullToZoomScrollViewEx;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static com.selnolin.daddywashing_delivery.fragment.OrderScreens.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyAccountActivityTest {

    private Application app;
    private String token;

    @Before
    public void setUp() {
        Backend.reset();
        app = RuntimeEnvironment.getApplication();
        // Backend.login returns the stored token, which the tests pass to Backend.call.
        token = Backend.login(app);
    }

    /** The account screen as the mine tab's row opens it. */
    private MyAccountActivity open() {
        MainActivity main = Backend.openMain().get();
        main.findViewById(R.id.lay_procuct).performClick();
        ((PullToZoomScrollViewEx) main.findViewById(R.id.scroll_view)).getPullRootView().findViewById(R.id.lay_zhanghu).performClick();
        return Robolectric.buildActivity(MyAccountActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private static boolean shown(View view, int id) {
        return view.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The row at this position, scrolled into view (positions count the header). */
    private static View row(RecyclerView list, int position) {
        // Scrolling to the position and idling creates its holder; a row off screen would have
        // none.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Scrolls the list down and waits for the page it asks for. */
    private static void scrollDown(RecyclerView list, int count) {
        list.scrollBy(0, 10000);
        Backend.await(() -> list.getAdapter().getItemCount() == count);
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void balanceAndLogRowsOpenTheDetailOfTheirType() {
        MyAccountActivity account = open();
        RecyclerView list = account.findViewById(R.id.recruitment_recl);
        // The header plus five seed rows gives 6.
        Backend.await(() -> list.getAdapter().getItemCount() == 6);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("¥120.50", text(list, R.id.tv_zh_money));
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.lay_empty).getVisibility());

        int red = ContextCompat.getColor(account, R.color.Red);
        int accent = ContextCompat.getColor(account, R.color.colorAccent);
        // newest first: withdrawal (pending), commission, withdrawal (passed), refund, withdrawal (rejected)
        String[] money = {"-20.00", "+20.00", "-50.00", "+30.00", "-30.00"};
        String[] line = {"2024-06-10 20:00:00", "订单号：20240603101801", "2024-06-03 10:00:00", "2024-05-29 11:00:00", "2024-05-28 10:00:00"};
        String[] status = {"待审核", null, "已通过", null, "已驳回"};
        for (int i = 0; i < 5; i++) {
            View row = list.findViewHolderForAdapterPosition(i + 1).itemView;
            assertEquals(money[i], text(row, R.id.tv_ai_money));
            // Amounts starting with "+" use colorAccent, and the others use Red.
            assertEquals(money[i].startsWith("+") ? accent : red, ((TextView) row.findViewById(R.id.tv_ai_money)).getCurrentTextColor());
            assertEquals(line[i], text(row, R.id.tv_order_no));

            row.performClick();
            RecordDetailActivity detail = Robolectric.buildActivity(RecordDetailActivity.class,
                    shadowOf(account).getNextStartedActivity()).setup().get();
            View page = detail.getWindow().getDecorView();
            // Waits until the detail load has filled in the type.
            Backend.await(() -> !text(page, R.id.tv_type).isEmpty());
            // The order section shows only for the commission row (i = 1) and the refund section
            // only for i = 3. The withdrawal section shows for the rows that have a status.
            assertEquals(i == 1, shown(page, R.id.lay_order));
            assertEquals(status[i] != null, shown(page, R.id.lay_tixian));
            assertEquals(i == 3, shown(page, R.id.lay_tuikuan));
            if (status[i] != null) {
                assertEquals(status[i], text(page, R.id.tv_tixian_status));
                // The amount is shown without its sign; for example, -20.00 becomes ¥20.00.
                assertEquals("¥" + money[i].substring(1), text(page, R.id.tv_tixian_money));
                assertEquals("13812345678", text(page, R.id.tv_tixian_account));
            } else if (i == 3) {
                assertEquals("¥30.00", text(page, R.id.tv_tuikuan_money));
                assertEquals("13812345678", text(page, R.id.tv_tuikuan_account));
            } else {
                assertEquals("已完成", text(page, R.id.tv_order_status));
                assertEquals("20240603101801", text(page, R.id.tv_order));
                assertEquals("滨江路88号3栋1201", text(page, R.id.tv_order_address));
                assertEquals("¥346.00", text(page, R.id.tv_order_money));
                assertEquals("¥20.00", text(page, R.id.tv_order_ticheng));
            }
        }
    }

    @Test
    public void furtherPagesOnScrollingAndPageOneOnPull() {
        // Sets a payout account, then makes 16 withdrawals of 1, which together with the five seed
        // rows gives 21 log rows.
        Backend.call("UserInfoUpdate", "alipay=zhangsan@example.com&userName=张三", token);
        for (int i = 0; i < 16; i++) {
            Backend.call("Tx", "amount=1", token);
        }
        MyAccountActivity account = open();
        RecyclerView list = account.findViewById(R.id.recruitment_recl);
        // The header plus the first page of ten gives 11.
        Backend.await(() -> list.getAdapter().getItemCount() == 11);
        shadowOf(Looper.getMainLooper()).idle();
        // Recorded before scrolling, so only the next page's insertion is captured.
        int[] inserted = Backend.insertions(list);
        // Page two: 11 + 10 = 21.
        scrollDown(list, 21);
        // ten rows inserted after the header and the first ten, and the row that was last gets the short divider
        assertArrayEquals(new int[]{11, 10}, inserted);
        View tenth = list.findViewHolderForAdapterPosition(10).itemView;
        assertTrue(shown(tenth, R.id.view_ai_ban) && !shown(tenth, R.id.view_ai_man));
        // page 2 ends with the newest seed row, page 3 holds the oldest
        assertEquals("-20.00", text(row(list, 17), R.id.tv_ai_money));
        // Page three holds the one remaining seed row: 21 + 1 = 22.
        scrollDown(list, 22);
        // past the last page: nothing more, and no message
        ShadowToast.reset();
        list.scrollBy(0, 10000);
        // The scroll starts another request at once; it finds nothing more and ends without a
        // toast.
        assertTrue(account.isLoadingMore);
        Backend.await(() -> !account.isLoadingMore);
        assertEquals(0, ShadowToast.shownToastCount());
        assertEquals("2024-05-28 10:00:00", text(row(list, 21), R.id.tv_order_no));

        // 120.50 minus sixteen withdrawals of 1 and this 2.50 gives the ¥102.00 that the reloaded
        // header shows.
        Backend.call("Tx", "amount=2.5", token);
        SwipeRefreshLayout refresh = account.findViewById(R.id.rl_recruitment_refresh);
        Backend.pull(refresh);
        Backend.await(() -> list.getAdapter().getItemCount() == 11 && !refresh.isRefreshing());
        assertEquals("¥102.00", text(row(list, 0), R.id.tv_zh_money));
        // The newest withdrawal becomes row 1 once page one is reloaded.
        assertEquals("-2.50", text(row(list, 1), R.id.tv_ai_money));
    }

    @Test
    public void aFailedLoadShowsTheMessageAndTheEmptyView() {
        // Ending the token on the server makes the account load fail with the expired-login toast.
        Backend.call("logout", "", token);
        MyAccountActivity account = open();
        RecyclerView list = account.findViewById(R.id.recruitment_recl);
        Backend.await(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        // Only the header is left, and it shows the empty view.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.lay_empty).getVisibility());
    }
}
