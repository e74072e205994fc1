/*
 * Abstract base screen for a live-stream room. It reads the orientation and room id from the
 * launching intent, builds the video view, chat list, text input dialog and scrolling danmaku
 * overlay, then hands off to subclass hooks for their own views and listeners. getData posts the
 * room id to the live-detail endpoint. The first successful answer goes to fillSelfData, stores
 * the IM signature, starts IM login through initIM and starts a once-a-second heartbeat, while
 * answers that arrive with mIsRefreshData set go only to refreshSelfData. Incoming group messages
 * are appended to the chat list, text ones also as danmaku, and onDestroy stops the heartbeat,
 * video view, danmaku view and any pending IM retry.
 */
package com.galnorex.store.ui.live;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnorex.store.MLBaseActivity;
import com.galnorex.store.R;
import com.galnorex.store.adapter.ChatMessageAdapter;
import com.galnorex.store.bean.JsonTCLive;
import com.galnorex.store.bean.LiveDetailResult;
import com.galnorex.store.bean.TextChatMsg;
import com.galnorex.store.constants.Logger;
import com.galnorex.store.constants.MLUserConfig;
import com.galnorex.store.http.OKHttpUtils;
import com.galnorex.store.http.RequestParams;
import com.galnorex.store.http.ResponseCallBack;
import com.galnorex.store.http.UrlClass;
import com.galnorex.store.im.IMMessageMgr;
import com.galnorex.store.im.TextMsgInputDialog;
import com.galnorex.store.utils.CommonUtil;
import com.galnorex.store.utils.DialogUtil;
import com.galnorex.store.utils.GlideUtils;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.Map;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

/**
 * Receives IM callbacks itself: initIM registers this activity as the listener and logout sets the
 * listener back to null before uninitializing.
 */
public abstract class BaseLiveActivity extends MLBaseActivity implements IMMessageMgr.IMMessageListener {
    // 腾讯云 IM 的 SDKAppID
    private static final int IM_SDK_APP_ID = 0;

    /**
     * True only when the is_landscape extra equals "0"; it decides the fullscreen flag in onCreate
     * and the requested orientation in initView.
     */
    protected boolean mIsLandScape;//是否横屏
    /**
     * When true, a successful getData passes the record to refreshSelfData and skips the
     * first-load setup (IM login, name, avatar, heartbeat); this class only reads it, so
     * subclasses set it.
     */
    protected boolean mIsRefreshData;
    /**
     * Starts as the intent_id extra, is sent as the id parameter by getData, and is replaced by
     * the id in the live record on first load.
     */
    protected String groupId; //房间id
    /**
     * First entry of the stored user info; isSelf compares senders against it to drop this user's
     * own custom messages.
     */
    protected String imUserId; // IM登录的id
    /**
     * Taken from im_user_sin in the live record, which is set just before initIM is first called.
     */
    protected String imUserSig; // IM登录的签名
    protected String imUserName; // IM用户名
    protected String imUserAvatar; // IM用户头像URL

    protected TXCloudVideoView mPusherView;
    /**
     * Created lazily by initIM and set to null by logout; the send methods do nothing while it is
     * null.
     */
    protected IMMessageMgr mIMMessageMgr; // IM 管理类

    // 直播间主播信息
    private ImageView ivHead; //主播头像
    private TextView tvName; //主播名称

    private RecyclerView mChatListView; //聊天的listView
    /**
     * Backing list shared with mChatMsgAdapter; it is changed only inside addMessageItem's
     * UI-thread runnable and is never trimmed.
     */
    private ArrayList<TextChatMsg> mChatMsgList = new ArrayList<>();
    private ChatMessageAdapter mChatMsgAdapter;
    private TextView tvChat; //发言请按钮
    private TextView tvClose; //关闭按钮
    private TextMsgInputDialog mTextMsgInputDialog; //输入内容dialog
    /**
     * Built during field initialisation of the activity, so queued initIM retries run on the main
     * thread; onDestroy removes any pending one.
     */
    private final Handler mIMRetryHandler = new Handler(); //IM初始化失败后延时重试
    private final Runnable mIMRetry = new Runnable() {
        @Override
        public void run() {
            initIM();
        }
    };

