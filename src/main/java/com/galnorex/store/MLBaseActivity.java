package com.galnorex.store;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.galnorex.store.utils.DialogUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Base of the app's screens: sets the layout, then runs initView, setListener and getData in that
 * order. The common title bar's back button (rl_back) is wired here.
 */
public abstract class MLBaseActivity extends AppCompatActivity implements View.OnClickListener {

    protected Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        if (isLightStatusBar() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        setContentView(getLayoutId());
        View back = findViewById(R.id.rl_back);
        if (back != null) {
            back.setOnClickListener(this);
        }
        initView();
        setListener();
        getData();
    }

    /**
     * Dark status-bar icons over a light screen; screens over video answer false.
     */
    protected boolean isLightStatusBar() {
        return true;
    }

    protected abstract int getLayoutId();

    public abstract void initView();

    public abstract void setListener();

    public abstract void getData();

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_back) {
            onBackPressed();
        }
    }

    public void setTitle(String title) {
        TextView tvTitle = findViewById(R.id.tv_title);
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    public void showLoadingDialog() {
        DialogUtil.getInstance().showLoadingDialog(this);
    }

    public void dismissLoadingDialog() {
        DialogUtil.getInstance().dismissLoading();
    }

    public void showToast(String message) {
        DialogUtil.getInstance().makeToast(message);
    }

    public void showToast(int resId) {
        DialogUtil.getInstance().makeToast(this, resId);
    }

    /**
     * Starts cls with the given intent's extras, or with none when intent is null.
     */
    public void openActivity(Class<?> cls, Intent intent) {
        Intent start = intent == null ? new Intent() : intent;
        start.setClass(this, cls);
        startActivity(start);
    }

    public int getResColor(int colorRes) {
        return ContextCompat.getColor(this, colorRes);
    }

    /**
     * Page 1 ends a refresh, any later page a load-more.
     */
    public void finishSmartRefresh(int page, SmartRefreshLayout refreshLayout) {
        if (page == 1) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }
}
