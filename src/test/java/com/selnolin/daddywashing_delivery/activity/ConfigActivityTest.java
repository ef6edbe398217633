/*
 * Drives the settings screen reached from the main screen's mine tab, and each screen its rows
 * open, against a backend reset before every test. The helpers follow one pattern: idle the main
 * looper so posted work has run, click a view, then either build the started activity from its
 * recorded intent or wait through Backend.await for an expected toast. The tests cover version
 * display and cache clearing, update checks and downloads, feedback with its length limit, help
 * paging and refresh, pages from the server, and logout. Server-side effects are confirmed through
 * Backend.state, or by reflection on BackendServer.
 */
package com.selnolin.daddywashing_delivery.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.google.gson.JsonObject;
import com.selnolin.daddywashing_delivery.Backend;
import com.selnolin.daddywashing_delivery.MainActivity;
import com.selnolin.daddywashing_delivery.MainActivityTest;
import com.selnolin.daddywashing_delivery.R;
import com.selnolin.daddywashing_delivery.share.HttpIp;
import com.selnolin.daddywashing_delivery.utils.PreferencesUtils;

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
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ConfigActivityTest {
    /**
     * Set only by openSettings, so the logout test can check that the main screen finished too. It
     * stays null in tests that never call openSettings.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        Backend.reset();
        // Every test starts with the server reporting 1.0.0, which matches the V1.0.0 the screen
        // shows, so no update is offered unless a test changes it.
        MainActivityTest.serverVersion("1.0.0", "0", "");
    }

    /** Opens the settings from the mine tab of the main screen. */
    private ConfigActivity openSettings() {
        main = Backend.openMain().get();
        main.findViewById(R.id.lay_procuct).performClick();
        // Lets the tab switch finish before the tab's row is clicked.
        idle();
        main.findViewById(R.id.lay_config).performClick();
        // Robolectric only records the started intent, so the activity is built from that intent
        // to receive the same extras.
        return Robolectric.buildActivity(ConfigActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** Clicks a row of a screen and opens the screen it starts. */
    private static <T extends Activity> T open(Activity from, int id, Class<T> type) {
        // Idles first so that posted work from earlier steps has settled before the click.
        idle();
        from.findViewById(id).performClick();
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails at once if the row starts a different screen than the one expected.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(Activity activity, int id, String toast) {
        // Clears earlier toasts; otherwise a matching toast from a previous click would satisfy
        // the wait immediately.
        ShadowToast.reset();
        idle();
        activity.findViewById(id).performClick();
        // The toast may come only after a server reply, so this waits for it rather than asserting
        // right away.
        Backend.await(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Confirms the common dialog after checking its question. */
    private static void confirm(String question) {
        // Takes the latest created dialog, so this must be called directly after the click that
        // shows the dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(question, ((TextView) dialog.findViewById(R.id.tv_dialog)).getText().toString());
        dialog.findViewById(R.id.tv_tuichuqueding).performClick();
    }

    @Test
    public void showsTheVersionAndEmptiesTheImageCache() throws Exception {
        // Glide and its disk cache are singletons that outlive a test's application: start them anew
        Method tearDown = Glide.class.getDeclaredMethod("tearDown");
        tearDown.setAccessible(true);
        tearDown.invoke(null);
        // Nulls the static disk cache wrapper so that Glide's next disk cache lookup is not served
        // by the instance held from an earlier test.
        Field wrapper = DiskLruCacheWrapper.class.getDeclaredField("wrapper");
        wrapper.setAccessible(true);
        wrapper.set(null, null);
        Context app = RuntimeEnvironment.getApplication();
        // A 2048-byte file in Glide's photo cache directory gives the screen a known size to
        // report.
        File cached = new File(Glide.getPhotoCacheDir(app), "cached.0");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2048]);
        }
        // opened as the mine tab opens it, but without the main screen, whose pictures Glide would cache too
        Backend.login(app);
        ConfigActivity settings = Robolectric.buildActivity(ConfigActivity.class,
                new Intent(app, ConfigActivity.class)).setup().get();
        assertEquals("V1.0.0", text(settings, R.id.tv_verson));
        // 2048 / 1024 = 2.00 KB, and the pattern accepts 2.00 to 2.09 KB.
        assertTrue(text(settings, R.id.tv_huancun).matches("2\\.0\\dKB"));

        settings.findViewById(R.id.lay_huancun).performClick();
        confirm("是否确定清理缓存？");
        // The shown size resets at once, while the file's deletion is waited for on the next line.
        assertEquals("0.0B", text(settings, R.id.tv_huancun));
        Backend.await(() -> !cached.exists());
    }

    @Test
    public void checksTheVersionOnRequestAndInstallsNoFileNotSignedAsThisApp() {
        ConfigActivity settings = openSettings();
        // With the server on the app's own version, only the up-to-date toast appears.
        click(settings, R.id.lay_banben, "当前版本已是最新版本");
        // versions compare part by part: 0.9.10 is older than 1.0.0
        MainActivityTest.serverVersion("0.9.10", "0", "");
        click(settings, R.id.lay_banben, "当前版本已是最新版本");
        // A pre-release suffix on a higher third part still counts as newer, and the third
        // argument becomes the dialog's description.
        MainActivityTest.serverVersion("1.0.1-beta", "0", "新功能");
        idle();
        settings.findViewById(R.id.lay_banben).performClick();
        Dialog update = MainActivityTest.awaitUpdateDialog();
        // The description is shown with a newline appended.
        assertEquals("新功能\n", ((TextView) update.findViewById(R.id.tv_content)).getText().toString());

        // without an SD card the download fails, and the dialog closes with a message
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        ShadowToast.reset();
        update.findViewById(R.id.tv_cer).performClick();
        // Confirming the update replaces the dialog with a download progress dialog.
        ProgressDialog failing = (ProgressDialog) ShadowDialog.getLatestDialog();
        // With storage unmounted, the progress dialog closes and the failure toast appears.
        Backend.await(() -> !failing.isShowing() && "下载失败".equals(ShadowToast.getTextOfLatestToast()));

        // the served file is no APK signed as this app: deleted, not installed
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MainActivityTest.serverVersion("1.1", "0", "新功能");
        idle();
        settings.findViewById(R.id.lay_banben).performClick();
        MainActivityTest.awaitUpdateDialog().findViewById(R.id.tv_cer).performClick();
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        Backend.await(() -> !progress.isShowing());
        // The download ran to the end before the file was refused, so the bar reached 100.
        assertEquals(100, progress.getProgress());
        // The downloaded file is gone from external storage.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "DaddyWashing_Delivery.apk").exists());
        // No install screen was started.
        assertNull(shadowOf(settings).getNextStartedActivity());
    }

    @Test
    public void feedbackIsCheckedLimitedAndStoredOnTheServer() {
        SuggestActivity suggest = open(openSettings(), R.id.lay_fankui, SuggestActivity.class);
        click(suggest, R.id.tv_jiao, "内容不能为空");

        EditText content = suggest.findViewById(R.id.et_content);
        StringBuilder text = new StringBuilder();
        // Builds 150 characters, 0123456789 repeated 15 times, which is exactly at the limit.
        for (int i = 0; i < 150; i++) {
            text.append(i % 10);
        }
        content.setText(text);
        // Puts the cursor at the end, so the appended character would be the 151st.
        content.setSelection(150);
        ShadowToast.reset();
        content.getText().append("x");
        assertEquals("您输入的字数超出了限制", ShadowToast.getTextOfLatestToast());
        // The extra character is refused: a toast appears and the text stays at 150 characters.
        assertEquals(text.toString(), content.getText().toString());

        click(suggest, R.id.tv_jiao, "提交成功");
        assertTrue(suggest.isFinishing());
        // The server stored the full text as the first suggestion of its first courier.
        JsonObject courier = Backend.state().getAsJsonArray("couriers").get(0).getAsJsonObject();
        assertEquals(text.toString(), courier.getAsJsonArray("suggestions").get(0).getAsJsonObject().get("content").getAsString());
    }

    @Test
    public void helpPagesRefreshesAndShowsTheEmptyView() throws Exception {
        HelpActivity help = open(openSettings(), R.id.lay_help, HelpActivity.class);
        RecyclerView list = help.findViewById(R.id.message_recl);
        View empty = help.findViewById(R.id.lay_empty);
        // The first page holds ten help rows, so the empty view stays hidden.
        Backend.await(() -> list.getAdapter().getItemCount() == 10);
        assertEquals(View.GONE, empty.getVisibility());

        // Scrolling far down asks for page two, which adds two rows: 10 becomes 12.
        list.scrollBy(0, 100000);
        Backend.await(() -> list.getAdapter().getItemCount() == 12);
        // the row that was last gets its divider back
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(9).itemView.findViewById(R.id.xian_bottom_chang).getVisibility());
        list.scrollBy(0, 100000);
        idle();
        // Scrolling again, with no further rows, still leaves row 11 in place.
        assertTrue(list.findViewHolderForAdapterPosition(11) != null);

        SwipeRefreshLayout refresh = help.findViewById(R.id.rl_message_refresh);
        // A pull loads page one again, replacing the 12 rows with 10.
        Backend.pull(refresh);
        Backend.await(() -> list.getAdapter().getItemCount() == 10 && !refresh.isRefreshing());

        // Empties the help rows in the server's private static state by reflection, so the next
        // load returns none.
        Field state = BackendServer.class.getDeclaredField("state");
        state.setAccessible(true);
        Object backendState = state.get(null);
        Field helpRows = backendState.getClass().getDeclaredField("help");
        helpRows.setAccessible(true);
        ((List<?>) helpRows.get(backendState)).clear();
        Backend.pull(refresh);
        // An empty reply leaves zero rows and shows the empty view.
        Backend.await(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, empty.getVisibility());
    }

    @Test
    public void aboutUsAndTheAgreementPagesComeFromTheServer() {
        ConfigActivity settings = openSettings();
        AboutUsActivity about = open(settings, R.id.lay_us, AboutUsActivity.class);
        // The expected text is the server's about field converted through Html.fromHtml, as
        // displayed text.
        String content = Html.fromHtml(Backend.state().get("about").getAsString()).toString();
        Backend.await(() -> content.equals(text(about, R.id.tv_content)));

        // Both agreement rows open WebActivity on the same HttpIp.xieyi address.
        for (int id : new int[]{R.id.lay_yonghuxieyi, R.id.lay_yinsi}) {
            WebActivity web = open(settings, id, WebActivity.class);
            assertEquals(HttpIp.xieyi, shadowOf((WebView) web.findViewById(R.id.web)).getLastLoadedUrl());
        }
    }

    @Test
    public void logOutEndsTheTokenOnTheServerAndClearsTheLogin() {
        ConfigActivity settings = openSettings();
        // Keeps the token from before logout, so the server can be asked with it afterwards.
        String token = PreferencesUtils.getString(settings, "token");
        // Stores a nickname so that its clearing can be observed.
        PreferencesUtils.putString(settings, "nickname", "小王");
        settings.findViewById(R.id.btn_tui).performClick();
        confirm("是否确定退出登录？");
        Backend.await(settings::isFinishing);

        // Logout starts the login screen and also finishes the main screen that openSettings
        // opened.
        assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertFalse(PreferencesUtils.getBoolean(settings, "isLogin"));
        assertEquals("", PreferencesUtils.getString(settings, "token"));
        assertEquals("", PreferencesUtils.getString(settings, "nickname"));
        assertEquals("", PreferencesUtils.getString(settings, "avatar"));
        // The alias is set to an empty string rather than removed; a removed key would read back
        // as null here.
        assertEquals("", settings.getSharedPreferences("jpush_stand_in", Context.MODE_PRIVATE).getString("alias", null));
        // A request made with the old token is now answered with msgcode 103.
        assertTrue(Backend.call("order", "type=1&page=1", token).contains("\"msgcode\":103"));
    }
}
