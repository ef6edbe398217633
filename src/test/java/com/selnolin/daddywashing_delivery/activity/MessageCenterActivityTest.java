/*
 * Follows the message badge on the main screen into the message centre. It checks paging, the read
 * flags stored on the server, and how rows are drawn. Messages are read from the first courier in
 * Backend.state, and icon tells images apart by the resource each drawable was created from. At
 * the end the list is measured and laid out by hand so that the rows at positions 0, 2 and 4 all
 * have views to inspect.
 */
package com.selnolin.daddywashing_delivery.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.JsonElement;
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

import static com.selnolin.daddywashing_delivery.fragment.OrderScreens.shown;
import static com.selnolin.daddywashing_delivery.fragment.OrderScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MessageCenterActivityTest {

    @Before
    public void setUp() {
        Backend.reset();
    }

    @After
    public void tearDown() {
        // Runs any main-looper tasks still posted when a test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int icon(View view, int id) {
        return shadowOf(((ImageView) view.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * True only when every message has isRead equal to "1". An empty message list also counts as
     * all read.
     */
    private static boolean allRead() {
        for (JsonElement m : Backend.state().getAsJsonArray("couriers").get(0).getAsJsonObject().getAsJsonArray("messages")) {
            if (!m.getAsJsonObject().get("isRead").getAsString().equals("1")) {
                return false;
            }
        }
        return true;
    }

    @Test
    public void theBadgeOpensTheMessagesWhichAreThenMarkedRead() {
        MainActivity main = Backend.openMain().get();
        OrderScreens.list(main);
        // The badge shows home_xx_you before the click and home_xx after it.
        assertEquals(R.mipmap.home_xx_you, icon(main.findViewById(android.R.id.content), R.id.iv_xx));
        main.findViewById(R.id.iv_xx).performClick();
        assertEquals(R.mipmap.home_xx, icon(main.findViewById(android.R.id.content), R.id.iv_xx));
        Intent intent = shadowOf(main).getNextStartedActivity();

        MessageCenterActivity center = Robolectric.buildActivity(MessageCenterActivity.class, intent).setup().get();
        RecyclerView list = center.findViewById(R.id.message_recl);
        Backend.await(() -> list.getAdapter().getItemCount() == 10);
        assertEquals(View.GONE, center.findViewById(R.id.lay_empty).getVisibility());
        // Opening the centre marks every message as read on the server, which is waited for
        // because it follows a request.
        Backend.await(MessageCenterActivityTest::allRead);

        // Scrolling far down asks for page two, which adds two rows: 10 becomes 12.
        list.scrollBy(0, 100000);
        Backend.await(() -> list.getAdapter().getItemCount() == 12);
        // the row that was last gets the short divider
        View tenth = list.findViewHolderForAdapterPosition(9).itemView;
        assertEquals(View.VISIBLE, tenth.findViewById(R.id.xian_bottom).getVisibility());
        assertEquals(View.GONE, tenth.findViewById(R.id.xian_bottom_chang).getVisibility());
        // a page past the end (102) keeps the rows shown
        list.scrollBy(0, 100000);
        // isLoadingMore drops back to false once the extra request ends, and the count stays at
        // 12.
        Backend.await(() -> !center.isLoadingMore);
        assertEquals(12, list.getAdapter().getItemCount());

        // A 20000-pixel-tall layout gives room for every row, so holders exist again for rows that
        // were scrolled off.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        View followUp = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("跟进消息", text(followUp, R.id.item_tv_title));
        assertEquals(R.mipmap.xx_icon02, icon(followUp, R.id.imageview));
        // Row 0 shows item_iv_xiaoxi, while row 4 does not.
        assertTrue(shown(followUp, R.id.item_iv_xiaoxi));
        View system = list.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("系统消息", text(system, R.id.item_tv_title));
        assertEquals("系统通知：端午节期间服务时间调整为每天9:00-18:00", text(system, R.id.item_tv_content));
        assertEquals(R.mipmap.xx_icon01, icon(system, R.id.imageview));
        assertFalse(shown(list.findViewHolderForAdapterPosition(4).itemView, R.id.item_iv_xiaoxi));
    }
}
