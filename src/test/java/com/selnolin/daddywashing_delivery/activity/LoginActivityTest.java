package com.selnolin.daddywashing_delivery.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;

import com.selnolin.daddywashing_delivery.Backend;
import com.selnolin.daddywashing_delivery.MainActivity;
import com.selnolin.daddywashing_delivery.R;
import com.selnolin.daddywashing_delivery.share.Const;
import com.selnolin.daddywashing_delivery.utils.PreferencesUtils;

import org.junit.Before;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void setUp() {
        Backend.reset();
    }

    @Test
    public void launcherShowsLoginFormAndAgreement() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.denglu_et_phone).getVisibility());
        assertNotNull(activity.findViewById(R.id.denglu_et_ma));
        assertNotNull(activity.findViewById(R.id.tv_getma));
        assertNotNull(activity.findViewById(R.id.denglu_btn_login));
        assertEquals("登录", ((TextView) activity.findViewById(R.id.to_title_name)).getText().toString());

        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(agreement.isShowing());
        assertNotNull(agreement.findViewById(R.id.tv_xieyi_agree));
    }

    @Test
    public void theCodeTheServerMadeLogsIn() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_xieyi_agree).performClick();
        ((EditText) activity.findViewById(R.id.denglu_et_phone)).setText(Backend.MOBILE);
        TextView getCode = activity.findViewById(R.id.tv_getma);
        getCode.performClick();
        Backend.await(() -> "验证码已发送到您的手机，请注意查收".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(getCode.getText().toString().startsWith("重新发送("));
        assertFalse(getCode.isClickable());

        ((EditText) activity.findViewById(R.id.denglu_et_ma)).setText(Backend.code(Backend.MOBILE));
        activity.findViewById(R.id.denglu_btn_login).performClick();
        Backend.await(() -> shadowOf(activity).getNextStartedActivity() != null || activity.isFinishing());

        String token = PreferencesUtils.getString(activity, "token");
        assertTrue(PreferencesUtils.getBoolean(activity, "isLogin"));
        SharedPreferences push = activity.getSharedPreferences("jpush_stand_in", Context.MODE_PRIVATE);
        assertEquals(Const.JPush_PreCode + token, push.getString("alias", null));
        assertFalse(push.getBoolean("stopped", true));
    }
}
