/*
 * Shows a full-screen settings popup for a live push session and forwards each choice to an
 * IPushSetting listener given at construction. The constructor inflates the layout, looks up every
 * control and wires the click listeners, and after that all work happens inside those listeners.
 * The five definition buttons act as a single-choice group: the chosen one is painted menu_blue
 * and the rest white. The VBA and mute rows are toggles whose state is kept in showVBA and ifMute
 * and flipped before it is reported. A null listener is allowed, and then clicks only change
 * colors and fields.
 */
package com.galnorex.store.ui.newpushlive.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galnorex.store.R;

public class LivePushSettingWindow extends PopupWindow {
    private View btn_push_setting_close;
    private LinearLayout ll_setting_definition;
    /**
     * These are the definition choices; every handler repaints all five of them, so after any
     * click exactly one is menu_blue.
     */
    private TextView btn_push_auto_fit, btn_push_standard, btn_push_high, btn_push_super, btn_push_ultra;

    private LinearLayout btn_push_setting_vba;
    private ImageView iv_push_setting_vba;
    private TextView tv_push_setting_vba;

    private LinearLayout btn_push_setting_mute;
    private ImageView iv_push_setting_mute;
    private TextView tv_push_setting_mute;

    private LinearLayout btn_push_setting_definition;
    private ImageView iv_push_setting_definition;
    private TextView tv_push_setting_definition;

    /**
     * Kept for resource lookups; the handlers actually capture the final parameter of initView,
     * which is the same Activity.
     */
    private Activity context;
    private IPushSetting iPushSetting;

    /**
     * Starts true and is flipped on each VBA click before the new value is sent; the row's
     * starting colors come from the layout, not from this field.
     */
    private boolean showVBA = true;//是否显示动态码率
    /**
     * Starts false, and each mute click flips it first, so the first click reports mute(true).
     */
    private boolean ifMute = false;//Mute
    /**
     * True only after the auto-fit button and false after any of the other four; it is the
     * argument of every definition callback.
     */
    private boolean auto_fit = true;//画质是否为自适应

    private static final String TAG = "直播中---设置:";//日志tag

    /**
     * Builds and wires the whole view at once, so the popup is ready to show as soon as it is
     * constructed; iPushSetting may be null.
     */
    public LivePushSettingWindow(Activity context, IPushSetting iPushSetting) {
        this.context = context;
        this.iPushSetting = iPushSetting;
        initView(context);
    }

    private void initView(final Activity context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.popuwin_live_push_setting, null);
        setContentView(view);

        // Focusable lets the back key close the popup, but onDismiss is called only from the close
        // button, so that path never reaches the listener.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        // An alpha-0 ColorDrawable makes the window background transparent, so only the inflated
        // layout shows.
        setBackgroundDrawable(new ColorDrawable(0x0000));

        //后退
        btn_push_setting_close = view.findViewById(R.id.btn_push_setting_close);

        //画质设置
        ll_setting_definition = view.findViewById(R.id.ll_setting_definition);

        //自适应
        btn_push_auto_fit = view.findViewById(R.id.btn_push_auto_fit);
        //标清
        btn_push_standard = view.findViewById(R.id.btn_push_standard);
        //高清
        btn_push_high = view.findViewById(R.id.btn_push_high);
        //超清
        btn_push_super = view.findViewById(R.id.btn_push_super);
        //蓝光
        btn_push_ultra = view.findViewById(R.id.btn_push_ultra);

        //动态码率
        btn_push_setting_vba = view.findViewById(R.id.btn_push_setting_vba);
        iv_push_setting_vba = view.findViewById(R.id.iv_push_setting_vba);
        tv_push_setting_vba = view.findViewById(R.id.tv_push_setting_vba);

        //静音
        btn_push_setting_mute = view.findViewById(R.id.btn_push_setting_mute);
        iv_push_setting_mute = view.findViewById(R.id.iv_push_setting_mute);
        tv_push_setting_mute = view.findViewById(R.id.tv_push_setting_mute);

        //画质设置
        btn_push_setting_definition = view.findViewById(R.id.btn_push_setting_definition);
        iv_push_setting_definition = view.findViewById(R.id.iv_push_setting_definition);
        tv_push_setting_definition = view.findViewById(R.id.tv_push_setting_definition);