    /**
     * Pixel value of 8 dp, computed once in initCommonData and applied to each danmaku item.
     */
    private int mDanmakuPadding;  //弹幕内间距
    private IDanmakuView mDanmakuView;
    private DanmakuContext mContext;
    /**
     * Returns an empty Danmakus set, so the overlay starts with nothing preloaded and shows only
     * items added by addDanmaku, which also reads display density from this parser.
     */
    private BaseDanmakuParser mParser = new BaseDanmakuParser() {
        @Override
        public Danmakus parse() {
            return new Danmakus();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A missing extra gives null, which is not equal to "0", so the screen falls back to
        // portrait. The window flags are added before super.onCreate runs.
        mIsLandScape = TextUtils.equals(getIntent().getStringExtra("is_landscape"), "0");
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (mIsLandScape) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        // Must run first: it sets the danmaku padding, user ids and room id that the later steps
        // and getData use.
        initCommonData();
        setRequestedOrientation(mIsLandScape ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mPusherView = (TXCloudVideoView) findViewById(R.id.pusher_tx_cloud_view);
        mPusherView.showLog(false);

        ivHead = (ImageView) findViewById(R.id.iv_broader_headface);
        tvName = (TextView) findViewById(R.id.tv_broader_name);
        mDanmakuView = (IDanmakuView) findViewById(R.id.sv_danmaku);
        mChatListView = (RecyclerView) findViewById(R.id.chat_list_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Stacking from the end keeps the newest messages at the bottom of the visible list.
        layoutManager.setStackFromEnd(true);
        mChatListView.setLayoutManager(layoutManager);
        mChatMsgAdapter = new ChatMessageAdapter(mChatMsgList);
        mChatListView.setAdapter(mChatMsgAdapter);

        tvChat = (TextView) findViewById(R.id.rtmproom_chat_btn);
        tvClose = (TextView) findViewById(R.id.rtmproom_close_btn);

        // Dialog and danmaku setup run before initSelfView, so both already exist when subclass
        // view setup runs.
        initTextMsgInputDialog();
        initDanmu();
        initSelfView();
    }

    private void initCommonData() {
        mDanmakuPadding = CommonUtil.dip2px(this, 8.0f);//弹幕内间距
        // The user info must hold at least three entries in the order id, name, avatar; fewer
        // would throw ArrayIndexOutOfBoundsException here.
        String[] userInfo = MLUserConfig.getInstance().getUserInfo();
        imUserId = userInfo[0];
        imUserName = userInfo[1];
        imUserAvatar = userInfo[2];
        groupId = getIntent().getStringExtra("intent_id");
    }

    private void initTextMsgInputDialog() {
        mTextMsgInputDialog = new TextMsgInputDialog(this, R.style.InputDialog);
        // Sending goes through sendMessage. Hiding the overlay also drops new items, because
        // addDanmaku returns early whenever the view is not shown.
        mTextMsgInputDialog.setmOnTextSendListener(new TextMsgInputDialog.OnTextSendListener() {
            @Override
            public void onTextSend(String msg) {
                sendMessage(msg);
            }

            @Override
            public void onDanmakuSwitch(boolean isOpen) {
                if (mDanmakuView != null) {
                    if(isOpen){
                        mDanmakuView.show();
                    }else{
                        mDanmakuView.hide();
                    }
                }
            }
        });
    }

    private void showInputMsgDialog() {
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = mTextMsgInputDialog.getWindow().getAttributes();
        // Sets the dialog width to the display width in pixels before every show; the soft input
        // mode opens the keyboard with the dialog.
        lp.width = display.getWidth();
        mTextMsgInputDialog.getWindow().setAttributes(lp);
        mTextMsgInputDialog.setCancelable(true);
        mTextMsgInputDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        mTextMsgInputDialog.show();
    }

    private void initDanmu() {
        mContext = DanmakuContext.create();
        // Duplicate merging is off, so identical messages each scroll separately; items scroll at
        // 1.2 times the base speed and are drawn by RoundBackgroundCacheStuffer with the proxy
        // below.
        mContext.setDanmakuStyle(0, 1.0f).setDuplicateMergingEnabled(false).setScrollSpeedFactor(1.2f)
                .setCacheStuffer(new RoundBackgroundCacheStuffer(this), mCacheStufferAdapter);
        if (mDanmakuView != null) {
            mDanmakuView.setCallback(new DrawHandler.Callback() {
                @Override
                public void updateTimer(DanmakuTimer timer) {
                }

                @Override
                public void drawingFinished() {
                }

                @Override
                public void danmakuShown(BaseDanmaku danmaku) {
                }

                @Override
                public void prepared() {
                    // Playback starts only once preparation completes, so items added before that
                    // are not drawn until then.
                    mDanmakuView.start();
                }
            });

            // prepare is called after setCallback so the prepared callback is already in place to
            // start the view.
            mDanmakuView.prepare(mParser, mContext);
            mDanmakuView.enableDanmakuDrawingCache(true);
        }
    }

    private BaseCacheStuffer.Proxy mCacheStufferAdapter = new BaseCacheStuffer.Proxy() {
        @Override
        public void prepareDrawing(final BaseDanmaku danmaku, boolean fromWorkerThread) {
        }

        @Override
        public void releaseResource(BaseDanmaku danmaku) {
            // 清理含有Span的text占用的资源
            if (danmaku.text instanceof Spanned) {
                // Spanned text set by addDanmaku is replaced with an empty string, so the released
                // item no longer holds the span; plain strings are left as they are.
                danmaku.text = "";
            }
        }
    };

    @Override
    public void setListener() {
        // Dismissed in both getData callbacks, success and failure alike.
        showLoadingDialog();
        tvChat.setOnClickListener(this);
        tvClose.setOnClickListener(this);
        setSelfListener();
    }

    @Override
    public void getData() {
        // Common parameters plus the room id are RSA-encrypted by RequestParams before posting.
        String url = UrlClass.newInstance().getTCLiveDetail();
        Map<String, Object> maps = RequestParams.fillCommonParamsMap(this);
        maps.put("id", groupId);
        Map<String, Object> paramsMap = RequestParams.encryptParamsRsa(maps);
        OKHttpUtils.getInstance().requestPost(url, paramsMap, new ResponseCallBack<LiveDetailResult>(this, LiveDetailResult.class) {
            @Override
            public void onFailure(int code) {
                dismissLoadingDialog();
            }

            @Override
            public void onSuccess(LiveDetailResult response) {
                dismissLoadingDialog();
                if (response == null) {
                    return;
                }
                if (response.isSuccess()) {
                    JsonTCLive live = response.data;
                    if (live == null) {
                        return;
                    }
                    if (TextUtils.equals(live.is_live, "0")) {
                        //直播已结束
                        showFinishDialog();
                        return;
                    }
                    // With mIsRefreshData set, only the subclass refresh hook runs, so IM login
                    // and the heartbeat are not restarted.
                    if (mIsRefreshData) {
                        refreshSelfData(live);
                    } else {
                        fillSelfData(live);
                        // Signature and room id must be stored before initIM, which logs in with
                        // them.
                        imUserSig = live.im_user_sin;
                        groupId = live.id;
                        initIM();
                        tvName.setText(live.nick_name);
                        // Glide is skipped once the activity is finishing or destroyed;
                        // isDestroyed exists only from API 17, so older devices check finishing
                        // alone.
                        if (!isFinishing() && (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !isDestroyed())) {
                            GlideUtils.loadUrlWithRoundZhanwei(context, ivHead, live.headface, R.drawable.head2);
                        }
                        // The null check keeps a single heartbeat even if this branch runs again.
                        if (mHeartBeatThread == null) {
                            mHeartBeatThread = new HeartBeatThread();
                            mHeartBeatThread.startHeartbeat();
                        }
                    }
                } else {
                    // Non-success responses show the server message; a null response or null data
                    // only closes the loading dialog.
                    showToast(response.msg);
                }
            }
        });
    }

    private void showFinishDialog() {
        // onClickRight finishes the activity; onClickLeft does nothing.
        DialogUtil.getInstance().showGlobalDialogWithTitle(this, false, "提示", "直播已结束", "", "确定", true, new DialogUtil.OnButtonListener() {
            @Override
            public void onClickRight() {
                finish();
            }

            @Override
            public void onClickLeft() {

            }
        });
    }

    private void initIM() {
        // The manager and its listener are created once; each retry reuses the same instance and
        // calls initialize again.
        if (mIMMessageMgr == null) {
            mIMMessageMgr = new IMMessageMgr(getApplicationContext());
            mIMMessageMgr.setIMMessageListener(this);
        }
        if (mIMMessageMgr != null) {
            mIMMessageMgr.initialize(imUserId, imUserSig, IM_SDK_APP_ID, new IMMessageMgr.Callback() {
                @Override
                public void onError(int code, String errInfo) {
                    Logger.e("[IM] 初始化失败[" + errInfo + ":" + code + "]");
                    // 失败后3秒重新初始化
                    mIMRetryHandler.postDelayed(mIMRetry, 3000);
                }

                @Override
                public void onSuccess(Object... args) {
                    Logger.i(String.format("[LiveRoom] 登录成功, userID {%s}, userName {%s} ", imUserId, imUserName));
                    // Guards against logout having set the manager to null before this callback
                    // arrives.
                    if (mIMMessageMgr != null) {
                        mIMMessageMgr.setSelfProfile(imUserName, imUserAvatar, new TIMCallBack() {
                            @Override
                            public void onError(int code, String desc) {
                                Logger.e("modifySelfProfile failed: " + code + " desc" + desc);
                                // A profile failure restarts the whole IM initialization
                                // 3 s later. imLoginSuc runs only after both login and profile
                                // update succeed.
                                mIMRetryHandler.postDelayed(mIMRetry, 3000);
                            }

                            @Override
                            public void onSuccess() {
                                Logger.e("modifySelfProfile success");
                                imLoginSuc();
                            }

                        });
                    }
                }
            });
        }
    }

    protected abstract void imLoginSuc();

    @Override
    public void onConnected() {
        Logger.i("[IM] online");
    }

    @Override
    public void onDisconnected() {
        Logger.e("[IM] offline");
    }

    @Override
    public void onGroupTextMessage(String groupId, String sender, String userName, String headPic, String text) {
        // Unlike custom messages, text messages are not filtered by isSelf, and each one goes both
        // to the chat list and to the danmaku overlay.
        addMessageItem(userName, userName + " : " + text, headPic, TextChatMsg.Aligment.LEFT);
        addDanmaku(text);
    }

    @Override
    public void onGroupCustomMessage(String groupId, String sender, String userName, String headPic, String message) {
        if (isSelf(sender)) {
            return;
        }
        // The name is joined to the message with no separator, and custom messages never become
        // danmaku.
        addMessageItem(userName, userName + message, headPic, TextChatMsg.Aligment.LEFT);
    }

    @Override
    public void onGroupDestroyed(String groupId) {
        Logger.i("[IM] 直播间解散");
        // A destroyed group reuses the ended-stream dialog, so confirming it finishes the
        // activity.
        showFinishDialog();
    }

    @Override
    public void onForceOffline() {
        Logger.i("IM 被强制下线[请确保不要多端登录]");
    }

    private boolean isSelf(String sender) {
        // TextUtils.equals treats two nulls as equal, so a null sender matches while imUserId is
        // still null.
        return TextUtils.equals(sender, imUserId);
    }

    /**
     * Failures are only logged and nothing is shown locally on success; onGroupCustomMessage skips
     * any custom message whose sender is this user.
     */
    protected void sendCustomMessage(String content){
        if (mIMMessageMgr != null) {
            mIMMessageMgr.sendGroupCustomMessage(imUserName, imUserAvatar, content, new IMMessageMgr.Callback() {
                @Override
                public void onError(int i, String s) {
                    Logger.e("[IM] 自定义消息发送失败[" + s + ":" + i + "]");
                }

                @Override
                public void onSuccess(Object... args) {

                }
            });
        }
    }

    /**
     * The text is added to the chat and danmaku only after IM reports success, labelled with a
     * fixed 我 prefix instead of the user name; failure shows a toast.
     */
    private void sendMessage(final String message) {
        if (mIMMessageMgr != null) {
            mIMMessageMgr.sendGroupTextMessage(imUserName, imUserAvatar, message, new IMMessageMgr.Callback() {
                @Override
                public void onError(int code, String errInfo) {
                    Logger.e("[IM] 消息发送失败[" + errInfo + ":" + code + "]");
                    showToast("发送消息失败");
                }

                @Override
                public void onSuccess(Object... args) {
                    addMessageItem(imUserName, "我" + " : " + message, imUserAvatar, TextChatMsg.Aligment.LEFT);
                    addDanmaku(message);
                }
            });
        }
    }

    private void addMessageItem(final String userName, final String message, final String userAvatar, final TextChatMsg.Aligment aligment) {
        // runOnUiThread runs the update at once on the UI thread or queues it there otherwise, so
        // IM callbacks can call this from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The list is made visible when a message arrives, in case the layout starts it
                // hidden.
                if (mChatListView.getVisibility() == View.GONE) {
                    mChatListView.setVisibility(View.VISIBLE);
                }
                mChatMsgList.add(new TextChatMsg(userName, "", message, userAvatar, aligment));
                // notifyDataSetChanged rebinds every row on each new message.
                mChatMsgAdapter.notifyDataSetChanged();
            }
        });
    }

