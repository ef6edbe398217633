package com.selnolin.daddywashing_delivery.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.selnolin.daddywashing_delivery.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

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
}
