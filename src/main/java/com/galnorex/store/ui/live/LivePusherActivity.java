/*
 * Runs the host side of a live broadcast: camera preview, RTMP push, beauty settings, background
 * music and a chat group for the room. initSelfView finds the views, then initRoleInView requests
 * permissions, builds the pusher and registers the phone listener. Later, fillSelfData takes the
 * push URL from the live data and startRTMPPush applies the config and starts pushing. Push
 * events, the beauty panel and the BGM fragment all act on the one shared mLivePusher, and
 * mIsPushing decides whether lifecycle callbacks pause or resume it. After IM login a group keyed
 * by groupId is created; onDestroy dismisses it and stops the push.
 */
package com.galnorex.store.ui.live;

import android.Manifest;
import android.app.Service;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.galnorex.store.R;
import com.galnorex.store.bean.JsonTCLive;
import com.galnorex.store.constants.Logger;
import com.galnorex.store.constants.MLUserConfig;
import com.galnorex.store.http.OKHttpUtils;
import com.galnorex.store.http.RequestParams;
import com.galnorex.store.http.UrlClass;
import com.galnorex.store.utils.DialogUtil;
import com.galnorex.store.utils.PermissionsListener;
import com.galnorex.store.utils.PermissionsManager;
import com.galnorex.store.view.BeautySettingPannel;
import com.galnorex.store.view.PusherBGMFragment;
import com.galnorex.store.ui.newpushlive.util.TXPhoneStateListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;

import java.util.Map;

/**
 * <p>
 * 直播视频推流界面
 * Tencent  的推流界面
 */
