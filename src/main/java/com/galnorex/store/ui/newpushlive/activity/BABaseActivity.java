/*
 * Base activity for the live-push screens, giving each subclass a fixed start-up order. onCreate
 * drops the title bar, locks portrait, sets the subclass layout, binds views with ButterKnife and
 * calls initGui. It then wires the optional title-bar views and finally calls initAction and then
 * initData. startActivity is throttled by a one-second repeat-click guard. Runtime permission
 * requests end in permissionSuccess, or show a dialog that leads to permissionFail or to the app's
 * settings page.
 */
package com.galnorex.store.ui.newpushlive.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.galnorex.store.R;
import com.galnorex.store.constants.ConstantValues;
import com.galnorex.store.ui.newlive.base.BaseFragmentActivity;
import com.galnorex.store.ui.newpushlive.controller.Router;
import com.galnorex.store.ui.newpushlive.util.AnimationnUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity基类
 */
public abstract class  BABaseActivity extends BaseFragmentActivity {

    /**
     * 上下文
     */
    protected Activity activity;


    /**
     * 路由控制器
     */
    protected Router router;

    protected AnimationnUtils animationnUtils;

    private View webview_title_topView;

    private LinearLayout webview_title_leftLin, webview_title_rightLin;

    private int REQUEST_CODE_PERMISSION = 0x99;


