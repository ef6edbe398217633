/*
 * Robolectric tests of the main screen. Each test resets the backend, sets the version its check
 * reports, and opens MainActivity through Backend. Answers arrive on other threads, so tests wait
 * with awaitRequests or awaitUpdateDialog, which run the main looper. The tests cover the tab
 * swap, optional and forced update dialogs, the version check held back by the storage permission,
 * and pressing back twice to exit.
 */
package com.selnolin.daddywashing_delivery;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.selnolin.daddywashing_delivery.activity.ConfigActivity;
import com.selnolin.daddywashing_delivery.fragment.MineFragment;
import com.selnolin.daddywashing_delivery.fragment.OrderFragment;
import com.selnolin.daddywashing_delivery.view.CustomProgress;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The order matches the activity's own request: result arrays below pair by index, and index 1
     * is the write permission.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Before
    public void setUp() {
        Backend.reset();
    }

    /**
     * force "1" asks for a forced update and "0" for an optional one; content is a comma-separated
     * list of items.
     */
    public static void serverVersion(String versionNo, String force, String content) {
        Backend.call("_test/version", "versionNo=" + versionNo + "&force=" + force + "&content=" + content, null);
    }

    /** Waits until every request's loading dialog is gone, so every answer has come. */
    public static void awaitRequests() {
        // The condition counts on CallServer showing a CustomProgress for each loading request and
        // dismissing it when the request finishes. A request not yet started has no dialog, so the
        // wait covers only requests already begun.
        Backend.await(() -> ShadowDialog.getShownDialogs().stream()
                .noneMatch(d -> d instanceof CustomProgress && d.isShowing()));
    }

    /** The update dialog that shows now. */
    public static Dialog awaitUpdateDialog() {
        // A lambda cannot assign a local, so the match goes into the array. The update dialog is
        // the shown one that has a tv_cer button.
        Dialog[] found = new Dialog[1];
        Backend.await(() -> (found[0] = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.isShowing() && d.findViewById(R.id.tv_cer) != null).findFirst().orElse(null)) != null);
        return found[0];
    }

    /**
     * Sends down, then up, as one key press. A View target takes a dialog's decor view; any other
     * target is taken as the Activity.
     */
    static void pressBack(Object target) {
        for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            KeyEvent event = new KeyEvent(action, KeyEvent.KEYCODE_BACK);
            if (target instanceof View) {
                ((View) target).dispatchKeyEvent(event);
            } else {
                ((android.app.Activity) target).dispatchKeyEvent(event);
            }
        }
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void ordersTabFirstAndTheTabsSwap() {
        serverVersion("1.0.0", "0", "");
        MainActivity activity = Backend.openMain().get();
        Fragment orders = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_main_fl);
        assertTrue(orders instanceof OrderFragment);
        // Zhu marks the selected tab and Font_2 the other one.
        int zhu = activity.getResources().getColor(R.color.Zhu);
        int grey = activity.getResources().getColor(R.color.Font_2);
        TextView shouye = activity.findViewById(R.id.tv_shouye);
        TextView product = activity.findViewById(R.id.tv_product);
        assertEquals(zhu, shouye.getCurrentTextColor());

        // The orders fragment is hidden, not removed, so its view stays and can be checked for
        // GONE.
        activity.findViewById(R.id.lay_procuct).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment mine = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_main_fl);
        assertTrue(mine instanceof MineFragment);
        assertEquals(View.VISIBLE, mine.getView().getVisibility());
        assertEquals(View.GONE, orders.getView().getVisibility());
        assertEquals(zhu, product.getCurrentTextColor());
        assertEquals(grey, shouye.getCurrentTextColor());
        assertEquals(R.mipmap.bottom_icon03_pre, shadowOf(((android.widget.ImageView)
                activity.findViewById(R.id.img_product)).getDrawable()).getCreatedFromResId());

        activity.findViewById(R.id.lay_shouye).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, orders.getView().getVisibility());
        assertEquals(View.GONE, mine.getView().getVisibility());
        assertEquals(zhu, shouye.getCurrentTextColor());
        assertEquals(grey, product.getCurrentTextColor());

        // a server version that is not newer shows nothing
        awaitRequests();
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.findViewById(R.id.tv_cer) != null));
    }

    @Test
    public void aNewerVersionAsksToUpdateOneLinePerItem() {
        // Each comma-separated item becomes its own line ending in "\n", as the content assertion
        // shows.
        serverVersion("1.0.1", "0", "修复问题,提升速度");
        Backend.openMain().get();
        Dialog dialog = awaitUpdateDialog();
        assertEquals("有新版本，是否更新？", text(dialog, R.id.tv_dialog));
        assertEquals("修复问题\n提升速度\n", text(dialog, R.id.tv_content));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_cancel).getVisibility());
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aForcedUpdateCannotBeLeftAndAFileNotSignedAsThisAppIsDeleted() {
        // Mounted storage lets the download be written.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        serverVersion("1.1.0", "1", "必须更新");
        MainActivity activity = Backend.openMain().get();
        Dialog dialog = awaitUpdateDialog();
        assertEquals("检测到有新版本，请更新吧", text(dialog, R.id.tv_dialog));
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_cancel).getVisibility());
        // Back on a forced dialog leaves it showing.
        pressBack(dialog.getWindow().getDecorView());
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.tv_cer).performClick();
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        Backend.await(() -> !progress.isShowing());
        // The download runs to 100, yet the apk is not left on storage and no install screen is
        // started.
        assertEquals(100, progress.getProgress());
        assertFalse(new File(Environment.getExternalStorageDirectory(), "DaddyWashing_Delivery.apk").exists());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // the forced check comes again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // A new dialog instance shows that the check ran again, not that the old dialog stayed.
        Dialog again = awaitUpdateDialog();
        assertTrue(again != dialog);

        // without an SD card the download fails: the dialog closes, it says so, and back works again
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        again.findViewById(R.id.tv_cer).performClick();
        ProgressDialog failing = (ProgressDialog) ShadowDialog.getLatestDialog();
        Backend.await(() -> !failing.isShowing());
        Backend.await(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
        // The exit toast shows that back reaches the activity again, with no forced dialog in the
        // way.
        pressBack(activity);
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theVersionCheckWaitsForTheStoragePermission() {
        // fewer parts than 1.0.0, but later
        serverVersion("1.1", "0", "");
        // The activity is built directly, without Backend.openMain, so the storage permissions are
        // not granted and it must ask for them.
        Backend.login(RuntimeEnvironment.getApplication());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[1]);
        int[] denied = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED};
        // Request code 1 is the code the activity's permission request is answered on.
        activity.onRequestPermissionsResult(1, STORAGE, denied);
        assertEquals("权限已被拒绝，请在设置中心进行授权", ShadowToast.getTextOfLatestToast());
        awaitRequests();
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.findViewById(R.id.tv_cer) != null));

        int[] granted = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED};
        activity.onRequestPermissionsResult(1, STORAGE, granted);
        awaitUpdateDialog();
    }

    @Test
    public void backTwiceWithinTwoSecondsClosesEveryScreen() {
        serverVersion("1.0.0", "0", "");
        MainActivity activity = Backend.openMain().get();
        ConfigActivity other = Robolectric.buildActivity(ConfigActivity.class).setup().get();
        pressBack(activity);
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        // Waiting 2100 ms passes the two-second window, so the next press counts as a first press
        // again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        ShadowToast.reset();
        pressBack(activity);
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // A press inside the window sends the home intent and finishes both this activity and the
        // other open one.
        pressBack(activity);
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertTrue(activity.isFinishing());
        assertTrue(other.isFinishing());
    }
}