public class LivePusherActivity extends BaseLiveActivity implements ITXLivePushListener,
        TXLivePusher.OnBGMNotify, BeautySettingPannel.IOnBeautyParamsChangeListener,
        PusherBGMFragment.OnBGMControllCallback
{
    private String rtmpPushUrl;
    /**
     * Built in initPusher but only handed to the pusher by setConfig in startRTMPPush and in the
     * hardware-encode fallback, so edits made in between take effect at those calls.
     */
    private TXLivePushConfig mLivePushConfig;
    private TXLivePusher mLivePusher;
    private BeautySettingPannel mBeautyPannelView;
    /**
     * These four defaults are what startRTMPPush applies when the push starts;
     * onBeautyParamsChange overwrites them so later changes are kept together.
     */
    private int mBeautyLevel = 5;
    private int mBeautyStyle = 0;
    private int mWhiteningLevel = 3;
    private int mRuddyLevel = 2;
    private PhoneStateListener mPhoneListener = null;
    /**
     * True only after startPusher got past the license check, and false again after stopRTMPPush;
     * onResume and onStop act on the pusher only while it is true.
     */
    private boolean mIsPushing;
    private PusherBGMFragment mPushBGMFragment;
    /**
     * When true, onBGMComplete replays mBGMURL, so a started track repeats until onStopBGM clears
     * the flag.
     */
    private boolean mBGMLoop;
    private String mBGMURL;

    // 是否可以创建群组
    protected boolean mCreateGroup;
    private TextView mTvNetBusyTips;
    private TextView tvRecordTime;
    private TextView tvBeauty, tvBgm, tvCamera;

    private void findViews()
    {
        mBeautyPannelView = findViewById(R.id.pusher_beauty_pannel);
        mBeautyPannelView.setBeautyParamsChangeListener(this);
        mTvNetBusyTips = findViewById(R.id.pusher_tv_net_error_warning);
        tvBeauty = findViewById(R.id.rtmproom_beauty_btn);
        tvBgm = findViewById(R.id.rtmproom_bgm_btn);
        tvCamera = findViewById(R.id.rtmproom_camera_btn);
        tvRecordTime = findViewById(R.id.tv_record_time);
    }

    private void initRoleInView()
    {
        tvCamera.setVisibility(View.VISIBLE);
        tvBeauty.setVisibility(View.VISIBLE);
        tvBgm.setVisibility(View.VISIBLE);
        // Stores the room's groupId as the live ID; onBackPressed resets it to an empty string
        // when the host confirms leaving.
        MLUserConfig.getInstance().setTCLiveID(groupId);
        // Stored as "0" when landscape and "1" otherwise.
        MLUserConfig.getInstance().setTCLandScape(mIsLandScape ? "0" : "1");
        //获取权限
        checkPublishPermission();
        // initPusher must run before initListener, because the phone listener is built around the
        // current mLivePusher and would otherwise receive null.
        initPusher();
        initListener();

    }

    /**
     * 秒数任务
     */
    @Override
    protected void runSecondsTask()
    {
        tvRecordTime.setVisibility(View.VISIBLE);
        // Treats mLiveDuaration as whole seconds, e.g. 3725 gives hours 1, min (3725-3600)/60 = 2,
        // second 3725-3600-120 = 5, shown as "01:02:05".
        long hours = (mLiveDuaration / 60) / 60;
        long min = (mLiveDuaration - hours * 60 * 60) / 60;
        long second = mLiveDuaration - hours * 60 * 60 - min * 60;
        tvRecordTime.setText(String.format("%02d:%02d:%02d", hours, min, second));
    }

    @Override
    protected void fillSelfData(JsonTCLive tcLive)
    {
        // Pushing starts as soon as live data with a push URL arrives, so the pusher must already
        // exist from initSelfView.
        rtmpPushUrl = tcLive.push_url;
        //开始推流
        startRTMPPush();
    }

    private void initPusher()
    {
        mLivePushConfig = new TXLivePushConfig();
        mLivePushConfig.setVideoResolution(2);
        mLivePusher = new TXLivePusher(this);
        mLivePusher.setVideoQuality(2, false, false);
        // 硬件编码
        mLivePushConfig.setHardwareAcceleration(1);
    }

    private void showNetBusyTips()
    {
        // If the tip is already visible, nothing is scheduled, so repeated busy events do not
        // stack extra hide timers.
        if (mTvNetBusyTips.isShown())
        {
            return;
        }
        mTvNetBusyTips.setVisibility(View.VISIBLE);
        // Hides the tip 5000 ms after it appears.
        mTvNetBusyTips.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                mTvNetBusyTips.setVisibility(View.GONE);
            }
        }, 5000);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        if (mIsPushing && mLivePusher != null)
        {
            // Pushing is paused in onStop rather than onPause, so it keeps running while the
            // activity is only partly hidden.
            mLivePusher.resumePusher();
            mLivePusher.resumeBGM();
        }
    }

    @Override
    public void onStop()
    {
        super.onStop();
        if (mIsPushing && mLivePusher != null)
        {
            mLivePusher.pausePusher();
            mLivePusher.pauseBGM();
        }
    }

    @Override
    public void onDestroy()
    {
        //退出房间
        exitRoom();
        //停止推流
        stopRTMPPush();
        //取消监听
        unInitPhoneListener();
        // Dropped here after stopRTMPPush, which no longer needs it.
        mLivePushConfig = null;
        super.onDestroy();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100)
        {
            for (int re : grantResults)
            {
                if (re != PackageManager.PERMISSION_GRANTED)
                {
                    return;
                }
            }
        }
    }

    /**
     * 检查系统权限
     */
    private void checkPublishPermission()
    {
        PermissionsManager.getInstance().requestPermissions(this, new PermissionsListener()
                {
                    @Override
                    public void onGranted()
                    {
                        // If permission is granted before initPusher has run, mLivePusher is still
                        // null and the preview is skipped here; startRTMPPush starts the preview
                        // itself.
                        if (mLivePusher != null)
                        {
                            mLivePusher.startCameraPreview(mPusherView);
                        }
                    }

                    @Override
                    public void onDenied()
                    {
                        // Any denied permission closes the activity.
                        finish();
                    }
                }, Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);

    }

    /**
     * 开始推流
     */
    private boolean startRTMPPush()
    {
        if (TextUtils.isEmpty(rtmpPushUrl) || !rtmpPushUrl.trim().toLowerCase().startsWith("rtmp://"))
        {
            showToast("推流地址不合法!");
            return false;
        }
        if (mLivePusher == null)
        {
            return false;
        }
        //设置角度
        if (mIsLandScape)
        {
            // The home orientation is chosen from mIsLandScape so the pushed picture matches the
            // screen layout.
            mLivePushConfig.setHomeOrientation(0);
        } else
        {
            mLivePushConfig.setHomeOrientation(1);
        }
        mLivePusher.setRenderRotation(0);
        //暂停时候显示的图片
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.pause_publish);
        mLivePushConfig.setPauseImg(bitmap);
        // 暂停视频和音频
        mLivePushConfig.setPauseFlag(3);
        // The config, including the pause image and flag set above, must be applied before
        // startPusher so the stream starts with these settings.
        mLivePusher.setConfig(mLivePushConfig);
        //设置美颜级别
        mLivePusher.setBeautyFilter(mBeautyStyle, mBeautyLevel, mWhiteningLevel, mRuddyLevel);
        mLivePusher.setPushListener(this);
        mLivePusher.setBGMNofify(this);
        mPusherView.setVisibility(View.VISIBLE);
        mLivePusher.startCameraPreview(mPusherView);
        //开始推流
        int result = mLivePusher.startPusher(rtmpPushUrl.trim());
        // A -5 result is logged as a license check failure; the method returns false and
        // mIsPushing stays false, so lifecycle pause and resume skip the pusher.
        if (result == -5)
        {
            Logger.i("startRTMPPush: license 校验失败");
            return false;
        }

        // 设置混响效果和声音变声效果
        if (mPushBGMFragment != null)
        {
            mLivePusher.setReverb(mPushBGMFragment.getReverbIndex());
            mLivePusher.setVoiceChangerType(mPushBGMFragment.getVoiceChangerIndex());
        }
        mIsPushing = true;
        return true;
    }

    /**
     * 停止推流
     */
    private void stopRTMPPush()
    {
        if (mLivePusher != null)
        {
            mLivePusher.stopBGM();
            mLivePusher.stopCameraPreview(true);
            // The listener is removed before stopPusher, so events raised while stopping no longer
            // reach onPushEvent, which itself calls this method on some errors.
            mLivePusher.setPushListener(null);
            mLivePusher.stopPusher();
            mPusherView.setVisibility(View.GONE);
            mIsPushing = false;
        }
    }

    /**
     * 直播监听事件
     *
     * @param event
     * @param param
     */
    @Override
    public void onPushEvent(int event, Bundle param)
    {
        // EVT_MSG is read once and used both for the log line and for the toast in the default
        // branch.
        String msg = param.getString("EVT_MSG");
        Logger.i("receive event: " + event + ", " + msg);
        switch (event)
        {
            // 推流地址无效、网络断开
            case -1313:
            case -1307:
                // Stops everything, including the preview and BGM, and clears mIsPushing.
                stopRTMPPush();
                break;
            // 推流开始
            case 1002:
                break;
            // 网络繁忙
            case 1101:
                showNetBusyTips();
                break;
            // 硬件编码失败
            case 1103:
                showToast(param.getString("EVT_MSG"));
                // 硬编码码率回退
                if (mLivePusher != null)
                {
                    // Switches to software encoding and reapplies the whole config so the running
                    // pusher uses it.
                    mLivePushConfig.setHardwareAcceleration(0);
                    mLivePusher.setConfig(mLivePushConfig);
                }
                break;
            // 打开摄像头、麦克风失败
            case -1302:
            case -1301:
                // Requests the permissions again; a denial then finishes the activity through
                // onDenied.
                checkPublishPermission();
                break;
            default:
                // Any other negative event code is shown to the user, while unlisted positive
                // codes are only logged.
                if (event < 0)
                {
                    showToast(msg);
                }
                break;
        }
    }

    /**
     * im登录回调
     */
    @Override
    protected void imLoginSuc()
    {
        // Runs on each IM login, but the group is created only until one attempt has succeeded or
        // returned 10025.
        if (!mCreateGroup)
        {
            createIMGroup(groupId, groupId);
        }
    }

    /**
     * 创建IMGroup
     *
     * @param groupId
     * @param groupName
     */
    protected void createIMGroup(final String groupId, String groupName)
    {
        // groupId is used both as the group ID and as its name, as passed in by imLoginSuc.
        String groupType = "AVChatRoom";// Private/Public/ChatRoom/AVChatRoom
        String groupID = groupId;
        V2TIMManager.getInstance().createGroup(groupType, groupID, groupName, new V2TIMValueCallback<String>()
        {
            @Override
            public void onError(int code, String desc)
            {
                String msg = "[IM] 创建群失败[" + desc + ":" + code + "]";
                Logger.e("msg" + msg);
                // Only this error code is treated as usable; on any other error mCreateGroup stays
                // false, so the next login tries again.
                if (code == 10025)
                {
                    Logger.i("[IM] 群组 已被使用，并且操作者为群主，可以直接使用");
                    mCreateGroup = true;
                }
            }

            @Override
            public void onSuccess(String s)
            {
                mCreateGroup = true;
                Logger.i("[IM] 群组 创建成功");
            }
        });
    }


    private void exitRoom()
    {
        // Logs out in both the success and error callbacks, so the IM session ends whether or not
        // the group could be dismissed.
        V2TIMManager.getInstance().dismissGroup(groupId, new V2TIMCallback()
        {
            @Override
            public void onSuccess()
            {
                Logger.i("[IM] 销毁群成功");
                logout();
            }

            @Override
            public void onError(int code, String desc)
            {
                Logger.e("[IM] 销毁群失败:" + code + ":" + desc);
                logout();
            }
        });
    }


    @Override
    public void onBeautyParamsChange(BeautySettingPannel.BeautyParams params, int key)
    {
        // Each key updates only its own cached field, but setBeautyFilter takes all four values at
        // once, so the other three are passed from the cache.
        switch (key)
        {
            // 美颜
            case 1:
                mBeautyStyle = params.mBeautyStyle;
                mBeautyLevel = params.mBeautyLevel;
                if (mLivePusher != null)
                {
                    mLivePusher.setBeautyFilter(mBeautyStyle, mBeautyLevel, mWhiteningLevel, mRuddyLevel);
                }
                break;
            // 美白
            case 2:
                mWhiteningLevel = params.mWhiteLevel;
                if (mLivePusher != null)
                {
                    mLivePusher.setBeautyFilter(mBeautyStyle, mBeautyLevel, mWhiteningLevel, mRuddyLevel);
                }
                break;
            // 滤镜
            case 5:
                if (mLivePusher != null)
                {
                    // The filter bitmap is applied directly and not cached, so startRTMPPush does
                    // not reapply it.
                    mLivePusher.setFilter(params.mFilterBmp);
                }
                break;
            // 红润
            case 10:
                mRuddyLevel = params.mRuddyLevel;
                if (mLivePusher != null)
                {
                    mLivePusher.setBeautyFilter(mBeautyStyle, mBeautyLevel, mWhiteningLevel, mRuddyLevel);
                }
                break;
            default:
                break;
        }
    }

    private void initListener()
    {

        // Registered on the application context's telephony service and removed in
        // unInitPhoneListener from onDestroy.
        mPhoneListener = new TXPhoneStateListener(mLivePusher);
        TelephonyManager tm = (TelephonyManager) getApplicationContext().getSystemService(Service.TELEPHONY_SERVICE);
        tm.listen(mPhoneListener, PhoneStateListener.LISTEN_CALL_STATE);

    }

    private void unInitPhoneListener()
    {
        if (mPhoneListener != null)
        {
            TelephonyManager tm = (TelephonyManager) getApplicationContext().getSystemService(Service.TELEPHONY_SERVICE);
            // LISTEN_NONE removes every event this listener was registered for.
            tm.listen(mPhoneListener, PhoneStateListener.LISTEN_NONE);
        }
    }


    @Override
    public void onClick(View v)
    {
        super.onClick(v);
        switch (v.getId())
        {
            case R.id.rtmproom_beauty_btn:
                if (mBeautyPannelView.isShown())
                {
                    mBeautyPannelView.setVisibility(View.GONE);
                } else
                {
                    mBeautyPannelView.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.rtmproom_camera_btn:
                if (mLivePusher != null)
                {
                    // The tag flips on each tap: null or true becomes false, false becomes true,
                    // so the first tap stores false.
                    if (v.getTag() != null && !(Boolean) v.getTag())
                    {
                        v.setTag(true);
                    } else
                    {
                        v.setTag(false);
                    }
                    mLivePusher.switchCamera();
                }
                break;
            case R.id.rtmproom_bgm_btn:
                // 显示背景音乐页面
                if (mPushBGMFragment == null)
                {
                    // Created once and reused, so reverb and voice settings read in startRTMPPush
                    // survive closing the panel.
                    mPushBGMFragment = new PusherBGMFragment();
                    mPushBGMFragment.setBGMControllCallback(LivePusherActivity.this);
                }
                if (mPushBGMFragment.isVisible())
                {
                    try
                    {
                        // Dismissal is allowed after state loss, and any exception it throws is
                        // only printed, so a tap while the activity is saving state does not
                        // crash.
                        mPushBGMFragment.dismissAllowingStateLoss();
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                } else
                {
                    mPushBGMFragment.show(getFragmentManager(), "push_bgm_fragment");
                }
                break;
        }
    }


    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_pusher;
    }

    @Override
    protected void initSelfView()
    {
        findViews();
        initRoleInView();
    }

    @Override
    protected void setSelfListener()
    {
        tvBeauty.setOnClickListener(this);
        tvBgm.setOnClickListener(this);
        tvCamera.setOnClickListener(this);
    }


    @Override
    public void onBackPressed()
    {
        // Back never closes the activity directly; only the right-hand button does, and the left
        // one leaves the dialog with no action.
        DialogUtil.getInstance().showGlobalDialogWithTitle(this, false, "提示", "当前正在直播，是否退出直播？", "取消", "确定", false, new DialogUtil.OnButtonListener()
        {
            @Override
            public void onClickRight()
            {
                MLUserConfig.getInstance().setTCLiveID("");
                // Notifies the server before finish, whose onDestroy then dismisses the group and
                // stops the push.
                endTCLive();
                finish();
            }

            @Override
            public void onClickLeft()
            {

            }
        });
    }

    /**********************************************
     * 音乐bgm相关变化
     ***********************************************/
    @Override
    public void onNetStatus(Bundle bundle)
    {
    }

    @Override
    public void onStartPlayBGM(String bgmUrl)
    {
        mBGMURL = bgmUrl;
        mBGMLoop = true;
        if (mLivePusher != null)
        {
            // Stopping first makes a new track replace the one playing instead of overlapping it.
            mLivePusher.stopBGM();
            mLivePusher.playBGM(mBGMURL);
        }
    }

    @Override
    public void onStopBGM()
    {
        // Clearing mBGMLoop before stopping keeps onBGMComplete from starting the track again.
        mBGMURL = null;
        mBGMLoop = false;
        if (mLivePusher != null)
        {
            mLivePusher.stopBGM();
        }
    }

    @Override
    public void onBGMVolumeChange(float value)
    {
        if (mLivePusher != null)
        {
            mLivePusher.setBGMVolume(value);
        }
    }

    @Override
    public void onMICVolumeChange(float value)
    {
        if (mLivePusher != null)
        {
            mLivePusher.setMicVolume(value);
        }
    }

    @Override
    public void onReverbChange(int reverbType)
    {
        if (mLivePusher != null)
        {
            mLivePusher.setReverb(reverbType);
        }
    }

    @Override
    public void onVoiceChange(int voiceChangerType)
    {
        if (mLivePusher != null)
        {
            mLivePusher.setVoiceChangerType(voiceChangerType);
        }
    }

    @Override
    public void onBGMStart()
    {
    }

    @Override
    public void onBGMProgress(long progress, long duration)
    {
    }

    @Override
    public void onBGMComplete(int code)
    {
        // Completion is handled on the UI thread, where the other BGM callbacks also change
        // mBGMLoop and mBGMURL.
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                if (mBGMLoop)
                {
                    mLivePusher.playBGM(mBGMURL);
                }
            }
        });
    }

    @Override
    protected void refreshSelfData(JsonTCLive tcLive)
    {

    }

    /**
     * 结束直播
     */
    private void endTCLive()
    {
        // Posts the common request params plus id = groupId, RSA-encrypted, with a null callback,
        // so the response is not handled here.
        String url = UrlClass.newInstance().endTCLive();
        Map<String, Object> params = RequestParams.fillCommonParamsMap(this);
        params.put("id", groupId);
        Map<String, Object> encryptParams = RequestParams.encryptParamsRsa(params);
        OKHttpUtils.getInstance().requestPost(url, encryptParams, null);
    }

}
