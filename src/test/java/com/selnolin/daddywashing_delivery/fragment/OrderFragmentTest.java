/*
 * Robolectric tests of the order list on the main screen, run against a Backend whose seed orders
 * are picked out by the NO_ constants of OrderScreens. Each test opens the main screen and waits
 * for the first page through list(). It then clicks row buttons or the two tab buttons. Finally it
 * checks rows, toasts, dialogs and started intents, and uses stored() to check what the server now
 * holds. lay_peisong swaps in SongOrderAdapter, and lay_quhuo brings back OrderAdapter with the
 * first tab's rows.
 */
package com.selnolin.daddywashing_delivery.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.selnolin.daddywashing_delivery.Backend;
import com.selnolin.daddywashing_delivery.MainActivity;
import com.selnolin.daddywashing_delivery.MainActivityTest;
import com.selnolin.daddywashing_delivery.R;
import com.selnolin.daddywashing_delivery.adapter.OrderAdapter;
import com.selnolin.daddywashing_delivery.adapter.SongOrderAdapter;
import com.selnolin.daddywashing_delivery.photoview.ImagePagerActivity;
import com.selnolin.daddywashing_delivery.share.HttpIp;
import com.selnolin.daddywashing_delivery.utils.PreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.selnolin.daddywashing_delivery.Backend.openMain;
import static org.junit.Assert.assertArrayEquals;
import static com.selnolin.daddywashing_delivery.fragment.OrderScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderFragmentTest {
    @Before
    public void setUp() {
        // Every test counts on the seed rows (ten on the first page, 1001 not yet accepted and so
        // on), so Backend is reset before each one.
        Backend.reset();
    }

    /** Runs what the last click posted (ButterKnife's click guard re-enables itself so). */
    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Gives the resource that iv_xx's current drawable was made from, so a test can tell which
     * badge picture is shown; iv_xx must hold a drawable.
     */
    private static int badge(MainActivity main) {
        return shadowOf(((ImageView) main.findViewById(R.id.iv_xx)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void pickUpTabShowsPageOneWithEachRowsFieldsAndPagesOnScroll() throws Exception {
        MainActivity main = openMain().get();
        RecyclerView list = list(main);
        // The first page brings ten rows; the paging checks below count from this ten.
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals(R.mipmap.home_xx_you, badge(main));

        View r1001 = row(list, NO_1001);
        assertEquals("2024-06-13（周四）09:00-11:00", text(r1001, R.id.tv_qujiantime));
        assertEquals("滨江路88号3栋1201", text(r1001, R.id.tv_qujian_address));
        assertEquals("城东服务点（滨江路12号）", text(r1001, R.id.tv_fendian_address));
        assertEquals("王女士", text(r1001, R.id.tv_lianxi));
        assertEquals("13900001111", text(r1001, R.id.tv_phone));
        assertEquals("奢侈品养护", text(r1001, R.id.tv_type));
        assertEquals("待确认", text(r1001, R.id.tv_status));
        // An order not yet accepted offers tv_jiedan and tv_cancel and hides tv_cer. 1004's row
        // below shows the reverse, as 1001's does once it is accepted in
        // acceptAndDeclineInBothTabs.
        assertTrue(shown(r1001, R.id.tv_jiedan) && shown(r1001, R.id.tv_cancel));
        assertFalse(shown(r1001, R.id.tv_cer));
        View r1004 = row(list, NO_1004);
        // A type may name several kinds of service, joined with the enumeration comma.
        assertEquals("洗衣、洗鞋", text(r1004, R.id.tv_type));
        assertTrue(shown(r1004, R.id.tv_cer) && !shown(r1004, R.id.tv_jiedan));
        assertEquals("确认价格", text(r1004, R.id.tv_cer));
        View r1009 = row(list, NO_1009);
        assertEquals("等待送往分点", text(r1009, R.id.tv_status));
        assertEquals("送达分点", text(r1009, R.id.tv_cer));
        // Prices show the yuan sign and two decimals.
        assertEquals("¥74.80", text(r1009, R.id.tv_price));

        // the end of page 1 asks for page 2 only, and pageNum moves on once it has come
        OrderFragment fragment = OrderScreens.fragment(main);
        // row() lays the list out 40000 pixels tall. Requesting a new layout and waiting for a
        // height under 1000 gives the list back its on-screen size; without that, no scroll could
        // reach the last row.
        list.requestLayout();
        Backend.await(() -> list.getHeight() < 1000);
        // With the token set to "stale", the page-2 request brings no rows. Once isLoadingMore is
        // false again, the list still holds 10 and pageNum is still 2, so a failed load neither
        // appends rows nor moves on.
        PreferencesUtils.putString(main, "token", "stale");
        list.scrollBy(0, 100000);
        Backend.await(() -> !fragment.isLoadingMore);
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals(2, fragment.pageNum);
        // A fresh login gives a valid token again. inserted is taken before the retry and must end
        // as {10, 2}: two rows inserted at position 10, after the first page.
        Backend.login(main);
        int[] inserted = Backend.insertions(list);
        // The list already sits at its end from the failed try, so it is scrolled up and then down
        // again to reach the end anew.
        list.scrollBy(0, -500);
        list.scrollBy(0, 100000);
        Backend.await(() -> list.getAdapter().getItemCount() == 12);
        assertArrayEquals(new int[]{10, 2}, inserted);
        // 20240610101101 is an order that only page 2 holds.
        assertEquals("等待送往中心", text(row(list, "20240610101101"), R.id.tv_status));
        // pageNum names the next page to ask for: 2 after page 1, 3 after page 2.
        assertEquals(3, fragment.pageNum);

        // A pull reloads from page 1. It replaces the twelve rows with the first ten and sets
        // pageNum back to 2.
        OrderScreens.pull(main);
        Backend.await(() -> list.getAdapter().getItemCount() == 10);
        assertEquals(2, fragment.pageNum);
    }

    @Test
    public void deliveryTabShowsItsRowsInSongOrderAdapter() {
        MainActivity main = openMain().get();
        RecyclerView list = list(main);
        main.findViewById(R.id.lay_peisong).performClick();
        // Waiting on the adapter's class as well as its count stops the old OrderAdapter, which
        // also holds rows, from meeting the condition.
        Backend.await(() -> list.getAdapter() instanceof SongOrderAdapter && list.getAdapter().getItemCount() == 7);

        View r1013 = row(list, NO_1013);
        assertEquals("蒋女士", text(r1013, R.id.tv_lianxi));
        // In this tab too, an order not yet accepted shows accept and decline. An accepted one
        // shows only tv_cer, with the delivery label.
        assertTrue(shown(r1013, R.id.tv_jiedan) && shown(r1013, R.id.tv_cancel));
        assertFalse(shown(r1013, R.id.tv_cer));
        View r1014 = row(list, NO_1014);
        assertEquals("确认送达", text(r1014, R.id.tv_cer));
        assertTrue(shown(r1014, R.id.tv_cer) && !shown(r1014, R.id.tv_jiedan));
        assertFalse(shown(row(list, NO_1016), R.id.lay_cuozuo));
    }

    @Test
    public void anAnswerForATabLeftOrAScreenGoneIsDropped() {
        ActivityController<MainActivity> controller = openMain();
        MainActivity main = controller.get();
        RecyclerView list = list(main);
        // the pick-up tab is chosen again before the delivery tab's answer has come
        main.findViewById(R.id.lay_peisong).performClick();
        // Runs just one queued main-thread task. The delivery tab's load is then under way, but
        // its answer has not been handled before lay_quhuo is clicked.
        shadowOf(Looper.getMainLooper()).runOneTask();
        main.findViewById(R.id.lay_quhuo).performClick();
        // Once every request has ended, the late delivery answer must have been dropped. The list
        // keeps OrderAdapter and first-tab rows only, and pageNum reflects a single first-tab
        // page.
        MainActivityTest.awaitRequests();
        assertTrue(list.getAdapter() instanceof OrderAdapter);
        assertTrue(row(list, NO_1001) != null);
        assertEquals(null, row(list, NO_1013));
        assertEquals(2, fragment(main).pageNum);

        // the list's answer comes after the main screen has closed
        OrderScreens.pull(main);
        // The screen is destroyed while the pull's request may still be open.
        controller.pause().stop().destroy();
        // Nothing is asserted here. The second of waiting gives the late answer time to come, and
        // the test checks only that handling it after destroy raises no exception.
        long end = System.currentTimeMillis() + 1000;
        Backend.await(() -> System.currentTimeMillis() > end);
    }

    @Test
    public void aFirstPageThatBringsNoOrdersShowsTheEmptyView() throws Exception {
        MainActivity main = openMain().get();
        RecyclerView list = list(main);
        // With a stale token the pull brings no orders, which is the case of an empty first page.
        PreferencesUtils.putString(main, "token", "stale");
        OrderScreens.pull(main);
        Backend.await(() -> list.getAdapter().getItemCount() == 0);
        // An empty first page hides the list and shows lay_empty in its place.
        assertEquals(View.VISIBLE, main.findViewById(R.id.lay_empty).getVisibility());
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void acceptAndDeclineInBothTabs() {
        MainActivity main = openMain().get();
        RecyclerView list = list(main);
        row(list, NO_1001).findViewById(R.id.tv_jiedan).performClick();
        // Accepting shows in the row, where tv_cer appears with the price label and tv_jiedan goes
        // away. It also shows on the server, where agree1 becomes 1.
        Backend.await(() -> shown(row(list, NO_1001), R.id.tv_cer));
        assertEquals("确认价格", text(row(list, NO_1001), R.id.tv_cer));
        assertFalse(shown(row(list, NO_1001), R.id.tv_jiedan));
        assertEquals("1", stored("1001", "agree1"));

        row(list, NO_1002).findViewById(R.id.tv_cancel).performClick();
        // Declining removes the row and leaves the order on the server with an empty courier. The
        // delivery tab below does the same for 1013.
        Backend.await(() -> row(list, NO_1002) == null);
        assertEquals("", stored("1002", "courier"));

        main.findViewById(R.id.lay_peisong).performClick();
        Backend.await(() -> row(list, NO_1013) != null);
        row(list, NO_1013).findViewById(R.id.tv_cancel).performClick();
        Backend.await(() -> row(list, NO_1013) == null);
        assertEquals("", stored("1013", "courier"));
    }

    @Test
    public void refusedActionsShowTheServersMsg() {
        MainActivity main = openMain().get();
        RecyclerView list = list(main);
        String token = PreferencesUtils.getString(main, "token");
        // The same actions are first done straight on the server with the app's own token. The
        // rows still show the old buttons, so each click below is refused.
        Backend.call("JieDan", "orderId=1001", token);
        Backend.call("price_cer", "orderId=1004", token);
        Backend.call("receive_center", "orderId=1009", token);

        row(list, NO_1001).findViewById(R.id.tv_jiedan).performClick();
        // Each await waits for the toast to show the server's refusal text for that action.
        Backend.await(() -> "该订单当前不能接单".equals(ShadowToast.getTextOfLatestToast()));
        row(list, NO_1001).findViewById(R.id.tv_cancel).performClick();
        Backend.await(() -> "已接的订单不能取消".equals(ShadowToast.getTextOfLatestToast()));
        row(list, NO_1004).findViewById(R.id.tv_cer).performClick();
        Backend.await(() -> "该订单当前不能确认价格".equals(ShadowToast.getTextOfLatestToast()));
        row(list, NO_1009).findViewById(R.id.tv_cer).performClick();
        Backend.await(() -> "该订单当前不能送达分点".equals(ShadowToast.getTextOfLatestToast()));
        // A refused action leaves its row in place.
        assertTrue(row(list, NO_1009) != null && row(list, NO_1001) != null);
    }

    @Test
    public void handingOverRemovesTheRowAndMovesTheOrderOn() {
        MainActivity main = openMain().get();
        RecyclerView list = list(main);
        // A successful handover at the store drops 1009 from the list and moves it on to
        // ON_TO_CENTER on the server.
        row(list, NO_1009).findViewById(R.id.tv_cer).performClick();
        Backend.await(() -> row(list, NO_1009) == null);
        assertEquals("ON_TO_CENTER", stored("1009", "status"));

        main.findViewById(R.id.lay_peisong).performClick();
        Backend.await(() -> row(list, NO_1013) != null);
        // A delivery order must be accepted before tv_cer appears for the handover.
        row(list, NO_1013).findViewById(R.id.tv_jiedan).performClick();
        Backend.await(() -> shown(row(list, NO_1013), R.id.tv_cer));
        assertEquals("确认送达", text(row(list, NO_1013), R.id.tv_cer));
        row(list, NO_1013).findViewById(R.id.tv_cer).performClick();
        Backend.await(() -> row(list, NO_1013) == null);
        assertEquals("已确认送达", ShadowToast.getTextOfLatestToast());
        assertEquals("ON_COMMENT", stored("1013", "status"));
        // Reads the first courier's balance from the server's state as a two-decimal string, after
        // 1013 has been delivered.
        assertEquals("126.50", Backend.state().getAsJsonArray("couriers").get(0).getAsJsonObject()
                .get("balance").getAsString());
    }

    /** Answers the CALL_PHONE request as the system's permission screen does. */
    private static void answerPermission(MainActivity main, int result) {
        // The permission request shows up as a started activity whose intent lists the names
        // asked; CALL_PHONE must be the only one.
        Intent request = shadowOf(main).getNextStartedActivity();
        String[] asked = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        assertArrayEquals(new String[]{Manifest.permission.CALL_PHONE}, asked);
        // Sends back RESULT_OK with one result per asked name, the form in which Android hands a
        // permission answer back to the activity.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{result}));
    }

    @Test
    public void callingAsksForThePermissionThenDialsTheNumber() {
        MainActivity main = openMain().get();
        RecyclerView list = list(main);
        row(list, NO_1010).findViewById(R.id.imv_order_takephone).performClick();
        answerPermission(main, PackageManager.PERMISSION_DENIED);
        assertEquals("电话权限已被您拒绝,请在设置中心手动授权", ShadowToast.getTextOfLatestToast());

        // The permission is still not granted, so the second tap asks again, and this time the
        // answer is a grant.
        row(list, NO_1010).findViewById(R.id.imv_order_takephone).performClick();
        answerPermission(main, PackageManager.PERMISSION_GRANTED);
        // The dialog shows the row's phone number as its title. Its confirm button starts
        // ACTION_DIAL with a tel: URI.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("13700001234", text(dialog.getWindow().getDecorView(), R.id.tv_dialog_title));
        dialog.findViewById(R.id.tv_tuichuqueding).performClick();
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13700001234", dial.getDataString());

        // With CALL_PHONE granted in the application, a tap goes straight to the dialog, with no
        // request to answer.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        main.findViewById(R.id.lay_peisong).performClick();
        Backend.await(() -> row(list, NO_1014) != null);
        // Delivery rows carry their phone button under imv_sorder_takephone.
        row(list, NO_1014).findViewById(R.id.imv_sorder_takephone).performClick();
        dialog = ShadowDialog.getLatestDialog();
        assertEquals("13700005678", text(dialog.getWindow().getDecorView(), R.id.tv_dialog_title));
        dialog.findViewById(R.id.tv_tuichuqueding).performClick();
        assertEquals("tel:13700005678", shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void aThumbnailOpensThePagerAtThatPictureAmongAll() {
        MainActivity main = openMain().get();
        RecyclerView list = list(main);
        // A row whose order has no pictures hides lay_image; 1009's row has two thumbnails.
        assertFalse(shown(row(list, NO_1010), R.id.lay_image));
        ViewGroup thumbnails = row(list, NO_1009).findViewById(R.id.lay_image);
        assertTrue(thumbnails.isShown());
        assertEquals(2, thumbnails.getChildCount());
        thumbnails.getChildAt(1).performClick();

        Intent intent = shadowOf(main).getNextStartedActivity();
        // The pager gets all of the order's pictures, in stored order, as full URLs under
        // HttpIp.IMGURL, not just the one tapped.
        assertArrayEquals(new String[]{HttpIp.IMGURL + "/order_1009_1.jpg", HttpIp.IMGURL + "/order_1009_2.jpg"},
                intent.getStringArrayExtra("image_urls"));
        ImagePagerActivity pager = Robolectric.buildActivity(ImagePagerActivity.class, intent).setup().get();
        // The pager opens on the tapped index 1, and the indicator counts from one, so position 1
        // of 2 reads 2/2.
        assertEquals(1, ((ViewPager) pager.findViewById(R.id.pager)).getCurrentItem());
        assertEquals("2/2", text(pager.getWindow().getDecorView(), R.id.indicator));
    }
}
