/*
 * Shows the user's rebate QR code together with brokerage figures and update times. initData first
 * fetches the user's Wechat info, stores the uid in MLUserConfig, and keeps openid and a JSON copy
 * of the data in wechatData. showDialog then either asks the user to authorize Wechat when openid
 * is empty, or calls getQrcode. After authorization through ShareSDK, the server binding step
 * replaces wechatData and calls getQrcode. getQrcode sends wechatData and depends on it being set
 * first, since RebateRequest.requestQrcode sends nothing while it is empty. Pull-to-refresh and
 * login events re-enter this flow.
 */
package com.galnorex.store.ui.rebate;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.bianxianmao.sdk.manager.BDManager;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.galnorex.store.GlideApp;
import com.galnorex.store.MLBaseVFragment;
import com.galnorex.store.R;
import com.galnorex.store.bean.BaseBean;
import com.galnorex.store.bean.JsonRebate;
import com.galnorex.store.bean.RebateResult;
import com.galnorex.store.constants.MLEvent;
import com.galnorex.store.constants.MLUserConfig;
import com.galnorex.store.http.ResponseCallBack;
import com.galnorex.store.ui.login.LoginRequest;
import com.galnorex.store.ui.newlive.controller.LiveController;
import com.galnorex.store.utils.DialogUtil;
import com.galnorex.store.utils.GsonUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QrcodeFragment extends MLBaseVFragment {

  /**
   * JSON of the user's Wechat data, set in initData or from ShareSDK's exported data after
   * binding, and sent by getQrcode.
   */
  private String wechatData;
  /**
   * Decides in showDialog whether the authorization prompt is needed.
   */
  private String openid;

  private SmartRefreshLayout srlRebate;
  private View qrcodeView;
  private ImageView ivCode;
  private ImageView ivFinish;
  private TextView tvNoupdate;
  private TextView tvUpdateTime;
  private TextView tvBrokerage;
  private TextView tvMax;
  /**
   * Set only when Glide delivers the QR bitmap, so a tap before loading finishes shows nothing.
   */
  private Bitmap qrcodeBitmap;

  /**
   * Kept so showDialog can dismiss the earlier prompt before it shows another.
   */
  private Dialog dialog;

  public static QrcodeFragment newInstance() {
    QrcodeFragment fragment = new QrcodeFragment();
    return fragment;
  }

  @Override public void initData() {
    LoginRequest.requestWechatInfo(new ResponseCallBack<RebateResult>(context, RebateResult.class) {
      @Override public void onFailure(int statusCode) {

      }

      @Override public void onSuccess(RebateResult result) {
        if (result == null || result.data == null) return;
        // A status of "410000" also stops here, before any user state is stored.
        if (result.status.equals("410000")) return;
        // The uid is stored first because the QR request and the ad requests read it back from
        // MLUserConfig.
        MLUserConfig.getInstance().setUserId(result.data.uid);
        BDManager.getStance()
            .bindUserData(context, "YOUR_BXM_APP_KEY",
                "cuid=" + MLUserConfig.getInstance().getUserId());
        openid = result.data.openid;
        // The whole data object is serialized so getQrcode can forward every field of it.
        wechatData = GsonUtils.toJson(result.data);
        LiveController.postWxInfo(result.data);
        showDialog();
      }
    });
  }

  private void showDialog() {
    if (dialog != null) dialog.dismiss();
    // With no openid, a prompt is shown whose right button starts authWechat and whose left button
    // does nothing; otherwise the QR code is requested at once.
    if (TextUtils.isEmpty(openid)) {
      dialog = DialogUtil.getInstance()
          .showGlobalDialogWithTitle(context, false, "", getStringRes(R.string.rebate_wechat), "",
              getStringRes(R.string.rebate_auth), true, new DialogUtil.OnButtonListener() {
                @Override public void onClickLeft() {
                }

                @Override public void onClickRight() {
                  authWechat();
                }
              });
    } else {
      getQrcode();
    }
  }

  private void authWechat() {
    Platform plat = ShareSDK.getPlatform(Wechat.NAME);
    // Removes any cached authorization, so the user is asked to authorize again.
    plat.removeAccount(true);
    plat.SSOSetting(false);
    plat.setPlatformActionListener(new PlatformActionListener() {
      @Override public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // Only the user-info action started by showUser below continues to the binding step.
        if (i != Platform.ACTION_USER_INFOR) return;
        PlatformDb platDB = platform.getDb();
        LoginRequest.requestBindWechat(platDB.exportData(),
            new ResponseCallBack<BaseBean>(context, BaseBean.class) {
              @Override public void onFailure(int statusCode) {

              }

              @Override public void onSuccess(BaseBean result) {
                if (result == null) return;
                // A successful binding makes the exported platform data the new wechatData, and a
                // failed one shows the prompt again; the server message is shown as a toast in
                // both cases.
                if (result.isSuccess()) {
                  wechatData = platDB.exportData();
                  getQrcode();
                } else {
                  showDialog();
                }
                DialogUtil.getInstance().makeToast(result.msg);
              }
            });
      }

      @Override public void onError(Platform platform, int i, Throwable throwable) {

      }

      @Override public void onCancel(Platform platform, int i) {

      }
    });
    // Starts authorization and the user-info fetch, which ends in onComplete above.
    plat.showUser(null);
  }

  private void getQrcode() {
    RebateRequest.requestQrcode(wechatData,
        new ResponseCallBack<JsonRebate>(context, JsonRebate.class) {
          @Override public void onFailure(int statusCode) {
            // Called on both paths so the pull-to-refresh indicator always stops.
            srlRebate.finishRefresh();
          }

          @Override public void onSuccess(JsonRebate result) {
            srlRebate.finishRefresh();
            if (result == null) return;

            setUpdateTime(result.times);

            GlideApp.with(context)
                .asBitmap()
                .load(result.image)
                .into(new BitmapImageViewTarget(ivCode) {
                  // Keeps the loaded bitmap so a tap on the QR area can show it enlarged.
                  @Override protected void setResource(Bitmap resource) {
                    super.setResource(resource);
                    qrcodeBitmap = resource;
                  }
                });
            String brokerage = result.brokerage;
            String max = result.max_brokerage;
            String finishStatus = result.is_finish;

            // Resets to the normal state first, because an earlier response may have hidden the QR
            // code.
            qrcodeView.setVisibility(View.VISIBLE);
            ivFinish.setVisibility(View.GONE);
            tvNoupdate.setVisibility(View.GONE);

            // is_finish: empty or any unlisted value keeps the normal view; "1" shows the finish
            // image; "2" and "3" show a message and force both amounts to "0.00". INVISIBLE keeps
            // the QR area's space in the layout.
            if (TextUtils.isEmpty(finishStatus)) {
              // 正常
            } else {
              if (finishStatus.equals("1")) {
                ivFinish.setVisibility(View.VISIBLE);
                qrcodeView.setVisibility(View.INVISIBLE);
              } else if (finishStatus.equals("2")) {
                tvNoupdate.setText(R.string.rebate_noupdate);
                tvNoupdate.setVisibility(View.VISIBLE);
                qrcodeView.setVisibility(View.INVISIBLE);
                brokerage = "0.00";
                max = "0.00";
              } else if (finishStatus.equals("3")) {
                tvNoupdate.setText(R.string.rebate_noreward);
                tvNoupdate.setVisibility(View.VISIBLE);
                qrcodeView.setVisibility(View.INVISIBLE);
                brokerage = "0.00";
                max = "0.00";
              }
            }

            tvBrokerage.setText(brokerage);
            setMax(max);
          }
        });
  }

  /**
   * Resets the text to the prefix on every call so append does not pile up times. Example:
   * ["10","20"] builds "10点、20点、", and the trailing separator is cut to give "10点、20点".
   */
  private void setUpdateTime(List<String> times) {
    tvUpdateTime.setText(getStringRes(R.string.rebate_update1));
    // With a null or empty list only the prefix is shown.
    if (times == null || times.isEmpty()) return;
    String time = "";
    for (String t : times) {
      time += (t + "点、");
    }
    time = time.substring(0, time.length() - 1);
    SpannableString timeStr = new SpannableString(time);
    // Colors the whole list of times, leaving the prefix in its default color.
    timeStr.setSpan(new ForegroundColorSpan(getColorRes(R.color.color_FB4343)), 0, timeStr.length(),
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    tvUpdateTime.append(timeStr);
  }

  @Override public void initView() {
    srlRebate = view.findViewById(R.id.srl_rebate);
    srlRebate.setEnableLoadMore(false);
    qrcodeView = view.findViewById(R.id.v_qrcode_bg);
    ivCode = view.findViewById(R.id.iv_qrcode);
    ivFinish = view.findViewById(R.id.iv_finish);
    tvNoupdate = view.findViewById(R.id.tv_noupdate);
    tvUpdateTime = view.findViewById(R.id.tv_hint1);
    tvBrokerage = view.findViewById(R.id.tv_brokerage);
    tvMax = view.findViewById(R.id.tv_max);
    // Placeholder amount and times, shown until the first QR response arrives.
    setMax("0.00");
    List<String> times = new ArrayList<>();
    times.add("10");
    times.add("20");
    setUpdateTime(times);
  }

  private void setMax(String max) {
    SpannableString span = new SpannableString(
        getStringRes(R.string.rebate_max) + getStringRes(R.string.plus) + max + getStringRes(
            R.string.yuan));
    // Colors from index 4 up to, but not including, the last character, so the first four
    // characters and the final one stay in the default color.
    span.setSpan(new ForegroundColorSpan(getColorRes(R.color.color_FB4343)), 4, span.length() - 1,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    tvMax.setText(span);
  }

  @Override public void setListener() {
    srlRebate.setOnRefreshListener(new OnRefreshListener() {
      @Override public void onRefresh(RefreshLayout refreshLayout) {
        getQrcode();
      }
    });
    qrcodeView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (qrcodeBitmap == null) return;
        DialogUtil.getInstance().showQrcodeDialog(context, qrcodeBitmap);
      }
    });
    // EventBus throws when an already registered subscriber registers again, so registration
    // happens only once.
    if (EventBus.getDefault().isRegistered(this)) return;
    EventBus.getDefault().register(this);
  }

  /**
   * Runs on the main thread and repeats the whole info, authorization and QR flow after a login.
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void onLoginEvent(MLEvent.LoginEvent event) {
    initData();
  }

  @Override public void onDestroyView() {
    if (qrcodeBitmap != null && !qrcodeBitmap.isRecycled()) qrcodeBitmap = null;
    // Pairs with the registration in setListener so a destroyed view receives no more login
    // events.
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
    super.onDestroyView();
  }

  @Override public boolean isLazyLoadFragment() {
    return false;
  }

  @Override public int getLayoutId() {
    return R.layout.fragment_qrcode;
  }
}
