/*
 * Robolectric tests for the main screen's mine tab: the profile fields, the balance, the service
 * phone, the unread-messages icon, reloading each time the tab is shown, the rows that open other
 * screens, and the call row's permission flow. setUp resets the Backend, logs in, opens the main
 * screen, switches to the mine tab and keeps its pull-to-zoom root, which holds every row read
 * here. It then waits until the service phone is shown. answer() plays the system's reply to a
 * permission request by calling Activity's internal dispatchActivityResult.
 */
package com.selnolin.daddywashing_delivery.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnolin.daddywashing_delivery.Backend;
import com.selnolin.daddywashing_delivery.MainActivity;
import com.selnolin.daddywashing_delivery.R;
import com.selnolin.daddywashing_delivery.activity.ConfigActivity;
import com.selnolin.daddywashing_delivery.activity.MessageCenterActivity;
import com.selnolin.daddywashing_delivery.activity.MyAccountActivity;
import com.selnolin.daddywashing_delivery.activity.UserInfoActivity;
import com.selnolin.daddywashing_delivery.view.PullToZoomScrollViewEx;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    private Application app;
    private String token;
    private MainActivity main;
    private View root;

    @Before
    public void setUp() {
        Backend.reset();
        app = RuntimeEnvironment.getApplication();
        token = Backend.login(app);
        main = Backend.openMain().get();
        main.findViewById(R.id.lay_procuct).performClick();
        root = ((PullToZoomScrollViewEx) main.findViewById(R.id.scroll_view)).getPullRootView();
        // tv_tel is filled by the tab's load, so a non-empty value means the profile fields are
        // set.
        Backend.await(() -> !text(R.id.tv_tel).isEmpty());
    }

    /** Orders tab, then the mine tab again (ButterKnife drops a click that comes before the next frame). */
    private void showTab() {
        // Switching to the orders tab and back shows the mine tab again, which triggers a fresh
        // load.
        main.findViewById(R.id.lay_shouye).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.lay_procuct).performClick();
    }

    private String text(int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheProfileEachTimeAndOpensItsRows() {
        // The nickname starts out equal to the mobile number, so the masked number is shown.
        assertEquals("138****5678", text(R.id.tv_name));
        assertEquals("120.50", text(R.id.tv_zhanghu));
        assertEquals("400-800-1234", text(R.id.tv_tel));
        ImageView unread = root.findViewById(R.id.iv_xiaoxi);
        // Unread messages exist at first, so the icon is the home_xx_you_white variant. After
        // clear it turns into home_xx_white.
        assertEquals(R.mipmap.home_xx_you_white, shadowOf(unread.getDrawable()).getCreatedFromResId());

        // shown again: loaded again; a nickname equal to the mobile is still masked
        Backend.call("update_nick", "nickName=小李", token);
        Backend.call("clear", "", token);
        showTab();
        Backend.await(() -> text(R.id.tv_name).equals("小李"));
        assertEquals(R.mipmap.home_xx_white, shadowOf(unread.getDrawable()).getCreatedFromResId());
        // Setting the nickname back to the mobile number brings the masked form back.
        Backend.call("update_nick", "nickName=" + Backend.MOBILE, token);
        showTab();
        Backend.await(() -> text(R.id.tv_name).equals("138****5678"));

        int[] rows = {R.id.lay_ziliao, R.id.user_message, R.id.lay_zhanghu, R.id.lay_config};
        Class<?>[] screens = {UserInfoActivity.class, MessageCenterActivity.class, MyAccountActivity.class, ConfigActivity.class};
        for (int i = 0; i < rows.length; i++) {
            // Clearing before each click makes the next started intent belong to this row alone.
            shadowOf(main).clearNextStartedActivities();
            root.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** Answers the last permission request as the system does, which also ends that request. */
    private void answer(int result) {
        Intent data = new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, new String[]{Manifest.permission.CALL_PHONE})
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{result});
        // Permission results arrive as an activity result addressed to the
        // @android:requestPermissions: target, with the names and results in the extras. The
        // request code has to match the last request for the reply to count.
        ReflectionHelpers.callInstanceMethod(Activity.class, main, "dispatchActivityResult",
                ClassParameter.from(String.class, "@android:requestPermissions:"),
                ClassParameter.from(int.class, shadowOf(main).getLastRequestedPermission().requestCode),
                ClassParameter.from(int.class, Activity.RESULT_OK), ClassParameter.from(Intent.class, data),
                ClassParameter.from(String.class, "test"));
    }

    @Test
    public void callRowAsksForThePermissionThenDialsTheServiceLine() {
        // With CALL_PHONE denied, the click has to request it instead of dialing.
        shadowOf(app).denyPermissions(Manifest.permission.CALL_PHONE);
        root.findViewById(R.id.lay_lianxi).performClick();
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        answer(PackageManager.PERMISSION_DENIED);
        assertEquals("电话权限已被您拒绝,请在设置中心手动授权", ShadowToast.getTextOfLatestToast());

        root.findViewById(R.id.lay_lianxi).performClick();
        // After a grant, the confirm dialog shows the service number as its title.
        answer(PackageManager.PERMISSION_GRANTED);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("400-800-1234", ((TextView) dialog.findViewById(R.id.tv_dialog_title)).getText().toString());
        shadowOf(main).clearNextStartedActivities();
        // Confirming starts ACTION_DIAL with a tel: URI, which opens the dialer without placing
        // the call.
        dialog.findViewById(R.id.tv_tuichuqueding).performClick();
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-1234", dial.getDataString());

        // once granted, no request: straight to the dialog
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        // Resetting the dialogs makes sure the dialog read next comes from this click and not from
        // the earlier one.
        ShadowDialog.reset();
        root.findViewById(R.id.lay_lianxi).performClick();
        assertEquals("400-800-1234", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_title)).getText().toString());
    }
}
