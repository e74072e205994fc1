/*
 * Builds a Chinese status text for a live stream push from a network-status Bundle and an event
 * Bundle. The only state that affects the text across calls is a smoothed audio cache value that
 * picks the signal-quality line. The same instance therefore has to be reused across status
 * updates for the smoothing to work.
 */
package com.galnorex.store.ui.newpushlive.util;

import android.os.Bundle;

public class LiveLog {
    //编码器类型
    private static final int ENCODER_HARD = 1;
    private static final int ENCODER_SOFT = 2;
    //推送事件
    public static final int CHECK_RTMP_URL_OK = 999;//验证rtmp-url合法性ok
    public static final int CHECK_RTMP_URL_FAIL = 998;//验证rtmp-url合法性bad
    public static final int PUSH_EVT_CONNECT_SUCC = 1001; //已经连接推流服务器
    public static final int PUSH_EVT_PUSH_BEGIN = 1002; //已经与服务器握手完毕,开始推流
    public static final int PUSH_EVT_OPEN_CAMERA_SUCC = 1003; //打开摄像头成功
    public static final int PUSH_EVT_START_VIDEO_ENCODER = 1008;//编码器启动成功
    public static final int PUSH_WARNING_NET_BUSY = 1101; //网络状况不佳
    public static final int PUSH_WARNING_DNS_FAIL = 3001; //DNS 解析失败
    public static final int PUSH_WARNING_SEVER_CONN_FAIL = 3002; //服务器连接失败
    public static final int PUSH_WARNING_SHAKE_FAIL = 3003; //与服务器握手失败
    public static final int PUSH_WARNING_SERVER_DISCONNECT = 3004; //服务器主动断开
    public static final int PUSH_WARNING_READ_WRITE_FAIL = 3005;//网络通信过程中的读写失败
    private String mStep4Text = "";
    private int mCurrentSuccessStep = 0;
    private boolean mDisableLog = false;

    /**
     * Running average of AUDIO_CACHE. Zero means no sample yet, so the next reading is taken as it
     * is.
     */
    private int que_denoising;

    /**
     * 网络信息集合
     *
     * @param netStatus  状态Bundle
     * @param eventBundle 事件
     * @param event 状态号
     * @return 日志文本
     */
    public String setLogText(Bundle netStatus, Bundle eventBundle, int event){
        String st = "";

        // Events 2011 and 2012 always yield an empty string.
        if (event != 2011 && event != 2012) {
            if (netStatus != null) {
                int videoBitrate = netStatus.getInt("VIDEO_BITRATE");
                int audioBitrate = netStatus.getInt("AUDIO_BITRATE");
                int netSpeed = netStatus.getInt("NET_SPEED");
                st += String.format("编码码率：%skpbs", videoBitrate + audioBitrate) + "\n";
                st += String.format("上传网速：%skpbs", netSpeed) + "\n";
                int fps = netStatus.getInt("VIDEO_FPS");
                int gop = netStatus.getInt("VIDEO_GOP");
                st += String.format("FPS：%s  GOP：%ss", fps, gop) + "\n";
                // Frames per GOP: for example, 15 fps and a 2 s GOP give 30, which scales the
                // quality thresholds below.
                int fpsGOP = gop * fps;
                int cache = netStatus.getInt("AUDIO_CACHE");
                //音频缓存做平滑处理，新值占四分之一
                if (que_denoising == 0) {
                    que_denoising = cache;
                } else {
                    // The new value counts for a quarter. For example, an old average of 8 and a
                    // new cache of 4 give 4/4 + 8*3/4 = 7, truncated to int.
                    que_denoising = (int) (cache * 1.0F / 4.0F + que_denoising * 3.0F / 4.0F);
                }
                // With fpsGOP 30 the bands are: 0 to 2 good, above 3 up to 12 fair, up to 18 poor,
                // and above 18 very poor. An average of exactly 3, or a negative one, adds no
                // line. If fpsGOP is 0, anything above 3 reaches only the last branch.
                if (que_denoising >= 0 && que_denoising < 3) {
                    st += "信号很好\n";
                } else if (que_denoising > 3 && que_denoising <= fpsGOP * 0.2) {
                    st += "信号一般\n";
                } else if (que_denoising > fpsGOP * 0.2 && que_denoising <= fpsGOP * 0.4) {
                    st += "信号一般\n";
                } else if (que_denoising > fpsGOP * 0.4 && que_denoising <= fpsGOP * 0.6) {
                    st += "信号较差\n";
                } else if (que_denoising > fpsGOP * 0.6 && que_denoising <= fpsGOP * 0.8) {
                    st += "信号很差\n";
                } else if (que_denoising > fpsGOP * 0.8) {
                    st += "信号很差\n";
                }
            }
            if (eventBundle != null) {
                String EventMsg = eventBundle.getString("EVT_MSG");
                // Event lines are added only when the bundle carries a non-empty EVT_MSG. The
                // message itself is not shown; only a fixed label for each event code is. Codes
                // without a case, including all the 300x warnings, add nothing.
                if (EventMsg != null && !EventMsg.isEmpty()) {
                    switch (event) {
                        case CHECK_RTMP_URL_OK:
                            st += "检查地址合法性ok\n";
                            break;
                        case CHECK_RTMP_URL_FAIL:
                            st += "检查地址合法性bad\n";
                            break;
                        case PUSH_EVT_CONNECT_SUCC:
                            st += "已经连接推流服务器\n";
                            break;
                        case PUSH_EVT_OPEN_CAMERA_SUCC:
                            st += "打开摄像头成功\n";
                            break;
                        case PUSH_EVT_PUSH_BEGIN:
                            st += "已经与服务器握手完毕,开始推流\n";
                            break;
                        case PUSH_EVT_START_VIDEO_ENCODER:
                            // Only EVT_PARAM1 equal to ENCODER_HARD is reported as hardware
                            // encoding; any other value is reported as software.
                            int encoderType = eventBundle.getInt("EVT_PARAM1");
                            if (encoderType == ENCODER_HARD) {
                                // Only the hardware branch also keeps the line in mStep4Text.
                                mStep4Text = String.format("阶段四：编码器正常启动[%s]", "硬编");
                                st += String.format("阶段四：编码器正常启动[%s]", "硬编") + "\n";
                            } else {
                                st += String.format("阶段四：编码器正常启动[%s]", "软编") + "\n";
                            }
                            break;
                        case PUSH_WARNING_NET_BUSY:
                            st += "网络状况不佳\n";
                            break;
                    }
                }
            }
        }
        return st;
    }

}
