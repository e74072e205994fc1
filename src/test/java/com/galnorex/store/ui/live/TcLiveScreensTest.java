/*
 * Opens the live player, pusher, replay and prepare screens directly with the extras a list would
 * pass, as a member logged in by password. The tests check chat, end-of-live notices, replay
 * playback, beauty filters and the cover steps. logIn grants camera, audio and storage permissions
 * first, so no permission prompt stands between a screen and its content. tap asserts the view
 * exists, taps it and settles. open builds the intent with the intent_id and is_landscape extras.
 * close finishes whatever each test started.
 */
package com.galnorex.store.ui.live;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.galnorex.store.constants.ConstantValues;
import com.galnorex.store.host.ActivityHost;
import com.galnorex.store.host.Backend;
import com.galnorex.store.host.PhoneApps;
import com.galnorex.store.host.Screen;
import com.galnorex.store.ui.home.MainActivity;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The old live module's screens (their list fragment has no host), opened with the extras the
 * list passes, by the member logged in from the cart tab.
 */
@RunWith(RobolectricTestRunner.class)
public class TcLiveScreensTest {

    private ActivityHost host;

    @Before
    public void logIn() throws Exception {
        Backend.use();
        ConstantValues.isLogin = false;
        ConstantValues.openid = "";
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        host = new ActivityHost();
        host.startLoggedIn("13800000001", "abc12345");
        assertTrue(host.top() instanceof MainActivity);
    }

    @After
    public void close() {
        host.finishAll();
    }

    private void tap(String id) {
        View view = host.view(id, 1);
        assertNotNull("no " + id, view);
        Screen.tap(view);
        host.settle();
    }

    private String text(String id) {
        return ((TextView) host.view(id, 1)).getText().toString();
    }

    /**
     * The isMobile value is sent as the is_landscape extra. The tests pass "1" for the live
     * screens and "0" for the replay.
     */
    private void open(Class<?> screen, String id, String isMobile) {
        host.start(new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("intent_id", id).putExtra("is_landscape", isMobile));
    }

    @Test
    public void viewerChatsInTheRoomOfALiveOnAir() {
        open(LivePlayActivity.class, "501", "1");
        assertEquals("小明", text("tv_broader_name"));
        // The chat button opens the input. The viewer's own message must come back in the room
        // list marked 我 rather than with a nickname.
        tap("rtmproom_chat_btn");
        Screen.field(host.view("et_input_message", 1)).setText("你好主播");
        tap("btn_send");
        assertEquals("我 : 你好主播", text("rtc_room_chat_msg_msg_tv"));
        // The detail button must show the product attached to live 501.
        tap("rtmproom_detail_btn");
        assertEquals("便携榨汁杯", text("tv_title"));
    }

