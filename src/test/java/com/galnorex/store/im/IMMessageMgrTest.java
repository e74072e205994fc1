/*
 * Tests IMMessageMgr by having two users send each other group chat messages. Each user gets its
 * own manager and a Room listener that records what arrives. Every SDK or manager callback writes
 * its outcome into an AtomicReference, and Backend.await polls until that value is set. The first
 * test has the anchor log in and create the group. The viewer then sets a profile, joins, and
 * sends one text and one custom message, which must reach only the anchor's Room. The second test
 * checks that sending fails before a join and again after a quit.
 */
package com.galnorex.store.im;

import com.galnorex.store.host.Backend;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class IMMessageMgrTest {

    /** The chat of one room's screen. */
    static class Room implements IMMessageMgr.IMMessageListener {
        /**
         * Each arriving message adds one string, in arrival order, so a test can compare whole
         * messages with index 0, 1 and so on.
         */
        final List<String> lines = new ArrayList<>();
        /**
         * Set by onConnected and cleared by onDisconnected, so a test can check the login took
         * effect on the listener side.
         */
        boolean connected;

        @Override
        public void onConnected() {
            connected = true;
        }

        @Override
        public void onDisconnected() {
            connected = false;
        }

        @Override
        public void onGroupTextMessage(String groupId, String sender, String userName, String headPic, String text) {
            // Every field of a text message goes into the line, joined by "|", so one equality
            // checks group, sender id, name, picture and text together.
            lines.add(groupId + "|" + sender + "|" + userName + "|" + headPic + "|" + text);
        }

        @Override
        public void onGroupCustomMessage(String groupId, String sender, String userName, String headPic, String message) {
            // Custom lines start with "custom" and leave out the sender id and picture, so these
            // lines never equal a text line.
            lines.add("custom|" + groupId + "|" + userName + "|" + message);
        }

        @Override
        public void onGroupDestroyed(String groupId) {
        }

        @Override
        public void onForceOffline() {
        }
    }

    /** A callback that keeps its result: "ok" or the error code. */
    private static IMMessageMgr.Callback into(AtomicReference<String> result) {
        // Turns the manager's callback into one string: "ok" on success, else the error code in
        // decimal, so each result can be checked with a single equality against "ok".
        return new IMMessageMgr.Callback() {
            @Override
            public void onError(int code, String errInfo) {
                result.set(String.valueOf(code));
            }

            @Override
            public void onSuccess(Object... args) {
                result.set("ok");
            }
        };
    }

    /**
     * Returns the first value a callback stores; tests that expect "ok" fail on any stored error
     * code.
     */
    private static String await(AtomicReference<String> result) throws Exception {
        Backend.await(() -> result.get() != null);
        return result.get();
    }

    private static IMMessageMgr logIn(String userId, Room room) throws Exception {
        // A new manager for each user, so the anchor and the viewer each keep their own login and
        // listener.
        IMMessageMgr mgr = new IMMessageMgr(RuntimeEnvironment.getApplication());
        // The listener is set before initialize so that onConnected, if the login raises it,
        // already reaches the Room.
        mgr.setIMMessageListener(room);
        AtomicReference<String> login = new AtomicReference<>();
        // The signature is derived from the user id, for example "sig-anchor-7" for "anchor-7".
        mgr.initialize(userId, "sig-" + userId, 0, into(login));
        assertEquals("ok", await(login));
        return mgr;
    }

    private static void createRoom(String groupId) throws Exception {
        AtomicReference<String> created = new AtomicReference<>();
        // Creates the group through the SDK singleton with the given id as both its id and its
        // name.
        V2TIMManager.getInstance().createGroup("AVChatRoom", groupId, groupId, new V2TIMValueCallback<String>() {
            @Override
            public void onSuccess(String id) {
                created.set(id);
            }

            @Override
            public void onError(int code, String desc) {
                created.set(String.valueOf(code));
            }
        });
        // On success the SDK hands back the group id, which must equal the one asked for; on
        // failure the stored error code makes this check fail.
        assertEquals(groupId, await(created));
    }

    @Test
    public void aViewersMessagesReachTheAnchorsRoomWithTheViewersProfile() throws Exception {
        Room anchorRoom = new Room();
        IMMessageMgr anchor = logIn("anchor-7", anchorRoom);
        assertTrue(anchorRoom.connected);
        createRoom("room-7");

        Room viewerRoom = new Room();
        IMMessageMgr viewer = logIn("viewer-7", viewerRoom);
        AtomicReference<String> profile = new AtomicReference<>();
        viewer.setSelfProfile("小红", "http://face/7", new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                profile.set(String.valueOf(code));
            }

            @Override
            public void onSuccess() {
                profile.set("ok");
            }
        });
        // The profile is set before joining and sending, and the test then expects the same name
        // and picture on the anchor's side.
        assertEquals("ok", await(profile));
        AtomicReference<String> joined = new AtomicReference<>();
        viewer.jionGroup("room-7", into(joined));
        assertEquals("ok", await(joined));

        AtomicReference<String> sent = new AtomicReference<>();
        viewer.sendGroupTextMessage("小红", "http://face/7", "主播好", into(sent));
        assertEquals("ok", await(sent));
        AtomicReference<String> notice = new AtomicReference<>();
        viewer.sendGroupCustomMessage("小红", "http://face/7", "进入了直播间", into(notice));
        assertEquals("ok", await(notice));
        // Waits until both messages have reached the anchor, then checks their order: the text
        // first, then the custom notice, as they were sent.
        Backend.await(() -> anchorRoom.lines.size() == 2);

        assertEquals("room-7|viewer-7|小红|http://face/7|主播好", anchorRoom.lines.get(0));
        assertEquals("custom|room-7|小红|进入了直播间", anchorRoom.lines.get(1));
        // The viewer's own Room must stay empty, so the manager must not pass a user's own
        // messages back to that user's listener.
        assertTrue("nobody hears his own messages", viewerRoom.lines.isEmpty());
        // Both managers are uninitialized so that their logins don't carry over into the next
        // test.
        viewer.unInitialize();
        anchor.unInitialize();
    }

    @Test
    public void withoutARoomNothingCanBeSentAndAfterQuittingNoneIsLeft() throws Exception {
        IMMessageMgr viewer = logIn("viewer-8", new Room());
        AtomicReference<String> sent = new AtomicReference<>();
        // No group has been joined yet, so any result other than "ok" passes here, whatever the
        // code.
        viewer.sendGroupTextMessage("小蓝", "", "有人吗", into(sent));
        assertTrue(!"ok".equals(await(sent)));

        createRoom("room-8");
        AtomicReference<String> joined = new AtomicReference<>();
        viewer.jionGroup("room-8", into(joined));
        assertEquals("ok", await(joined));
        AtomicReference<String> quit = new AtomicReference<>();
        viewer.quitGroup("room-8", into(quit));
        assertEquals("ok", await(quit));
        AtomicReference<String> after = new AtomicReference<>();
        // After the quit the same send must fail again, so the manager must not keep sending into
        // a group it has left.
        viewer.sendGroupTextMessage("小蓝", "", "再见", into(after));
        assertTrue(!"ok".equals(await(after)));
        viewer.unInitialize();
    }
}
