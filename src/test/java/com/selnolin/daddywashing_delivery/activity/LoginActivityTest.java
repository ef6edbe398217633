/*
 * Checks the login screen against a backend reset before each test. The areas covered are the
 * agreement dialog shown until it is accepted, the code request with its countdown, the input
 * checks before login, and a login with the code the server made. The effects of a login are read
 * back from preferences, the recorded next intent and Backend.state. click idles the main looper,
 * clicks, and waits for the given toast; it clears earlier toasts first so an old one cannot
 * match.
 */
package com.selnolin.daddywashing_delivery.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnolin.daddywashing_delivery.Backend;
import com.selnolin.daddywashing_delivery.MainActivity;
import com.selnolin.daddywashing_delivery.R;
import com.selnolin.daddywashing_delivery.share.Const;
import com.selnolin.daddywashing_delivery.share.HttpIp;
import com.selnolin.daddywashing_delivery.utils.PreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void setUp() {
        Backend.reset();
    }

    private static void click(LoginActivity activity, int id, String toast) {
        ShadowToast.reset();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
        Backend.await(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void type(LoginActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void theCodeTheServerMadeLogsIn() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // On a first start the agreement dialog is showing and is accepted before the form is
        // used.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_xieyi_agree).performClick();
        type(activity, R.id.denglu_et_phone, Backend.MOBILE);
        TextView getCode = activity.findViewById(R.id.tv_getma);
        click(activity, R.id.tv_getma, "验证码已发送到您的手机，请注意查收");
        // 1.5 seconds into the countdown, the button shows a number in the fifties and cannot be
        // clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(getCode.getText().toString().matches("重新发送\\(5\\d\\)"));
        assertFalse(getCode.isClickable());

        // Backend.code gives the code the server made for this number.
        type(activity, R.id.denglu_et_ma, Backend.code(Backend.MOBILE));
        activity.findViewById(R.id.denglu_btn_login).performClick();
        Backend.await(activity::isFinishing);

        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        String token = PreferencesUtils.getString(activity, "token");
        // The stored token is one that the server issued.
        assertTrue(Backend.state().getAsJsonObject("tokens").has(token));
        assertTrue(PreferencesUtils.getBoolean(activity, "isLogin"));
        assertEquals(Backend.MOBILE, PreferencesUtils.getString(activity, "mobile"));
        SharedPreferences push = activity.getSharedPreferences("jpush_stand_in", Context.MODE_PRIVATE);
        // The alias is Const.JPush_PreCode followed by the token. stopped is read with a default
        // of true, so false proves it was written as false.
        assertEquals(Const.JPush_PreCode + token, push.getString("alias", null));
        assertFalse(push.getBoolean("stopped", true));
    }

    @Test
    public void agreementShowsUntilAcceptedAndItsPageComesFromTheServer() {
        LoginActivity first = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Cancelling closes the screen and leaves first_xieyi at 0, so the dialog returns on the
        // next start.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_xieyi_cancel).performClick();
        assertTrue(first.isFinishing());
        assertEquals(0, PreferencesUtils.getInt(first, "first_xieyi", 0));

        LoginActivity second = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Dialog agreement = ShadowDialog.getLatestDialog();
        agreement.findViewById(R.id.tv_xieyi_agree).performClick();
        assertFalse(agreement.isShowing());
        // Accepting stores first_xieyi as 1.
        assertEquals(1, PreferencesUtils.getInt(second, "first_xieyi", 0));

        LoginActivity third = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The third start shows no new dialog: the latest one is still the dialog accepted before.
        assertSame(agreement, ShadowDialog.getLatestDialog());

        third.findViewById(R.id.lay_xieyi).performClick();
        Intent page = shadowOf(third).getNextStartedActivity();
        WebActivity web = Robolectric.buildActivity(WebActivity.class, page).setup().get();
        assertEquals(HttpIp.xieyi, shadowOf((WebView) web.findViewById(R.id.web)).getLastLoadedUrl());
    }

    @Test
    public void codeAndLoginChecksRefuseBadInputAndTheServersAnswer() {
        // first_xieyi at 1 skips the agreement dialog.
        PreferencesUtils.putInt(RuntimeEnvironment.getApplication(), "first_xieyi", 1);
        // With isTs false, the successful login at the end stores stopped as true, unlike the
        // first test.
        PreferencesUtils.putBoolean(RuntimeEnvironment.getApplication(), "isTs", false);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(activity, R.id.tv_getma, "手机号码不能为空");
        click(activity, R.id.denglu_btn_login, "手机号码不能为空");
        // Ten digits pass the empty check but fail the format check, for both the code button and
        // the login button.
        type(activity, R.id.denglu_et_phone, "1381234567");
        click(activity, R.id.tv_getma, "手机号码格式不正确");
        click(activity, R.id.denglu_btn_login, "手机号码格式不正确");
        type(activity, R.id.denglu_et_phone, Backend.MOBILE);
        click(activity, R.id.denglu_btn_login, "验证码不能为空");

        ImageView box = activity.findViewById(R.id.iv_quan);
        // The first click switches the box to choice_nod, and login is then refused with the
        // agreement message. The second click sets it back to choice_pred.
        box.performClick();
        assertEquals(R.mipmap.choice_nod, shadowOf(box.getDrawable()).getCreatedFromResId());
        type(activity, R.id.denglu_et_ma, "000000");
        click(activity, R.id.denglu_btn_login, "请阅读并同意用户协议");
        box.performClick();
        assertEquals(R.mipmap.choice_pred, shadowOf(box.getDrawable()).getCreatedFromResId());

        click(activity, R.id.tv_getma, "验证码已发送到您的手机，请注意查收");
        // After 61 seconds the countdown has ended, and the button shows its first text and is
        // clickable again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        TextView getCode = activity.findViewById(R.id.tv_getma);
        assertEquals("点击获取验证码", getCode.getText().toString());
        assertTrue(getCode.isClickable());
        String code = Backend.code(Backend.MOBILE);
        // Chooses a six-digit code that is sure to differ from the real one.
        type(activity, R.id.denglu_et_ma, code.equals("000000") ? "000001" : "000000");
        click(activity, R.id.denglu_btn_login, "验证码错误");
        // A wrong code leaves isLogin false.
        assertFalse(PreferencesUtils.getBoolean(activity, "isLogin"));

        type(activity, R.id.denglu_et_ma, code);
        activity.findViewById(R.id.denglu_btn_login).performClick();
        Backend.await(activity::isFinishing);
        assertTrue(activity.getSharedPreferences("jpush_stand_in", Context.MODE_PRIVATE).getBoolean("stopped", false));
    }

    @Test
    public void aStoredLoginGoesStraightToTheMainScreen() {
        // With a stored login, the screen starts MainActivity and finishes during its own setup.
        Backend.login(RuntimeEnvironment.getApplication());
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
