/*
 * Settings screen that shows the image-cache size and the app version, where each row tap in
 * onClick opens another screen, clears the cache, checks for updates or logs out. The update check
 * goes from presenter.getVerson to saveData, which uses compare and picks a forced or an ordinary
 * dialog. Confirming either dialog runs downLoadApk, which downloads on a background thread
 * through getFileFromServer, deletes a file that fails the signature check and otherwise hands it
 * to installApk. Logout passes a confirm dialog to presenter.logout, whose reply lands in
 * saveOutData and then tui, which clears the stored login, resets push and opens the login screen.
 */
package com.selnolin.daddywashing_delivery.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.selnolin.daddywashing_delivery.IView.ConfigIView;
import com.selnolin.daddywashing_delivery.MainActivity;
import com.selnolin.daddywashing_delivery.Model.CommonDataM;
import com.selnolin.daddywashing_delivery.Model.UpdateVersionM;
import com.selnolin.daddywashing_delivery.R;
import com.selnolin.daddywashing_delivery.persenter.ConfigPresenter;
import com.selnolin.daddywashing_delivery.share.Const;
import com.selnolin.daddywashing_delivery.utils.ActivityStack;
import com.selnolin.daddywashing_delivery.utils.GlideCacheUtil;
import com.selnolin.daddywashing_delivery.utils.PopupWindowCommonUtils;
import com.selnolin.daddywashing_delivery.utils.PopupWindowUpdateUtils;
import com.selnolin.daddywashing_delivery.utils.PreferencesUtils;
import com.selnolin.daddywashing_delivery.utils.Tools;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Set;

public class ConfigActivity extends BaseActivity<ConfigIView, ConfigPresenter> implements ConfigIView {

    @Bind(R.id.lay_us)
    LinearLayout layUs;
    @Bind(R.id.lay_help)
    LinearLayout layHelp;
    @Bind(R.id.tv_huancun)
    TextView tvHuancun;
    @Bind(R.id.lay_huancun)
    LinearLayout layHuancun;
    @Bind(R.id.tv_verson)
    TextView tvVerson;
    @Bind(R.id.lay_banben)
    LinearLayout layBanben;
    @Bind(R.id.lay_fankui)
    LinearLayout layFankui;
    @Bind(R.id.btn_tui)
    Button btnTui;

