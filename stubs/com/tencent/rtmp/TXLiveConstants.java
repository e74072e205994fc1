/*
 * Stand-in for Tencent LiteAV's TXLiveConstants (com.tencent.rtmp): the player event codes, event
 * bundle keys and pusher quality levels the app names. The event codes match the raw codes the app
 * also writes for the same events (LivePlayActivity: -2301 connection lost, 2004 dismisses the loading spinner,
 * 2006 playback ended).
 */
package com.tencent.rtmp;

public class TXLiveConstants {

    /** Connection to the stream lost. */
    public static final int PLAY_ERR_NET_DISCONNECT = -2301;
    /** Playback began. */
    public static final int PLAY_EVT_PLAY_BEGIN = 2004;
    /** Playback position changed; the bundle holds EVT_PLAY_PROGRESS and EVT_PLAY_DURATION. */
    public static final int PLAY_EVT_PLAY_PROGRESS = 2005;
    /** Playback reached the end. */
    public static final int PLAY_EVT_PLAY_END = 2006;

    /** Bundle key: position in seconds. */
    public static final String EVT_PLAY_PROGRESS = "EVT_PLAY_PROGRESS";
    /** Bundle key: length in seconds. */
    public static final String EVT_PLAY_DURATION = "EVT_PLAY_DURATION";

    /** Pusher video quality levels, for TXLivePusher.setVideoQuality. */
    public static final int VIDEO_QUALITY_STANDARD_DEFINITION = 1;
    public static final int VIDEO_QUALITY_HIGH_DEFINITION = 2;
    public static final int VIDEO_QUALITY_SUPER_DEFINITION = 3;
    public static final int VIDEO_QUALITY_ULTRA_DEFINITION = 7;
}