    /**
     * Runs inside a post so the window frame is measured after layout; the frame's top edge is the
     * status-bar height, so v grows to cover the status bar. v must sit in a LinearLayout, or the
     * layout-params cast throws.
     */
    protected void setTransparent(final View v) {
        if (v != null && ConstantValues.canTransparent) {
            v.post(new Runnable() {
                @Override
                public void run() {
                    Rect rect = new Rect();
                    v.getWindowVisibleDisplayFrame(rect);//获取窗体空间
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) v.getLayoutParams();
                    lp.height = rect.top;
                    v.setLayoutParams(lp);
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before setContentView below, because Android refuses window features once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//取消标题栏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//锁死竖屏方向

        // A subclass returning 0 supplies no layout here.
        if (getContentLayout() != 0){
            setContentView(getContentLayout());
        }

        // These are created before binding and initGui, so subclasses can use activity, router and
        // animationnUtils from their first hook.
        activity = this;
        router = new Router(activity);
        animationnUtils = new AnimationnUtils(activity);
        // Binding needs the content view already set, or the annotated fields stay null.
        ButterKnife.bind(this);

        initGui();

        // The title-bar views are optional; a layout without these ids skips the wiring.
        webview_title_topView = findViewById(R.id.webview_title_topView);
        if(webview_title_topView != null)setTransparent(webview_title_topView);
        webview_title_leftLin = (LinearLayout) findViewById(R.id.webview_title_leftLin);
        if(webview_title_leftLin != null)
            webview_title_leftLin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        webview_title_rightLin = (LinearLayout) findViewById(R.id.webview_title_rightLin);
        if(webview_title_rightLin != null)
            webview_title_rightLin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    topRightClick();
                }
            });

        // initAction runs before initData, so listeners exist before any data load can fire them.
        initAction();
        initData();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    //获取权限时的结果后的回调
    protected void permissionSuccess() {

    }

    protected void permissionFail() {

    }

    /**
     * Hook for the title bar's right-hand area; it does nothing unless a subclass overrides it.
     */
    protected void topRightClick(){

    }

    /**
     * Shows v for 5000 ms and then hides it. Each call posts its own hide, so a second call within
     * five seconds is hidden when the first timer fires.
     */
    protected void showNetBusyTips(final View v){
        if(v != null){
            v.setVisibility(View.VISIBLE);
            Log.e("显示网络繁忙的提示:", "显示");
            v.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Log.e("显示网络繁忙的提示:", "消失");
                    v.setVisibility(View.GONE);
                }
            }, 5000);
        } else {
            Log.e("显示网络繁忙的提示:", " v空");
        }

    }

    protected abstract int getContentLayout();

    protected abstract void initGui();

    protected abstract void initData();

    protected abstract void initAction();


    /**
     * 获取字符串资源文件
     *
     * @param resID
     *            资源ID
     * @return
     */
    protected String getResString(int resID) {
        // Uses the activity field set in onCreate, so it only works after onCreate has run.
        return activity.getResources().getString(resID);
    }

    /**
     * 显示进度条
     *
     */
    public void showProgressDialog() {

    }

    /**
     * 隐藏进度条
     */
    public void hideProgressDialog() {

    }

    /**
     * Time of the last accepted call; it starts at 0, so the first call always passes.
     */
    private long lastClickTime;

    /**
     * Returns true when less than 1000 ms have passed since the last accepted call, and records
     * the time only on acceptance. For example, with an accepted call at 5000, a call at 5600 (600
     * ms) is rejected. A call at 6100 (1100 ms) is then accepted. A difference of 0 or less is
     * also accepted.
     */
    public boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 < timeD && timeD < 1000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    @Override
    public void startActivity(Intent intent) {
        // Launches within a second of the last accepted one are dropped silently, including the
        // settings screen opened by startAppSettings.
        if (isFastDoubleClick()) {
            Log.i("TAG", "startActivity() 重复调用");
            return;
        }
        super.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.finish();
    }

    public void showShare(Context context, String title, String content, String pageUrl, String imagePath) {
    }

    public void showShare(Context context, String title, String content, String pageUrl, String imagePath, final String shareId) {
    }

    /**
     * When everything is already granted, permissionSuccess runs at once. Otherwise only the
     * missing permissions are requested, and the answer arrives in onRequestPermissionsResult.
     */
    public void requestPermission(String[] permissions) {
        if (checkPermissions(permissions)) {
            permissionSuccess();
        } else {
            List<String> needPermissions = getDeniedPermissions(permissions);
            ActivityCompat.requestPermissions(this, needPermissions.toArray(new String[needPermissions.size()]), REQUEST_CODE_PERMISSION);
        }
    }

    private boolean checkPermissions(String[] permissions) {
        // Before Android M, permissions are granted at install time, so they are treated as held.
        // An empty array also returns true.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 获取权限集中需要申请权限的列表
     *
     * @param permissions
     * @return
     */
    private List<String> getDeniedPermissions(String[] permissions) {
        List<String> needRequestPermissionList = new ArrayList<>();
        for (String permission : permissions) {
            // A permission is listed when it is not granted or when the system says a rationale
            // should be shown.
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                needRequestPermissionList.add(permission);
            }
        }
        return needRequestPermissionList;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results with other request codes are left to the superclass.
        if (requestCode == REQUEST_CODE_PERMISSION) {
            // An empty result array means the request was cancelled, and it is handled like a
            // denial.
            if (grantResults.length > 0 && verifyPermissions(grantResults)) {
                permissionSuccess();
            } else {
                // Cancel leads to permissionFail; OK only opens the settings page and calls
                // neither hook.
                new AlertDialog.Builder(this).setTitle("提示信息").setMessage("当前应用缺少必要权限，该功能暂时无法使用。如若需要，请单击【确定】按钮前往设置中心进行权限授权。")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                permissionFail();
                            }
                        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startAppSettings();
                    }
                }).show();
            }
        }
    }

    /**
     * Every result must be granted; one denial fails the whole set.
     */
    private boolean verifyPermissions(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Points the settings screen at this app's own details page.
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }

    public static boolean isDestroy(Activity mActivity) {
        // isDestroyed only exists from API 17, so older devices rely on the null and finishing
        // checks.
        if (mActivity == null || mActivity.isFinishing() || (android.os.Build.VERSION.SDK_INT >= 17 && mActivity.isDestroyed())) {
            return true;

        } else {

            return false;

        }

    }

}