        //后退
        btn_push_setting_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is told first and then the popup closes itself; with a null
                // listener it just closes.
                if (null != iPushSetting) {
                    iPushSetting.onDismiss();
                }
                dismiss();
            }
        });

        //自适应
        btn_push_auto_fit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each definition handler repaints all five buttons instead of tracking the
                // previous choice, so the highlight is correct whatever was chosen before; adding
                // a level means adding a line to every handler.
                btn_push_auto_fit.setTextColor(context.getResources().getColor(R.color.menu_blue));
                btn_push_standard.setTextColor(context.getResources().getColor(R.color.white));
                btn_push_high.setTextColor(context.getResources().getColor(R.color.white));
                btn_push_super.setTextColor(context.getResources().getColor(R.color.white));
                btn_push_ultra.setTextColor(context.getResources().getColor(R.color.white));
                auto_fit = true;
                if (null != iPushSetting) {
                    // Auto-fit is reported through onHigh with true, the same method the high
                    // button calls with false, so the receiver tells the two apart only by this
                    // flag.
                    iPushSetting.onHigh(auto_fit);
                }
            }
        });

        //标清
        btn_push_standard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_push_auto_fit.setTextColor(context.getResources().getColor(R.color.white));
                btn_push_standard.setTextColor(context.getResources().getColor(R.color.menu_blue));
                btn_push_high.setTextColor(context.getResources().getColor(R.color.white));
                btn_push_super.setTextColor(context.getResources().getColor(R.color.white));
                btn_push_ultra.setTextColor(context.getResources().getColor(R.color.white));
                // Any fixed level clears auto_fit, so this callback and the next three always
                // receive false.
                auto_fit = false;
                if (null != iPushSetting) {
                    iPushSetting.onStandard(auto_fit);
                }
            }
        });

        //高清
        btn_push_high.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_push_auto_fit.setTextColor(context.getResources().getColor(R.color.white));
                btn_push_standard.setTextColor(context.getResources().getColor(R.color.white));
                btn_push_high.setTextColor(context.getResources().getColor(R.color.menu_blue));
                btn_push_super.setTextColor(context.getResources().getColor(R.color.white));
                btn_push_ultra.setTextColor(context.getResources().getColor(R.color.white));
                auto_fit = false;
                if (null != iPushSetting) {
                    iPushSetting.onHigh(auto_fit);
                }
            }
        });

        //超清
        btn_push_super.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_push_auto_fit.setTextColor(context.getResources().getColor(R.color.white));
                btn_push_standard.setTextColor(context.getResources().getColor(R.color.white));
                btn_push_high.setTextColor(context.getResources().getColor(R.color.white));
                btn_push_super.setTextColor(context.getResources().getColor(R.color.menu_blue));
                btn_push_ultra.setTextColor(context.getResources().getColor(R.color.white));
                auto_fit = false;
                if (null != iPushSetting) {
                    iPushSetting.onSuper(auto_fit);
                }
            }
        });

        //蓝光
        btn_push_ultra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_push_auto_fit.setTextColor(context.getResources().getColor(R.color.white));
                btn_push_standard.setTextColor(context.getResources().getColor(R.color.white));
                btn_push_high.setTextColor(context.getResources().getColor(R.color.white));
                btn_push_super.setTextColor(context.getResources().getColor(R.color.white));
                btn_push_ultra.setTextColor(context.getResources().getColor(R.color.menu_blue));
                auto_fit = false;
                if (null != iPushSetting) {
                    iPushSetting.onUltra(auto_fit);
                }
            }
        });

        //动态码率
        btn_push_setting_vba.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current value picks the colors for the new state: for example, showVBA true
                // paints the row white and stores false, and false is what showVBA receives.
                if (showVBA) {
                    iv_push_setting_vba.setColorFilter(context.getResources().getColor(R.color.white));
                    tv_push_setting_vba.setTextColor(context.getResources().getColor(R.color.white));
                    showVBA = false;
                } else {
                    iv_push_setting_vba.setColorFilter(context.getResources().getColor(R.color.menu_blue));
                    tv_push_setting_vba.setTextColor(context.getResources().getColor(R.color.menu_blue));
                    showVBA = true;
                }

                if (null != iPushSetting) {
                    iPushSetting.showVBA(showVBA);
                }
            }
        });

        //静音
        btn_push_setting_mute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same flip as VBA: from ifMute false the row turns menu_blue, ifMute
                // becomes true, and mute(true) is sent.
                if (ifMute) {//已静音
                    iv_push_setting_mute.setColorFilter(context.getResources().getColor(R.color.white));
                    tv_push_setting_mute.setTextColor(context.getResources().getColor(R.color.white));
                    ifMute = false;
                } else {//没有静音
                    iv_push_setting_mute.setColorFilter(context.getResources().getColor(R.color.menu_blue));
                    tv_push_setting_mute.setTextColor(context.getResources().getColor(R.color.menu_blue));
                    ifMute = true;
                }

                if (null != iPushSetting) {
                    iPushSetting.mute(ifMute);
                }
            }
        });

        //画质设置
        btn_push_setting_definition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only GONE counts as hidden, so any other visibility collapses the list to GONE;
                // this row just shows or hides the level list and tints itself, and nothing goes
                // to the listener.
                if (ll_setting_definition.getVisibility() == View.GONE) {
                    ll_setting_definition.setVisibility(View.VISIBLE);
                    iv_push_setting_definition.setColorFilter(context.getResources().getColor(R.color.menu_blue));
                    tv_push_setting_definition.setTextColor(context.getResources().getColor(R.color.menu_blue));
                } else {
                    ll_setting_definition.setVisibility(View.GONE);
                    iv_push_setting_definition.setColorFilter(context.getResources().getColor(R.color.white));
                    tv_push_setting_definition.setTextColor(context.getResources().getColor(R.color.white));
                }
            }
        });
    }

    /**
     * Receives calls from the settings popup. Each definition and toggle call happens on its
     * click, after the popup has already updated its own colors and fields.
     */
    public interface IPushSetting {
        void onDismiss();//关闭当前界面

        void onHigh(boolean auto_fit);//选择了高清

        void onStandard(boolean auto_fit);//选择了标清

        void mute(boolean ifMute);//是否静音

        void showVBA(boolean showVBA);//是否显示动态码率

        void onSuper(boolean auto_fit);//超清

        void onUltra(boolean auto_fit);//蓝光
    }
}