    private void addDanmaku(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // While the overlay is hidden, messages are dropped rather than queued.
                if (!mDanmakuView.isShown()) {
                    return ;
                }
                BaseDanmaku danmaku = mContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
                if (danmaku == null || mDanmakuView == null) {
                    return ;
                }
                danmaku.textColor = Color.WHITE;
                danmaku.text = new SpannableString(message);
                danmaku.padding = mDanmakuPadding;
                danmaku.priority = 1;
                danmaku.isLive = true;
                // Scheduled 500 ms after the view's current time; for example a current time of
                // 12000 gives 12500.
                danmaku.setTime(mDanmakuView.getCurrentTime() + 500);
                // 16 scaled by display density; at a density of 3.0 the text size is 48 px.
                danmaku.textSize = 16 * (mParser.getDisplayer().getDensity());
                danmaku.textShadowColor = 0;
                danmaku.borderColor = 0;
                mDanmakuView.addDanmaku(danmaku);
                // A paused view is resumed so the new item gets drawn.
                if (mDanmakuView.isPaused()) {
                    mDanmakuView.resume();
                }
            }
        });
    }

    /**
     * The field is nulled so the send methods skip IM afterwards; a later initIM would create a
     * new manager.
     */
    protected void logout() {
        Logger.i("API -> logout");
        if (mIMMessageMgr != null) {
            mIMMessageMgr.setIMMessageListener(null);
            mIMMessageMgr.unInitialize();
            mIMMessageMgr = null;
        }
    }

    /**
     * Called on each heartbeat tick, just before mLiveDuaration is incremented.
     */
    protected abstract void runSecondsTask();

    //每秒执行一次 runSecondsTask 并累计直播时长
    protected class HeartBeatThread {
        private Handler handler;
        private HandlerThread handlerThread;

        public void startHeartbeat() {
            synchronized (this) {
                // Restarting first cancels pending ticks and quits any earlier thread, so only one
                // tick chain runs.
                if (handler != null && handler.getLooper() != null) {
                    handler.removeCallbacks(heartBeatRunnable);
                }
                if (handlerThread != null) {
                    handlerThread.quit();
                }
                handlerThread = new HandlerThread("HeartBeatThread");
                handlerThread.start();
                handler = new Handler(getMainLooper());
                // The first tick runs as soon as the main looper reaches it; each tick then
                // reposts itself 1000 ms later.
                handler.post(heartBeatRunnable);
            }
        }

        public void stopHeartbeat() {
            synchronized (this) {
                if (handler != null) {
                    handler.removeCallbacks(heartBeatRunnable);
                    // Nulling handler ends the chain: the runnable reads handler and returns when
                    // it is null.
                    handler = null;
                }
                if (handlerThread != null) {
                    handlerThread.quit();
                    handlerThread = null;
                }
            }
        }

        private Runnable heartBeatRunnable = new Runnable() {
            @Override
            public void run() {
                // Copied to a local so the null check and the repost use the same handler even if
                // stopHeartbeat clears the field in between.
                Handler handlerTemp = handler;
                if (null == handlerTemp) {
                    return;
                }
                runSecondsTask();
                // Counts completed ticks, about one per second; after 60 ticks it holds 60.
                mLiveDuaration++;
                handlerTemp.postDelayed(heartBeatRunnable, 1000);
            }
        };
    }

    private HeartBeatThread mHeartBeatThread;
    /**
     * Only incremented by the heartbeat; this class never resets it.
     */
    protected long mLiveDuaration;
    @Override
    protected void onResume() {
        super.onResume();

        if (mPusherView != null) {
            // The video view resumes here but pauses only in onStop, so it keeps running while the
            // activity is just partly covered.
            mPusherView.onResume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mPusherView != null) {
            mPusherView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        // The heartbeat stops first, so no later tick calls runSecondsTask after the views are
        // released.
        if (mHeartBeatThread != null) {
            mHeartBeatThread.stopHeartbeat();
        }
        if (mPusherView != null) {
            mPusherView.onDestroy();
            mPusherView = null;
        }
        if (mDanmakuView != null) {
            mDanmakuView.release();
        }
        // Cancels a pending IM retry; IM itself is uninitialized only through logout, which is not
        // called here.
        mIMRetryHandler.removeCallbacks(mIMRetry);

        super.onDestroy();
    }

    @Override
    protected boolean isLightStatusBar() {
        return false;
    }

    protected abstract void initSelfView();

    protected abstract void setSelfListener();

    //填充子Activity个人信息
    protected abstract void fillSelfData(JsonTCLive live);

    protected abstract void refreshSelfData(JsonTCLive live);

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Both buttons were registered in setListener; close goes through onBackPressed, so any
        // subclass back handling also applies.
        int i = view.getId();
        if (i == R.id.rtmproom_close_btn) {
            onBackPressed();

        } else if (i == R.id.rtmproom_chat_btn) {
            showInputMsgDialog();

        }
    }
}
