/*
 * Robolectric tests that open the order detail screen from the main screen's pick-up list and
 * check what it shows: the address, the price, the discount rows, the step icons, the logistics
 * trail and the copy button. Each test first resets the Backend, so the names, amounts and counts
 * it asserts come from the same data every time. open() clicks a row and builds the detail
 * activity from the intent that click recorded, then waits for the data to load. steps() lays out
 * the step list so it can read the icon of each step.
 */
package com.selnolin.daddywashing_delivery.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.selnolin.daddywashing_delivery.Backend;
import com.selnolin.daddywashing_delivery.MainActivity;
import com.selnolin.daddywashing_delivery.R;
import com.selnolin.daddywashing_delivery.fragment.OrderScreens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.selnolin.daddywashing_delivery.fragment.OrderScreens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderDetialActivityTest {

    @Before
    public void setUp() {
        // Every test starts from the same backend data, and the exact names, prices and counts
        // asserted below rely on it.
        Backend.reset();
    }

    @After
    public void tearDown() {
        // Runs any work still queued on the main looper before the next test resets the backend.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the order's row in the pick-up list and opens the detail screen it asks for. */
    private static OrderDetialActivity open(String orderNo) {
        MainActivity main = Backend.openMain().get();
        OrderScreens.row(OrderScreens.list(main), orderNo).findViewById(R.id.lay_order).performClick();
        // The shadow records the started intent instead of launching it, so the test builds the
        // detail activity from that intent itself.
        Intent intent = shadowOf(main).getNextStartedActivity();
        OrderDetialActivity detail = Robolectric.buildActivity(OrderDetialActivity.class, intent).setup().get();
        // The detail data arrives asynchronously, so the test waits for a non-empty name field
        // before it reads anything.
        Backend.await(() -> text(detail.getWindow().getDecorView(), R.id.tv_myaddress_name).length() > 0);
        return detail;
    }

    /** Resource ids of the step icons, laid out. */
    private static int[] steps(OrderDetialActivity detail) {
        RecyclerView steps = detail.findViewById(R.id.li_orderdetail);
        // A RecyclerView that has had no measure and layout pass binds no holders, and
        // findViewHolderForAdapterPosition would then return null. The exact 5000 by 300 box gives
        // it room to bind the steps read below.
        steps.measure(View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        steps.layout(0, 0, 5000, 300);
        int[] icons = new int[steps.getAdapter().getItemCount()];
        for (int i = 0; i < icons.length; i++) {
            View icon = steps.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.imv_detail_pic);
            // getCreatedFromResId gives the drawable resource the background was inflated from, so
            // icons can be compared with R.drawable ids.
            icons[i] = shadowOf(icon.getBackground()).getCreatedFromResId();
        }
        return icons;
    }

    @Test
    public void aRowOpensItsOrdersDetailAndItsNumberCopies() {
        OrderDetialActivity detail = open(OrderScreens.NO_1009);
        View screen = detail.getWindow().getDecorView();
        assertEquals("钱女士", text(screen, R.id.tv_myaddress_name));
        assertEquals("13900009999", text(screen, R.id.tv_myaddress_phone));
        assertEquals("海棠苑5栋1802", text(screen, R.id.tv_myaddress_xqaddress));
        assertEquals("洗衣、洗家纺", text(screen, R.id.tv_orderlist_name));
        assertEquals("74.80", text(screen, R.id.tv_orderdetail_price));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.li_dz).getVisibility());
        assertEquals("8.5折", text(screen, R.id.tv_dz));
        assertEquals(View.GONE, detail.findViewById(R.id.li_xqyhq).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.li_detail_jf).getVisibility());

        // ON_TO_STORE: the first five steps are highlighted
        int[] icons = steps(detail);
        assertEquals(9, icons.length);
        // Index 4 is the fifth and last highlighted step and uses the _pre variant. Index 5 is the
        // first step not yet reached and uses the plain icon.
        assertEquals(R.drawable.order_state05_pre, icons[4]);
        assertEquals(R.drawable.order_state07, icons[5]);

        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        ListView trail = detail.findViewById(R.id.rv_wl);
        assertEquals(6, trail.getAdapter().getCount());
        // Position 0 of the trail is the newest entry. Passing a null convertView makes the
        // adapter inflate a fresh row to read.
        View newest = trail.getAdapter().getView(0, null, trail);
        assertEquals("待送往分点", text(newest, R.id.tv_wuliu_zhuangtai));
        assertEquals("配送员已取件，等待送往分点", text(newest, R.id.tv_wuliu_mark));

        // The click copies the order number to the clipboard and confirms it with a toast.
        detail.findViewById(R.id.tv_detail_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(OrderScreens.NO_1009, clipboard.getText().toString());
        assertEquals("复制成功~!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anOrderWithoutDeductionsHidesTheirBlock() {
        // Order NO_1001 carries no deductions, so its deduction block stays gone.
        assertEquals(View.GONE, open(OrderScreens.NO_1001).findViewById(R.id.li_xqdikou).getVisibility());
    }

    @Test
    public void aLuxuryOrderBeforePaymentShowsItsPriceRange() {
        OrderDetialActivity detail = open(OrderScreens.NO_1003);
        View screen = detail.getWindow().getDecorView();
        // Before payment this luxury order shows a price range instead of a fixed amount. Only the
        // first two steps are highlighted: index 1 uses _pre and index 2 is plain.
        assertEquals("150-300", text(screen, R.id.tv_orderdetail_price));
        assertEquals("9.0折", text(screen, R.id.tv_dz));
        int[] icons = steps(detail);
        assertEquals(R.drawable.order_state02_pre, icons[1]);
        assertEquals(R.drawable.order_state03, icons[2]);
    }
}