    @Test
    public void othersSeeTheViewersNameOnHisMessages() {
        open(LivePlayActivity.class, "501", "1");
        List<String> heard = new ArrayList<>();
        V2TIMSimpleMsgListener other = new V2TIMSimpleMsgListener() {
            @Override
            public void onRecvGroupTextMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, String text) {
                heard.add(sender.getNickName() + " : " + text);
            }
        };
        V2TIMManager im = V2TIMManager.getInstance();
        // The current IM login is saved, a second user logs in and registers the listener, and the
        // saved user logs back in. The message sent next therefore goes out as the viewer, and the
        // listener records how it arrives.
        String viewer = im.getLoginUser();
        im.login("another_viewer", "sig", null);
        im.addSimpleMsgListener(other);
        im.login(viewer, "sig", null);
        try {
            tap("rtmproom_chat_btn");
            Screen.field(host.view("et_input_message", 1)).setText("你好主播");
            tap("btn_send");
            // Exactly one message must arrive, labelled with the viewer's nickname instead of the
            // local 我 marker.
            assertEquals(Collections.singletonList("小明 : 你好主播"), heard);
        } finally {
            // The IM manager is a shared instance, so the listener is removed in finally;
            // otherwise it would keep recording during later tests.
            im.removeSimpleMsgListener(other);
        }
    }

    @Test
    public void theViewerIsToldWhenTheAnchorEndsTheLive() {
        open(LivePusherActivity.class, "501", "1");
        // The pusher for 501 is kept, then a player for the same live opens on top. Backing out of
        // the pusher and confirming ends the live while the player stays on top, and the player
        // must then show the ended notice.
        Activity pusher = host.top();
        open(LivePlayActivity.class, "501", "1");
        pusher.onBackPressed();
        host.settle();
        tap("btn_confirm");
        assertTrue(host.top() instanceof LivePlayActivity);
        assertEquals("直播已结束", text("tv_dialog_content"));
    }

    @Test
    public void replayPlaysTheRecordingOfTheEndedLive() {
        open(LiveReviewActivity.class, "502", "0");
        assertEquals("小明", text("tv_broader_name"));
        android.view.ViewGroup player = (android.view.ViewGroup) host.view("superVodPlayerView", 1);
        boolean playing = false;
        // Looks for any TextView child of the player reading 播放中, a newline, then the server URL
        // stored in the app's settings followed by /vod/10011766000000.mp4. If no server URL is
        // stored, the default "" leaves only the path. One match is enough.
        for (int i = 0; i < player.getChildCount(); i++) {
            playing |= player.getChildAt(i) instanceof TextView
                    && ((TextView) player.getChildAt(i)).getText().toString().equals("播放中\n" + RuntimeEnvironment.getApplication()
                    .getSharedPreferences(com.galnorex.store.http.UrlClass.SETTINGS, 0).getString(com.galnorex.store.http.UrlClass.KEY_SERVER_URL, "")
                    + "/vod/10011766000000.mp4");
        }
        assertTrue(playing);
    }

    @Test
    public void eachFilterOfTheBeautyPanelAppliesTheFilterOfItsName() {
        open(LivePusherActivity.class, "501", "1");
        tap("rtmproom_beauty_btn");
        // The filters are reached by opening the beauty panel and then its filter tab.
        tap("iv_face_filter");
        com.galnorex.store.view.BeautySettingPannel panel =
                (com.galnorex.store.view.BeautySettingPannel) host.view("pusher_beauty_pannel", 1);
        // picker positions 9 and 16 are 浪漫 and 日系
        assertTrue(shadowOf(panel.getFilterBitmapByIndex(9)).getDescription().endsWith("drawable/filter_langman"));
        assertTrue(shadowOf(panel.getFilterBitmapByIndex(16)).getDescription().endsWith("drawable/filter_rixi"));
    }

    @Test
    public void anchorLeavingAfterConfirmEndsTheLive() {
        open(LivePusherActivity.class, "501", "1");
        // Back on the pusher does not leave at once: a dialog asks first, and only its confirm
        // button ends the live and returns to MainActivity.
        host.back();
        assertEquals("当前正在直播，是否退出直播？", text("tv_dialog_content"));
        tap("btn_confirm");
        assertTrue(host.top() instanceof MainActivity);
        // Opening the player afterwards shows the end reached the live's shared state, not just
        // the pusher screen.
        open(LivePlayActivity.class, "501", "1");
        assertEquals("直播已结束", text("tv_dialog_content"));
    }

    @Test
    public void prepareAsksForTheTitleThenTheCover() {
        host.start(new Intent(RuntimeEnvironment.getApplication(), PusherPrepareActivity.class));
        // The first tap, with neither title nor cover set, gives only the title toast. The cover
        // toast comes only once a title is typed, so the title is checked first.
        tap("btn_live");
        assertTrue(host.log.contains("[toast] 请输入非空直播标题"));
        Screen.field(host.view("et_title", 1)).setText("周末户外");
        tap("btn_live");
        assertTrue(host.log.contains("[toast] 请设置封面"));
        // Tapping the cover area must offer the take-photo choice.
        tap("iv_bg");
        assertEquals("拍照", text("tv_take"));
    }

    @Test
    public void theFirstPhotoTakenIsCroppedForTheCover() throws Exception {
        PhoneApps.install();
        host.start(new Intent(RuntimeEnvironment.getApplication(), PusherPrepareActivity.class));
        tap("iv_bg");
        tap("tv_take");
        // tv_hint is expected gone once a cropped photo is set as the cover.
        assertTrue("the cropped photo shows", host.view("tv_hint", 1) == null);
    }

    @Test
    public void aCoverFromTheGalleryIsCroppedAndUploadedAndTheLiveStartsWithItsChat() throws Exception {
        PhoneApps.install(0xff5b8def);
        // the member's live 501 is on air: its anchor ends it first
        open(LivePusherActivity.class, "501", "1");
        host.back();
        tap("btn_confirm");
        // With 501 ended, a new live is prepared from a title and a gallery image. The image is
        // picked through id_item_image and its crop is submitted with btn_submit.
        host.start(new Intent(RuntimeEnvironment.getApplication(), PusherPrepareActivity.class));
        Screen.field(host.view("et_title", 1)).setText("周末户外");
        tap("iv_bg");
        tap("tv_choose");
        host.click(host.view("id_item_image", 1));
        tap("btn_submit");
        assertTrue("the cropped cover shows", host.view("tv_hint", 1) == null);
        tap("btn_live");
        assertTrue(host.top() instanceof LivePusherActivity);
        // The pusher must carry an id other than 501, showing a new live was created rather than
        // the old one resumed.
        assertNotEquals("a new live", "501", host.top().getIntent().getStringExtra("intent_id"));
        tap("rtmproom_chat_btn");
        Screen.field(host.view("et_input_message", 1)).setText("大家好");
        tap("btn_send");
        // The anchor's own message shows with the same local 我 marker as a viewer's.
        assertEquals("我 : 大家好", text("rtc_room_chat_msg_msg_tv"));
    }
}