    /**
     * Cleared on every exit from the download thread.
     */
    private boolean isLoad = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_config);
        ButterKnife.bind(this);
        changeTitle("设置");

        // Reads the cache size once when the screen opens; clearing the cache later overwrites
        // this text directly.
        tvHuancun.setText(GlideCacheUtil.getInstance().getCacheSize(this));
        // Shows the string from Tools.getVersion with a "V" prefix.
        tvVerson.setText("V" + Tools.getVersion(this));
    }

    @Override
    protected ConfigPresenter initPresenter() {
        return new ConfigPresenter();
    }

    @OnClick({R.id.lay_us, R.id.lay_help, R.id.lay_huancun, R.id.lay_banben, R.id.lay_fankui, R.id.btn_tui, R.id.lay_yonghuxieyi, R.id.lay_yinsi})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lay_us:
                startActivity(new Intent(this, AboutUsActivity.class));
                break;
            case R.id.lay_help:
                startActivity(new Intent(this, HelpActivity.class));
                break;
            case R.id.lay_huancun:
                // Opens mode 1 of the shared confirm dialog; the cache is cleared only from
                // doWork, and doBack does nothing.
                PopupWindowCommonUtils.getInstance().getCommonDialog(
                        this, 1, new PopupWindowCommonUtils.PopupYearWindowCallBack() {
                            @Override
                            public void doWork() {
                                GlideCacheUtil.getInstance().clearImageAllCache(ConfigActivity.this);
                                // Sets the label to zero directly instead of measuring the cache
                                // again.
                                tvHuancun.setText("0.0B");
                            }

                            @Override
                            public void doBack() {

                            }
                        });
                break;
            case R.id.lay_banben:
                // The result comes back through saveData.
                presenter.getVerson(this);
                break;
            case R.id.lay_fankui:
                startActivity(new Intent(this, SuggestActivity.class));
                break;
            case R.id.btn_tui:
                PopupWindowCommonUtils.getInstance().getCommonDialog(
                        this, 2, new PopupWindowCommonUtils.PopupYearWindowCallBack() {
                            @Override
                            public void doWork() {
                                // The server reply arrives in saveOutData, which does the local
                                // cleanup in tui.
                                presenter.logout(ConfigActivity.this);
                            }

                            @Override
                            public void doBack() {

                            }
                        });
                break;
            case R.id.lay_yonghuxieyi: {
                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtra("type", 10);
                startActivity(intent);
                break;
            }
            case R.id.lay_yinsi: {
                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtra("type", 10);
                startActivity(intent);
                break;
            }
        }
    }


    private void tui() {
        // Resets the stored login before setTuiSong, which reads isLogin and so takes its
        // empty-alias branch.
        PreferencesUtils.putBoolean(ConfigActivity.this, "isLogin", false);
        PreferencesUtils.putString(ConfigActivity.this, "nickname", "");
        PreferencesUtils.putString(ConfigActivity.this, "avatar", "");
        PreferencesUtils.putString(ConfigActivity.this, "token", "");
        setTuiSong();
        // Pops the activities held by ActivityStack, then opens the login screen.
        ActivityStack.getScreenManager().popAllActivitys();
        startActivity(new Intent(ConfigActivity.this, LoginActivity.class));
    }

    public void setTuiSong() {
        // Push is stopped first; the alias is then set, and push resumes only when the "isTs"
        // preference is true or unset.
        JPushInterface.stopPush(this);
        if (PreferencesUtils.getBoolean(this, "isLogin")) {
            // When logged in, the alias is Const.JPush_PreCode followed by the stored "token" int.
            JPushInterface.setAlias(this, Const.JPush_PreCode + PreferencesUtils.getInt(this, "token"), new TagAliasCallback() {
                @Override
                public void gotResult(int code, String alias, Set<String> tags) {
                    Log.i("info", code + ":" + alias);
                }
            });
        } else {
            // When logged out, an empty alias is set.
            JPushInterface.setAlias(this, "", new TagAliasCallback() {
                @Override
                public void gotResult(int code, String alias, Set<String> tags) {
                    Log.i("info", code + ":" + alias);
                }
            });
        }

        // "isTs" defaults to true, so push resumes unless it was turned off explicitly.
        if (PreferencesUtils.getBoolean(this, "isTs", true)) {
            JPushInterface.resumePush(this);
        } else {
            JPushInterface.stopPush(this);
        }
    }

    @Override
    public void saveData(final UpdateVersionM data) {
        // compare is false when the server version is empty, is not newer per
        // Tools.isNewerVersion, or its check throws; then only a toast is shown.
        if (compare(data)) {
            if (!TextUtils.isEmpty(data.getObject().getForce())) {
                // A force value of "1" uses the smart-update dialog in mode 1; any other force
                // value, or none, falls to showData's ordinary dialog in mode 2.
                if (data.getObject().getForce().equals("1")) {
                    PopupWindowUpdateUtils.getInstance().getSmartUpdateDialog(
                            ConfigActivity.this, 1, data.getObject().getContent(),
                            new PopupWindowUpdateUtils.PopupYearWindowCallBack() {
                                @Override
                                public void doWork() {
                                    downLoadApk(data.getObject().getUrl());
                                }

                                @Override
                                public void doBack() {

                                }
                            });
                } else {
                    showData(data, true);
                }
            } else {
                showData(data, true);
            }
        } else {
            showToast("当前版本已是最新版本");
        }
    }

    @Override
    public void saveOutData(CommonDataM data) {
        // Logout finishes locally without reading the reply.
        tui();
    }

    @Override
    public void showError(String message) {
        showToast(message);
    }

    @Override
    public void showLoadding() {

    }

    @Override
    public void hideLoadding() {

    }

    /**
     * An exception while building the dialog is only logged, so no dialog appears.
     */
    private void showData(final UpdateVersionM dataM, final boolean isTui) {
        try {
            PopupWindowUpdateUtils.getInstance().getUpdateDialog(this,
                    dataM.getObject().getContent(), 2, new PopupWindowUpdateUtils.PopupYearWindowCallBack() {
                        @Override
                        public void doWork() {
                            downLoadApk(dataM.getObject().getUrl());
                        }

                        @Override
                        public void doBack() {

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For example, an installed "1.2.0-debug" becomes "1.2.0" before Tools.isNewerVersion compares
     * it with the server's versionNo. Any exception, such as a null object, returns false.
     */
    private boolean compare(UpdateVersionM data) {
        try {
            if (TextUtils.isEmpty(data.getObject().getVersionNo())) {
                return false;
            } else {
                String currentVersion = Tools.getVersion(this);
                String newVersion = data.getObject().getVersionNo();

                String currentCode = "";
                // replace removes every "-debug" occurrence, not only a trailing one.
                if (currentVersion.contains("-debug")) {
                    currentCode = currentVersion.replace("-debug", "");
                } else {
                    currentCode = currentVersion;
                }

                return Tools.isNewerVersion(currentCode, newVersion);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The dialog is shown on the calling thread before the download thread starts; that thread
     * then updates the progress and closes the dialog.
     */
    protected void downLoadApk(final String path) {
        final ProgressDialog pd;    //进度条对话框
        pd = new ProgressDialog(this);
        // Horizontal style lets getFileFromServer set a 0–100 percentage, and touches outside the
        // dialog don't dismiss it.
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pd.setCanceledOnTouchOutside(false);
        pd.setMessage("正在下载更新...");
        pd.show();
        new Thread() {
            @Override
            public void run() {
                try {
                    File file = getFileFromServer(path, pd);
                    // Waits three seconds after the download before the signature check and the
                    // install.
                    sleep(3000);
                    // A downloaded file whose package name or signatures differ from this app's is
                    // deleted and never installed.
                    if (file != null && !MainActivity.isSignedLikeThisApp(ConfigActivity.this, file)) {
                        file.delete();
                        pd.dismiss();
                        isLoad = false;
                        return;
                    }
                    // Starts the system installer, then closes the dialog.
                    installApk(file);
                    pd.dismiss(); //结束掉进度条对话框
                    isLoad = false;
                } catch (Exception e) {
                    e.printStackTrace();
                    // A failed download, or no SD card, closes the dialog and says so.
                    pd.dismiss();
                    isLoad = false;
                    // showToast is posted to the UI thread because this catch runs on the download
                    // thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showToast("下载失败");
                        }
                    });
                }
            }
        }.start();
    }

    /**
     * True only when external storage reports MEDIA_MOUNTED, which means mounted with read and
     * write access.
     */
    private boolean isExistSd() {
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {  // 判断sd卡是否存在
            return true;
        } else {
            return false;
        }
    }

    /**
     * Streams the file at path into a fixed name at the external storage root, overwriting any
     * earlier copy, and returns it. Returns null when storage is not mounted and throws on
     * connection or I/O errors.
     */
    public File getFileFromServer(String path, ProgressDialog pd) throws Exception {
        if (isExistSd()) {
            //如果相等的话表示当前的sdcard挂载在手机上并且是可用的
            URL url = new URL(path);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            // Gives up connecting after 5000 ms.
            conn.setConnectTimeout(5000);
            //获取到文件的大小
            long length = conn.getContentLength();
            InputStream is = conn.getInputStream();
            File file = new File(Environment.getExternalStorageDirectory(), "DaddyWashing_Delivery.apk");
            // Both streams close when the loop ends or throws, and only then does the finally
            // block disconnect.
            try (FileOutputStream fos = new FileOutputStream(file); BufferedInputStream bis = new BufferedInputStream(is)) {
                byte[] buffer = new byte[1024];
                int len;
                int total = 0;
                while ((len = bis.read(buffer)) != -1) {           //读取缓冲区的数据 返回读取的数据 没有的话 就是-1
                    fos.write(buffer, 0, len);    //把读取的数据写道fos 中
                    // Progress is total over content length as a percentage, e.g. 512 of 2048
                    // bytes gives 25.
                    total += len;
                    //获取当前下载量（百分比）
                    pd.setProgress((int) ((float) total / length * 100.0F));
                }
            } finally {
                conn.disconnect();
            }
            return file;
        } else {
            return null;
        }
    }

    protected void installApk(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        } else {
            // getUriForFile fails unless this authority and the file's location match a
            // FileProvider configured for the app.
            Uri uriForFile = FileProvider.getUriForFile(this,
                    "com.selnolin.daddywashing_delivery.fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uriForFile, "application/vnd.android.package-archive");
        }
        startActivity(intent);
    }
}
