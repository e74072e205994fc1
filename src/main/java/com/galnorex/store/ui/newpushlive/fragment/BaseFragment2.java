/*
 * Adds a runtime-permission flow, a double-click guard and an activity liveness check to
 * fragments, and gives each one a Router. A subclass calls requestPermission with the permissions
 * it needs. If all are already granted, or the device is below VERSION_CODES.M, permissionSuccess
 * runs at once. Otherwise the system prompt is shown, and onRequestPermissionsResult either calls
 * permissionSuccess or offers a dialog that leads to permissionFail or the app settings screen.
 * Subclasses override permissionSuccess and permissionFail, which are empty here. The activity and
 * router fields are set in onCreate, so they are null before it runs.
 */
package com.galnorex.store.ui.newpushlive.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.galnorex.store.ui.newpushlive.controller.Router;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseFragment2 extends Fragment {
    protected Context activity;

    protected Router router;


    protected View mainView = null;
    protected BaseFragment2 fragment = null;

    private long lastClickTime;
    /**
     * Request code sent with requestPermissions and matched in onRequestPermissionsResult; results
     * that carry any other code get no handling here.
     */
    private int REQUEST_CODE_PERMISSION = 0x99;

    /**
     * Below VERSION_CODES.M permissions are granted at install time, so the check returns true at
     * once. Otherwise it returns false at the first permission that is not granted. An empty array
     * yields true.
     */
    private boolean checkPermissions(String[] permissions) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(getContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Collects each permission that is not granted, or for which a rationale should be shown;
     * requestPermission sends only this subset to the system.
     */
    private List<String> getDeniedPermissions(String[] permissions) {
        List<String> deniedList = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(getContext(), permission) != PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permission)) {
                deniedList.add(permission);
            }
        }
        return deniedList;
    }

    public void requestPermission(String[] permissions) {
        if (checkPermissions(permissions)) {
            permissionSuccess();
        } else {
            List<String> deniedPermissions = getDeniedPermissions(permissions);
            requestPermissions(deniedPermissions.toArray(new String[deniedPermissions.size()]), REQUEST_CODE_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_PERMISSION) {
            // An empty grantResults array (request interrupted) is not treated as success.
            if (grantResults.length > 0 && verifyPermissions(grantResults)) {
                permissionSuccess();
            } else {
                // Any denial shows this dialog. Cancel calls permissionFail, while confirm opens
                // the app settings and does not call permissionFail.
                new AlertDialog.Builder(getContext())
                        .setTitle("提示信息")
                        .setMessage("当前应用缺少必要权限，该功能暂时无法使用。如若需要，请单击【确定】按钮前往设置中心进行权限授权。")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                permissionFail();
                            }
                        })
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                startAppSettings();
                            }
                        }).show();
            }
        }
    }

    protected void permissionSuccess() {
    }

    protected void permissionFail() {
    }

    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + getContext().getPackageName()));
        startActivity(intent);
    }


    /**
     * Returns false as soon as one result is denied. The caller checks for an empty array first,
     * because an empty loop returns true.
     */
    private boolean verifyPermissions(int[] grantResults) {
        boolean isAllGranted = true;
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                isAllGranted = false;
                break;
            }
        }
        return isAllGranted;
    }

    /**
     * Static, so any activity can be tested. isDestroyed exists only from JELLY_BEAN_MR1, so older
     * versions rely on the null and isFinishing checks alone.
     */
    public static boolean isDestroy(Activity activity) {
        if (activity == null || activity.isFinishing()
                || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed())) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getContext();
        // The Router receives the hosting activity, while the activity field holds getContext().
        router = new Router(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    //点击分享相关
    public void showShare(final Context context, String shareTitle, String shareContent, String shareUrl, String shareImage, String shareExtra) {

    }

    public void hideProgressDialog() {

    }

    public void showProgressDialog() {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    /**
     * Returns true when called within 500 ms of the last accepted click, and only accepted clicks
     * update lastClickTime. Example: calls at 1000, 1300 and 1600 ms return false, true, false,
     * since 1300 is 300 ms after 1000 and 1600 is 600 ms after it. A zero or negative gap counts
     * as not fast.
     */
    public boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 < timeD && timeD < 500) {
            return true;
        } else {
            lastClickTime = time;
            return false;
        }
    }

}
