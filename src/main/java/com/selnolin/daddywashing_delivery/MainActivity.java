/*
 * Runs a two-tab screen whose fragments share one FrameLayout, and checks for app updates. A
 * FragmentPagerAdapter is used without a ViewPager, with each tab layout's view id as the adapter
 * position. Once storage permissions are granted, the presenter fetches the server version and
 * calls back into saveData. That method picks a forced or an optional update dialog, and accepting
 * it downloads the APK on a background thread. The file is installed only if its package name and
 * signatures match this app. The back key needs two presses within two seconds to leave the app.
 */
package com.selnolin.daddywashing_delivery;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnolin.daddywashing_delivery.IView.MainIView;
import com.selnolin.daddywashing_delivery.Model.UpdateVersionM;
import com.selnolin.daddywashing_delivery.activity.BaseActivity;
import com.selnolin.daddywashing_delivery.fragment.MineFragment;
import com.selnolin.daddywashing_delivery.fragment.OrderFragment;
import com.selnolin.daddywashing_delivery.persenter.MainPresenter;
import com.selnolin.daddywashing_delivery.utils.ActivityStack;
import com.selnolin.daddywashing_delivery.utils.PopupWindowUpdateUtils;
import com.selnolin.daddywashing_delivery.utils.Tools;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public class MainActivity extends BaseActivity<MainIView, MainPresenter> implements MainIView {

    /**
     * Holds 1 when the home tab is selected and 2 for the other tab, and -1 before any tab is
     * clicked. It is static, so the value outlives this instance, and onRestart reads it to
     * restore the same tab.
     */
    public static int IndexTag = -1;
    /**
     * This activity, used by the delayed handler and the permission callback to reach the
     * presenter.
     */
    private MainActivity activity;
    /**
     * Replaced on every request, so only the latest listener receives a permission result.
     */
    private PermissionListener mListener;
    @Bind(R.id.fragment_main_fl)
    FrameLayout mContainer;
    @Bind(R.id.img_shouye)
    ImageView imgShouye;
    @Bind(R.id.tv_shouye)
    TextView tvShouye;
    @Bind(R.id.lay_shouye)
    LinearLayout layShouye;
    @Bind(R.id.img_product)
    ImageView imgProduct;
    @Bind(R.id.tv_product)
    TextView tvProduct;
    @Bind(R.id.lay_procuct)
    LinearLayout layProcuct;
    FragmentManager manager;
    /**
     * FragmentPagerAdapter tags each fragment with the container id and getItemId(position), which
     * by default is the position itself. Since the positions here are view ids, every tab gets its
     * own fragment, and getItem runs only when no fragment with that tag exists yet.
     */
    private FragmentPagerAdapter mFragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
        // 按底部按钮的id获取对应的Fragment
        @Override
        public Fragment getItem(int pos) {
            Fragment fragment = null;
            switch (pos) {
                // Tapping lay_shouye passes R.id.lay_shouye as the position, so this branch
                // creates the OrderFragment.
                case R.id.lay_shouye:
                    fragment = OrderFragment.instantiation();
                    break;
                case R.id.lay_procuct:
                    fragment = MineFragment.instantiation();
                    break;
                default:
                    fragment = OrderFragment.instantiation();
            }
            return fragment;
        }

        // Fragment游标总数
        @Override
        public int getCount() {
            // This is the number of tabs, not a range of positions: the positions actually passed
            // in are the two view ids.
            return 2;
        }
    };
    private boolean isForce = false;
    //收到消息后重新检查版本
    Handler handler_Delay = new Handler() {
        // Message 1 is posted 2000 ms after the download dialog closes during a forced update, so
        // the update prompt comes back if the new version was not installed.
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    presenter.getVerson(activity);
                    break;
            }
        }

    };
    private boolean isLoad = false;
    protected boolean ISEXIT;
    Handler mhandler = new Handler() {
        // Sent 2000 ms after the first back press, this closes the window in which a second press
        // exits.
        public void handleMessage(android.os.Message msg) {
            ISEXIT = false;
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored state means the fragment manager brought back old entries; popping with a
        // null name and the inclusive flag clears the whole back stack.
        if (savedInstanceState != null) {
            //清空恢复时保留的Fragment回退栈
            manager = getSupportFragmentManager();
            manager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }

        setContentView(R.layout.activity_main);
        // Binding must come before init, because init clicks a bound view and onClick changes the
        // bound icons and texts.
        ButterKnife.bind(this);
        transparentStatusBar();
        // This is set before the permission request because onGranted can run synchronously inside
        // requestRuntimePermission when both permissions are already held, and it uses this field.
        activity = this;
        //初始化
        init();

        requestRuntimePermission(new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, new PermissionListener() {
            @Override
            public void onGranted() {
                Log.i("调用了吗？", "yes");
                presenter.getVerson(activity);
            }

            @Override
            public void onDenied(List<String> deniedPermission) {
                showToast("权限已被拒绝，请在设置中心进行授权");
            }
        });
    }

    @OnClick({R.id.lay_shouye, R.id.lay_procuct})
    public void onClick(View view) {

        // Both tabs are first reset to the unselected look, then only the tapped one is
        // highlighted.
        switch (view.getId()) {
            case R.id.lay_shouye:
                IndexTag = 1;
                initFoot();
                imgShouye.setImageResource(R.mipmap.bottom_icon02_pre);
                tvShouye.setTextColor(getResources().getColor(R.color.Zhu));
                break;
            case R.id.lay_procuct:
                IndexTag = 2;
                initFoot();
                imgProduct.setImageResource(R.mipmap.bottom_icon03_pre);
                tvProduct.setTextColor(getResources().getColor(R.color.Zhu));
                break;
        }
        // instantiateItem either reattaches the cached fragment for this view id or creates it
        // through getItem. finishUpdate then commits the transaction that instantiateItem and
        // setPrimaryItem have built.
        Fragment mFragment01 = (Fragment) mFragmentPagerAdapter.instantiateItem(mContainer, view.getId());
        // The position argument is passed as 0 each time; the fragment object given here is what
        // makes it primary.
        mFragmentPagerAdapter.setPrimaryItem(mContainer, 0, mFragment01);
        mFragmentPagerAdapter.finishUpdate(mContainer);
    }

    private void initFoot() {
        imgShouye.setImageResource(R.mipmap.bottom_icon02);
        imgProduct.setImageResource(R.mipmap.bottom_icon03);
        tvShouye.setTextColor(getResources().getColor(R.color.Font_2));
        tvProduct.setTextColor(getResources().getColor(R.color.Font_2));
    }

    public void backToHome() {
        // Runs the same steps as tapping the home tab, but without needing a View.
        IndexTag = 1;
        initFoot();
        imgShouye.setImageResource(R.mipmap.bottom_icon02_pre);
        tvShouye.setTextColor(getResources().getColor(R.color.Zhu));

        Fragment mFragment01 = (Fragment) mFragmentPagerAdapter.instantiateItem(mContainer, R.id.lay_shouye);
        mFragmentPagerAdapter.setPrimaryItem(mContainer, 0, mFragment01);
        mFragmentPagerAdapter.finishUpdate(mContainer);
    }

    //依次实例化两个Fragment
    private void checkAll() {
        // Both fragments are created, so both tags exist before onRestart chooses one of them to
        // be primary.
        Fragment mFragment01 = (Fragment) mFragmentPagerAdapter.instantiateItem(mContainer, R.id.lay_shouye);
        mFragmentPagerAdapter.setPrimaryItem(mContainer, 0, mFragment01);
        mFragmentPagerAdapter.finishUpdate(mContainer);

        Fragment mFragment2 = (Fragment) mFragmentPagerAdapter.instantiateItem(mContainer, R.id.lay_procuct);
        mFragmentPagerAdapter.setPrimaryItem(mContainer, 0, mFragment2);
        mFragmentPagerAdapter.finishUpdate(mContainer);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        checkAll();
        Fragment mFragment = null;
        // init has already clicked a tab during onCreate, so IndexTag is 1 or 2 here. performClick
        // redraws the footer and commits that tab, and the instantiateItem after it returns the
        // cached fragment.
        switch (IndexTag) {
            case 1:
                layShouye.performClick();
                mFragment = (Fragment) mFragmentPagerAdapter.instantiateItem(mContainer, R.id.lay_shouye);
                break;
            case 2:
                layProcuct.performClick();
                mFragment = (Fragment) mFragmentPagerAdapter.instantiateItem(mContainer, R.id.lay_procuct);
                break;
        }
        mFragmentPagerAdapter.setPrimaryItem(mContainer, 0, mFragment);
        mFragmentPagerAdapter.finishUpdate(mContainer);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void init() {
        layShouye.performClick();
    }

    @Override
    protected MainPresenter initPresenter() {
        return new MainPresenter();
    }

    @Override
    public void saveData(final UpdateVersionM data) {
        // The dialog appears only when compare finds a newer server version. An empty force field
        // or any value other than "1" shows the optional dialog.
        if (compare(data)) {
            if (TextUtils.isEmpty(data.getObject().getForce())) {
                isForce = false;
                showData(data, true);
            } else if (data.getObject().getForce().equals("1")) {//1:需要强制更新
                isForce = true;
                PopupWindowUpdateUtils.getInstance().getSmartUpdateDialog(this, 1, data.getObject().getContent(), new PopupWindowUpdateUtils.PopupYearWindowCallBack() {
                    @Override
                    public void doWork() {
                        // isLoad is set before the download starts, so onKeyDown ignores the back
                        // key while the forced update is running.
                        isLoad = true;
                        downLoadApk(data.getObject().getUrl());
                    }

                    @Override
                    public void doBack() {

                    }
                });
            } else {
                isForce = false;
                showData(data, true);
            }

        }
    }

    private void showData(final UpdateVersionM dataM, boolean is) {
        try {
            // Any exception thrown while the dialog is built is printed and swallowed, so no
            // dialog appears in that case.
            PopupWindowUpdateUtils.getInstance().getUpdateDialog(this, dataM.getObject().getContent(), 2, new PopupWindowUpdateUtils.PopupYearWindowCallBack() {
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
     * Returns false for an empty server version. Otherwise the versions are compared part by part,
     * e.g. "1.2.10" is less than "1.3".
     */
    private boolean compare(UpdateVersionM data) {
        // Returns false when the server sends an empty version, so no update is offered.
        if (TextUtils.isEmpty(data.getObject().getVersionNo())) {
            return false;
        }
        String v1 = Tools.getVersion(this);
        String v2 = data.getObject().getVersionNo();
        // The installed version goes first and the server version second.
        return Tools.isNewerVersion(v1, v2);
    }

    @Override
    public void showLoadding() {

    }

    @Override
    public void hideLoadding() {

    }

    protected void downLoadApk(final String path) {
        // Back presses and touches outside are both blocked, so the user cannot cancel the dialog
        // while the download runs.
        final ProgressDialog pd = new ProgressDialog(this);
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pd.setCanceledOnTouchOutside(false);
        pd.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
        pd.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The dismiss listener runs on every outcome (installed, rejected or failed), so
                // in forced mode the version check always runs again 2000 ms later.
                if (isForce) {
                    handler_Delay.sendEmptyMessageDelayed(1, 2000);
                }

            }
        });
        pd.setMessage("正在下载更新...");
        pd.show();
        // Network and file work runs on its own thread; only the failure toast is sent back to the
        // UI thread through runOnUiThread.
        new Thread() {
            @Override
            public void run() {
                try {
                    File file = getFileFromServer(path, pd);
                    sleep(3000);
                    // A file whose package or signatures differ from this app is deleted and never
                    // reaches the installer. Every path clears isLoad so the back key works again.
                    if (file != null && !isSignedLikeThisApp(MainActivity.this, file)) {
                        file.delete();
                        pd.dismiss();
                        isLoad = false;
                        return;
                    }
                    installApk(file);
                    pd.dismiss();
                    isLoad = false;
                } catch (Exception e) {
                    e.printStackTrace();
                    // A failed download, or no SD card, closes the dialog and says so.
                    pd.dismiss();
                    isLoad = false;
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

    // 校验安装包与当前应用的包名和签名一致; the settings screen's update checks with it too
    public static boolean isSignedLikeThisApp(Context context, File file) {
        // Returns false if the archive cannot be parsed, has no signatures or declares a different
        // package name.
        PackageManager pm = context.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !context.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null) {
                return false;
            }
            // The signatures are compared as sets, so their order does not matter. For example, an
            // archive signed with the same single certificate as the installed app gives equal
            // sets and returns true.
            return new HashSet<Signature>(Arrays.asList(installed.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    // 判断SD卡是否存在
    private boolean isExistSd() {
        // Only the MEDIA_MOUNTED state counts as available; read-only and removed states return
        // false.
        if (Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else{
            return false;
        }
    }

    /**
     * 获取升级包
     */
    public File getFileFromServer(String path, ProgressDialog pd) throws Exception {
        // Returns null when no external storage is mounted.
        if (isExistSd()) {
            URL url = new URL(path);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(5000);
            // max is taken from the Content-Length header. For example, after 2048 of 4096 bytes
            // the progress is (2048 / 4096f) * 100 = 50.
            long max = conn.getContentLength();
            InputStream is = conn.getInputStream();
            // The fixed file name means each download overwrites the APK left by the previous one.
            File file = new File(Environment.getExternalStorageDirectory(), "DaddyWashing_Delivery.apk");
            // try-with-resources closes both streams, and the finally block disconnects the
            // connection even when a read fails.
            try (FileOutputStream fos = new FileOutputStream(file); BufferedInputStream bis = new BufferedInputStream(is)) {
                byte[] buffer = new byte[1024];
                int len;
                int total = 0;
                while ((len = bis.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                    total += len;
                    int progress = (int) ((total / (float) max) * 100);
                    pd.setProgress(progress);
                }
            } finally {
                conn.disconnect();
            }
            return file;
        } else {
            return null;
        }
    }

    // 安装新版应用
    protected void installApk(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            // 执行的数据类型
            intent.setDataAndType(Uri.fromFile(file),
                    "application/vnd.android.package-archive");
        } else {

            Uri contentUri = FileProvider.getUriForFile(MainActivity.this, "com.selnolin.daddywashing_delivery.fileprovider", file);
            //添加这一句表示对目标应用临时授权该Uri所代表的文件
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        }
        startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key does nothing while a forced download is running. Otherwise Exit decides
            // what happens; returning false without calling super skips the default back handling.
            if (isLoad) {
                return false;
            }
            Exit();
            return false;
        } else if (keyCode == KeyEvent.KEYCODE_HOME) {
            Toast.makeText(this, "你点击了HOME键", Toast.LENGTH_LONG).show();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    public void Exit() {
        // The first press sets ISEXIT and posts the reset message. A second press within 2000 ms
        // goes to the home screen and pops every activity held by ActivityStack.
        if (!ISEXIT) {
            ISEXIT = true;
            Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
            mhandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
            ActivityStack.getScreenManager().popAllActivitys();
        }
    }

    public void requestRuntimePermission(String[] permissions, PermissionListener listener) {
        // Each call replaces the stored listener, so only the latest request's callbacks run.
        mListener = listener;

        List<String> permissionList = new ArrayList<>();

        // Only permissions not yet granted are requested. For example, if READ is granted and
        // WRITE is not, only WRITE is requested. If none are missing, onGranted runs at once
        // without any dialog.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(MainActivity.this, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(permission);
            }
        }
        if (!permissionList.isEmpty()) {
            // The request code 1 must match the case in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(MainActivity.this, permissionList.toArray(new String[permissionList.size()]), 1);
        } else {
            mListener.onGranted();
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {

            case 1:
                // An empty result array, as from an interrupted request, calls neither callback.
                // Otherwise permissions and grantResults are read as parallel arrays, and any
                // single denial sends the denied names to onDenied.
                if (grantResults.length > 0) {
                    List<String> deniedPermissions = new ArrayList<>();
                    for (int i = 0; i < grantResults.length; i++) {
                        int grantResult = grantResults[i];
                        String permission = permissions[i];

                        if (grantResult != PackageManager.PERMISSION_GRANTED) {
                            deniedPermissions.add(permission);
                        }
                    }
                    if (deniedPermissions.isEmpty()) {
                        mListener.onGranted();

                    } else {
                        mListener.onDenied(deniedPermissions);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Receives the result of requestRuntimePermission: onGranted when every requested permission
     * is held, or onDenied with the names that were refused.
     */
    public interface PermissionListener {
        void onGranted();

        void onDenied(List<String> deniedPermission);
    }
}
