package com.selnolin.daddywashing_delivery;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selnolin.daddywashing_delivery.activity.LoginActivity;
import com.selnolin.daddywashing_delivery.share.HttpIp;
import com.selnolin.daddywashing_delivery.utils.DesUtils;
import com.selnolin.daddywashing_delivery.utils.PreferencesUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

import backend.BackendServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Tests' side of the backend stand-in: started once in this JVM on HttpIp's port (the system
 * property backend.url moves both), reset to its seed before each test, and read through its
 * /_test/ controls. await runs the main looper until the app's answer has come.
 */
public class Backend {
    public static final String MOBILE = "13812345678";

    public static void reset() {
        BackendServer.start(URI_PORT);
        call("_test/reset", "", null);
    }

    private static final int URI_PORT = URI.create(HttpIp.BaseUrl).getPort();

    /** The SMS code the backend made last for this mobile. */
    public static String code(String mobile) {
        return call("_test/code?mobile=" + mobile, null, null);
    }

    /** The backend's whole state. */
    public static JsonObject state() {
        return JsonParser.parseString(call("_test/state", null, null)).getAsJsonObject();
    }

    /** POSTs a form (null: GET) to a path of the backend and returns the answer. */
    public static String call(String path, String form, String token) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(HttpIp.BaseUrl + path).openConnection();
            if (token != null) {
                c.setRequestProperty("token", token);
            }
            if (form != null) {
                c.setDoOutput(true);
                try (OutputStream out = c.getOutputStream()) {
                    out.write(form.getBytes(StandardCharsets.UTF_8));
                }
            }
            InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            return body.toString("UTF-8");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Logs the courier in on the backend as LoginActivity does (encrypted mobile, the code it made)
     * and stores what LoginActivity stores; returns the token.
     */
    public static String login(Context context) {
        try {
            String time = String.valueOf(System.currentTimeMillis());
            DesUtils.DESIV = DesUtils.getiv(time);
            String mobile = URLEncoder.encode(DesUtils.encode(DesUtils.getkey(time), MOBILE), "UTF-8");
            call("get_ma", "mobile=" + mobile + "&time=" + time, null);
            String answer = call("login", "mobile=" + MOBILE + "&smscode=" + code(MOBILE), null);
            String token = JsonParser.parseString(answer).getAsJsonObject()
                    .getAsJsonObject("object").get("token").getAsString();
            PreferencesUtils.putBoolean(context, "isLogin", true);
            PreferencesUtils.putString(context, "mobile", MOBILE);
            PreferencesUtils.putString(context, "token", token);
            PreferencesUtils.putInt(context, "first_xieyi", 1);
            return token;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The main screen as the launcher opens it for the logged-in courier (logged in here unless a
     * test did so), with the storage permissions its version check asks for granted.
     */
    public static ActivityController<MainActivity> openMain() {
        Application app = RuntimeEnvironment.getApplication();
        if (!PreferencesUtils.getBoolean(app, "isLogin")) {
            login(app);
        }
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = shadowOf(Robolectric.buildActivity(LoginActivity.class).setup().get()).getNextStartedActivity();
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    /** Pulls a list down as the courier does to refresh it. */
    public static void pull(SwipeRefreshLayout refresh) {
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(refresh, "mListener")).onRefresh();
    }

    /** Where the list's adapter reports rows inserted, {start, count}, from now on. */
    public static int[] insertions(RecyclerView list) {
        int[] inserted = new int[2];
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                inserted[0] = start;
                inserted[1] = count;
            }
        });
        return inserted;
    }

    /** Runs the main looper until done is true (the app's requests answer on other threads). */
    public static void await(Callable<Boolean> done) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (done.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    fail("timed out waiting for the app");
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
