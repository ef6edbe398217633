/*
 * Robolectric tests of price confirmation on first-tab order rows. They cover typing a price and
 * remark, choosing damage tags in BreakageActivity and picking photos in the row's grid. Each then
 * confirms and checks the toasts and what the server stored. chooseTags drives the second activity
 * by hand through the main screen's pause, stop and restart. scrollTo makes the list recycle row
 * views, so the tests can show that typed text and chosen tags stay with their order rather than
 * with a reused view.
 */
package com.selnolin.daddywashing_delivery.fragment;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.selnolin.daddywashing_delivery.Backend;
import com.selnolin.daddywashing_delivery.MainActivity;
import com.selnolin.daddywashing_delivery.R;
import com.selnolin.daddywashing_delivery.activity.BreakageActivity;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import static com.selnolin.daddywashing_delivery.Backend.openMain;
import static com.selnolin.daddywashing_delivery.fragment.OrderScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderPriceTest {
    @Before
    public void setUp() {
        Backend.reset();
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The cell at position of a row's photo grid, laid out. */
    private static View cell(View row, int position) {
        RecyclerView grid = row.findViewById(R.id.recy);
        // Measuring and laying the grid out at a fixed 1000 by 1000 binds its cells, so
        // findViewHolderForAdapterPosition can find one for a position that fits in that area.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1000, 1000);
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int cells(View row) {
        // Counts every adapter item of the grid, so the count can exceed the number of photos the
        // order finally gets.
        return ((RecyclerView) row.findViewById(R.id.recy)).getAdapter().getItemCount();
    }

    /** Opens BreakageActivity from the row as the main screen goes to the background, picks tags, confirms. */
    private static void chooseTags(ActivityController<MainActivity> main, View row, String... picked) {
        row.findViewById(R.id.lay_go).performClick();
        // The row's lay_go starts BreakageActivity, and its intent is built into a real activity
        // here.
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        // The main screen pauses before the new screen is set up and stops after it, in the order
        // Android follows when moving between activities.
        main.pause();
        ActivityController<BreakageActivity> screen = Robolectric.buildActivity(BreakageActivity.class, intent).setup();
        main.stop();
        BreakageActivity breakage = screen.get();
        TagFlowLayout flow = breakage.findViewById(R.id.flowlayout);
        // Waits for all eight tags to be in the flow layout before any is clicked.
        Backend.await(() -> flow.getChildCount() == 8);
        // Confirming with no tag picked must first be refused with a toast.
        breakage.findViewById(R.id.to_title_right).performClick();
        assertEquals("您还没有选择任何标签", ShadowToast.getTextOfLatestToast());
        for (String tag : picked) {
            for (int i = 0; i < flow.getChildCount(); i++) {
                // Matches a tag by its tv_name text and clicks that view, once for each name
                // passed.
                if (text(flow.getChildAt(i), R.id.tv_name).equals(tag)) {
                    flow.getChildAt(i).findViewById(R.id.tv_name).performClick();
                }
            }
        }
        breakage.findViewById(R.id.to_title_right).performClick();
        assertTrue(breakage.isFinishing());
        screen.pause().stop().destroy();
        // A valid confirm finishes BreakageActivity. The main screen is then brought back through
        // restart, start and resume, and callers check the row only after this.
        main.restart().start().resume();
    }

    @Test
    public void aLuxuryPriceGoesUpWithTagsRemarkAndPhotos() throws Exception {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        // Writes four pictures to the public Pictures folder, each holding "photo-i" as text, with
        // lastModified growing with i. shot4 is therefore the newest and shot1 the oldest, and the
        // preview and stored-bytes checks rely on that order.
        for (int i = 1; i <= 4; i++) {
            File photo = new File(pictures, "shot" + i + ".jpg");
            Files.write(photo.toPath(), ("photo-" + i).getBytes(StandardCharsets.UTF_8));
            photo.setLastModified(1_000_000_000L * i);
        }
        ActivityController<MainActivity> main = openMain();
        RecyclerView list = list(main.get());

        View r1003 = row(list, NO_1003);
        r1003.findViewById(R.id.tv_cer).performClick();
        // An empty price is refused at once. 120 lies below the range that the second toast names.
        assertEquals("请先输入价格", ShadowToast.getTextOfLatestToast());
        ((EditText) r1003.findViewById(R.id.et_price)).setText("120");
        r1003.findViewById(R.id.tv_cer).performClick();
        assertEquals("请输入150-300的区间价格", ShadowToast.getTextOfLatestToast());

        chooseTags(main, r1003, "破洞", "污渍");
        // The chosen tags show on the row, joined with commas.
        assertEquals("破洞,污渍", text(row(list, NO_1003), R.id.tv_break));

        cell(row(list, NO_1003), 0).findViewById(R.id.fiv).performClick();
        // After the first cell is tapped, the grid holds three cells. Deleting the first still
        // leaves three, and the last then has no visible iv_del, while the server later stores two
        // pictures.
        assertEquals(3, cells(row(list, NO_1003)));
        cell(row(list, NO_1003), 0).findViewById(R.id.iv_del).performClick();
        assertEquals(3, cells(row(list, NO_1003)));
        assertTrue(cell(row(list, NO_1003), 2).findViewById(R.id.iv_del).getVisibility() != View.VISIBLE);
        cell(row(list, NO_1003), 1).findViewById(R.id.fiv).performClick();
        // Tapping a photo opens it in an ACTION_VIEW intent; at this point cell 1 holds shot2.
        Intent preview = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, preview.getAction());
        assertTrue(preview.getData().getPath().endsWith("shot2.jpg"));

        r1003 = row(list, NO_1003);
        ((EditText) r1003.findViewById(R.id.et_price)).setText("260");
        ((EditText) r1003.findViewById(R.id.et_beizu)).setText("拉链有划痕");
        r1003.findViewById(R.id.tv_cer).performClick();
        Backend.await(() -> "价格确认成功".equals(ShadowToast.getTextOfLatestToast()));
        Backend.await(() -> text(row(list, NO_1003), R.id.tv_status).equals("待用户支付"));
        // The row shows 234.00 while the server stores amount 260.00. tv_price is therefore a
        // figure that comes back from the server, not the price typed.
        assertEquals("¥234.00", text(row(list, NO_1003), R.id.tv_price));

        assertEquals("ON_PAY", stored("1003", "status"));
        assertEquals("260.00", stored("1003", "amount"));
        assertEquals("破洞,污渍", stored("1003", "orderMarks"));
        assertEquals("拉链有划痕", stored("1003", "fetchRemark"));
        // The two uploads are stored under new names. Reading them back gives photo-3 first, then
        // photo-2, the grid's order after the delete.
        String[] names = stored("1003", "picture").split(",");
        assertEquals(2, names.length);
        assertEquals("photo-3", Backend.call("img/" + names[0], null, null));
        assertEquals("photo-2", Backend.call("img/" + names[1], null, null));
    }

    /** Rows are recycled as the list scrolls: what is typed in one row stays with its order. */
    @Test
    public void aRemarkTypedInOneRowStaysWithItsOrder() {
        MainActivity main = openMain().get();
        RecyclerView list = list(main);
        // Waits until the first row is bound, since the remark is typed straight into position 0's
        // view.
        Backend.await(() -> list.findViewHolderForAdapterPosition(0) != null);
        ((EditText) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.et_beizu)).setText("R1001");

        // Scrolling down to position 4 recycles views, so 1005's row must start with an empty
        // remark whatever its view held before.
        View r1005 = scrollTo(list, 4, 200);
        assertEquals("", text(r1005, R.id.et_beizu));
        ((EditText) r1005.findViewById(R.id.et_beizu)).setText("R1005");
        // Scrolling back to position 0 must bring back what was typed for 1001.
        assertEquals("R1001", text(scrollTo(list, 0, -200), R.id.et_beizu));

        // a row bound again keeps one watcher on its remark
        for (int i = 0; i < list.getChildCount(); i++) {
            // mListeners is TextView's private list of TextWatchers. Exactly one per remark means
            // each rebind drops the old watcher before adding a new one.
            List<?> watchers = ReflectionHelpers.getField(list.getChildAt(i).findViewById(R.id.et_beizu), "mListeners");
            assertEquals(1, watchers.size());
        }

        // Confirming 1005 must send the remark typed for it, R1005, to the server.
        scrollTo(list, 4, 200).findViewById(R.id.tv_cer).performClick();
        Backend.await(() -> "价格确认成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("R1005", stored("1005", "fetchRemark"));
        assertEquals("ON_PAY", stored("1005", "status"));
    }

    private static View scrollTo(RecyclerView list, int position, int step) {
        // Scrolls by step and idles the looper until position is bound. step must point toward
        // position, or the loop does not end.
        while (list.findViewHolderForAdapterPosition(position) == null) {
            list.scrollBy(0, step);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Tags chosen for a row land on it once, not on whichever order later takes its place. */
    @Test
    public void chosenTagsGoOnlyToTheirOrder() {
        ActivityController<MainActivity> main = openMain();
        RecyclerView list = list(main.get());
        chooseTags(main, row(list, NO_1003), "脱线");
        assertEquals("脱线", text(row(list, NO_1003), R.id.tv_break));

        // Declining 1001 removes its row, so the rows after it move up and may be bound to other
        // views.
        row(list, NO_1001).findViewById(R.id.tv_cancel).performClick();
        Backend.await(() -> row(list, NO_1001) == null);
        // Opening 1002's row and coming back restarts the main screen, the point at which chosen
        // tags reach a row. 1004 must show none of them.
        row(list, NO_1002).findViewById(R.id.lay_order).performClick();
        main.pause().stop().restart().start().resume();
        assertEquals("", text(row(list, NO_1004), R.id.tv_break));

        row(list, NO_1004).findViewById(R.id.tv_cer).performClick();
        Backend.await(() -> "价格确认成功".equals(ShadowToast.getTextOfLatestToast()));
        // Confirming 1004 stores empty orderMarks, so 1003's tag was not carried over to it.
        assertEquals("", stored("1004", "orderMarks"));
    }
}
