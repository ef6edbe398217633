/*
 * Robolectric tests for the profile screen opened from the mine tab's lay_ziliao row, with a
 * courier logged in against a reset Backend. setUp opens the main screen and switches to the mine
 * tab. It waits until the tab's load has stored the tel preference, clicks the row, and stops the
 * main screen before building UserInfoActivity from the recorded intent. That lets backToMine
 * restart the main screen so the mine tab loads the profile again. One test picks an avatar from
 * the pictures folder and checks its upload, stored name, served bytes and Glide requests on both
 * screens. The other checks nickname validation and saving.
 */
package com.selnolin.daddywashing_delivery.activity;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.Request;
import com.google.gson.JsonObject;
import com.selnolin.daddywashing_delivery.Backend;
import com.selnolin.daddywashing_delivery.MainActivity;
import com.selnolin.daddywashing_delivery.R;
import com.selnolin.daddywashing_delivery.share.HttpIp;
import com.selnolin.daddywashing_delivery.utils.PreferencesUtils;
import com.selnolin.daddywashing_delivery.view.PullToZoomScrollViewEx;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {

    private Application app;
    private ActivityController<MainActivity> mainController;
    private MainActivity main;
    private UserInfoActivity info;

    @Before
    public void setUp() {
        Backend.reset();
        app = RuntimeEnvironment.getApplication();
        Backend.login(app);
        mainController = Backend.openMain();
        main = mainController.get();
        main.findViewById(R.id.lay_procuct).performClick();
        // Leaving before the mine tab's load has stored tel would let that load finish in the
        // middle of a test.
        Backend.await(() -> PreferencesUtils.getString(app, "tel") != null);
        mineRoot().findViewById(R.id.lay_ziliao).performClick();
        // The main screen is stopped as leaving it would do, so backToMine can restart it and
        // trigger the tab's reload.
        mainController.pause().stop();
        info = Robolectric.buildActivity(UserInfoActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private android.view.View mineRoot() {
        return ((PullToZoomScrollViewEx) main.findViewById(R.id.scroll_view)).getPullRootView();
    }

    /** Back to the main screen, whose mine tab loads the profile again. */
    private void backToMine() {
        mainController.restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pickedAvatarIsUploadedKeptAndShown() throws Exception {
        // A 4 by 4 PNG is written to the public pictures folder, giving the album choice an image
        // to pick.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File picture = new File(dir, "avatar.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        info.findViewById(R.id.lay_touxiang).performClick();
        // tv_albem in the chooser dialog picks from the album rather than the camera.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_albem).performClick();
        // The upload counts as finished once the avatar preference holds a non-empty file name.
        Backend.await(() -> !TextUtils.isEmpty(PreferencesUtils.getString(info, "avatar")));

        String name = PreferencesUtils.getString(info, "avatar");
        JsonObject courier = Backend.state().getAsJsonArray("couriers").get(0).getAsJsonObject();
        assertEquals(name, courier.get("userhead").getAsString());
        // Fetching that name from the image server must return exactly the bytes written above.
        try (InputStream kept = new URL(HttpIp.IMGURL + "/" + name).openStream()) {
            assertArrayEquals(Files.readAllBytes(picture.toPath()), kept.readAllBytes());
        }

        // Glide's request on the avatar view: the kept picture, loaded
        Request shown = (Request) ((ImageView) info.findViewById(R.id.iv_touxiang)).getTag();
        // The request class does not expose the URL it loads, so its private model field is read
        // reflectively.
        assertEquals(HttpIp.IMGURL + "/" + name, ReflectionHelpers.getField(shown, "model"));
        Backend.await(shown::isComplete);
        backToMine();
        // The mine tab's avatar gets a request only after its reload, so its tag can still be null
        // on early polls.
        Backend.await(() -> {
            Object mine = mineRoot().findViewById(R.id.iv_touxiang).getTag();
            return mine != null && ReflectionHelpers.getField(mine, "model").equals(HttpIp.IMGURL + "/" + name);
        });
    }

    @Test
    public void nicknameIsCheckedSavedAndShownOnProfileAndMineTab() {
        // The default nickname is the mobile number, masked to its first three and last four
        // digits.
        assertEquals("138****5678", ((TextView) info.findViewById(R.id.tv_nick)).getText().toString());
        info.findViewById(R.id.lay_nick).performClick();
        NickActivity nick = Robolectric.buildActivity(NickActivity.class, shadowOf(info).getNextStartedActivity()).setup().get();
        EditText name = nick.findViewById(R.id.change_nicheng_tv_nicheng);
        // Saving an empty name only shows a toast, and the screen stays open.
        nick.findViewById(R.id.change_nicheng_tv_baocun).performClick();
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(nick.isFinishing());

        name.setText("小王");
        // Idling lets the text change be processed before saving.
        shadowOf(Looper.getMainLooper()).idle();
        nick.findViewById(R.id.change_nicheng_tv_baocun).performClick();
        // NickActivity finishes once the backend accepts the name. The backend record, the
        // nickname preference and the profile label then all show it.
        Backend.await(nick::isFinishing);
        assertEquals("小王", Backend.state().getAsJsonArray("couriers").get(0).getAsJsonObject().get("nickName").getAsString());
        assertEquals("小王", PreferencesUtils.getString(info, "nickname"));
        assertEquals("小王", ((TextView) info.findViewById(R.id.tv_nick)).getText().toString());

        backToMine();
        Backend.await(() -> ((TextView) mineRoot().findViewById(R.id.tv_name)).getText().toString().equals("小王"));
    }
}
