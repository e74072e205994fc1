/*
 * Tests how live-shop replies from the stub server parse into the entity classes through
 * ResultManager.resolveEntity, the same path the live controllers use. Before each test the store
 * id is 1451 and the ticket is empty, so each test starts logged out. post adds name/value pairs
 * to the common parameters, sends them through OKHttpUtils and waits for the callback. first keeps
 * the first parsed entity, or null when the reply does not resolve. signIn creates the WeChat
 * user, logs in and stores the ticket in ConstantValues.ticket; the room-detail test depends on
 * that for its subscribe and view counts.
 */
package com.galnorex.store.ui.newlive;

import com.galnorex.store.constants.ConstantValues;
import com.galnorex.store.host.Backend;
import com.galnorex.store.http.OKHttpUtils;
import com.galnorex.store.http.RequestParams;
import com.galnorex.store.http.ResponseCallBack;
import com.galnorex.store.ui.newlive.entity.LiveDetail;
import com.galnorex.store.ui.newlive.entity.LiveList;
import com.galnorex.store.ui.newlive.entity.LoginVo;
import com.galnorex.store.ui.newlive.util.ResultManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The live-shop replies, read the way the live controllers read them (ResultManager into the
 * entities), from the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveShopRepliesTest {

    @Before
    public void pointAtStubServer() throws Exception {
        Backend.use();
        // These are process-wide statics, so they are reset here; otherwise a ticket or store id
        // from an earlier test would leak into this one.
        ConstantValues.StoreId = "1451";
        ConstantValues.ticket = "";
    }

    /** Posts the common parameters plus the given pairs; returns the reply text. */
    private static String post(String url, String... pairs) throws Exception {
        Map<String, Object> params = RequestParams.getCommonMap();
        // pairs is read two at a time as name then value, so it must have even length; an odd
        // count throws at pairs[i + 1].
        for (int i = 0; i < pairs.length; i += 2) {
            params.put(pairs[i], pairs[i + 1]);
        }
        AtomicReference<String> reply = new AtomicReference<>();
        OKHttpUtils.getInstance().requestPost(url, params, new ResponseCallBack<String>() {
            @Override
            public void onSuccess(String json) {
                reply.set(json);
            }

            @Override
            public void onFailure(int code) {
                // A failure still sets a non-null text, so the wait below ends rather than
                // hanging.
                reply.set("failed " + code);
            }
        });
        // Backend.await blocks until the asynchronous callback has stored a reply.
        Backend.await(() -> reply.get() != null);
        return reply.get();
    }

    private static <T> T first(Class<T> type, String json) {
        List<T> list = new ResultManager<T>().resolveEntity(type, json, "");
        // A null list means the reply did not parse; an empty but non-null list would throw on
        // get(0).
        return list == null ? null : list.get(0);
    }

    /** create_user then LOGIN, as the WeChat sign-in does; the ticket then names the user. */
    private static void signIn(String openid) throws Exception {
        // The user must exist before LOGIN; the first test shows LOGIN for an openid that was
        // never created resolves to null.
        post(ServiceUrlManager.create_user, "store_id", "1451", "openid", openid, "nickname", "小红");
        LoginVo login = first(LoginVo.class, post(ServiceUrlManager.LOGIN, "openid", openid, "store_id", "1451",
                "platform", "android", "apptype", "1"));
        // If LOGIN did not resolve, login is null and this line throws, failing the calling test.
        ConstantValues.ticket = login.getTicket();
    }

    @Test
    public void weChatUserGetsATicketOnlyAfterBeingCreated() throws Exception {
        assertNull(first(LoginVo.class, post(ServiceUrlManager.LOGIN, "openid", "openid_never_created")));
        signIn("openid_replies_1");
        assertFalse(ConstantValues.ticket.isEmpty());
    }

    @Test
    public void liveListPagesAndAnUnknownStoreIsRedirected() throws Exception {
        // Page 1 of store 1451 holds three rooms and no next page, so page 2 below is empty.
        LiveList page = first(LiveList.class, post(ServiceUrlManager.get_live_list, "store_id", "1451", "page", "1", "keys", ""));
        assertEquals(3, page.getList().size());
        assertFalse(page.isNext_page());
        assertEquals("1001", page.getList().get(0).getId());
        assertEquals(1, page.getList().get(0).getStatus());
        assertEquals(0, first(LiveList.class, post(ServiceUrlManager.get_live_list, "store_id", "1451", "page", "2", "keys", "")).getList().size());

        // An unknown store's reply resolves to null, and the test expects reading it to set
        // StoreId back to 1451.
        ConstantValues.StoreId = "0";
        assertNull(first(LiveList.class, post(ServiceUrlManager.get_live_list, "store_id", "0", "page", "1", "keys", "")));
        assertEquals("1451", ConstantValues.StoreId);
    }

    @Test
    public void roomDetailFollowsTheViewer() throws Exception {
        signIn("openid_replies_2");
        LiveDetail detail = first(LiveDetail.class, post(ServiceUrlManager.get_live_info, "store_id", "1451", "live_id", "1001"));
        // Status "1" is a room that is live and has a pull URL. Status "0" (the preview below) has
        // none.
        assertEquals("1", detail.getStatus());
        assertNotNull(detail.getPull_url_arr().getFlv_url());
        assertEquals(0, detail.getSubscribe());
        // The view count is read before subscribing so the second fetch can show the same viewer
        // is not counted twice.
        int views = Integer.parseInt(detail.getView_num());

        // The anchor id comes from the detail just fetched; status 1 subscribes, and the next
        // get_live_info reports subscribe as 1.
        post(ServiceUrlManager.subscribe_anchor, "live_id", "1001", "anchor_id", detail.getAnchor_id(), "status", "1");
        detail = first(LiveDetail.class, post(ServiceUrlManager.get_live_info, "store_id", "1451", "live_id", "1001"));
        assertEquals(1, detail.getSubscribe());
        // the same viewer entering again is counted once
        assertEquals(views, Integer.parseInt(detail.getView_num()));

        // The not-yet-started room uses get_live_detail. Its start time is expected as a
        // "yyyy-MM-dd HH:mm" text.
        LiveDetail preview = first(LiveDetail.class, post(ServiceUrlManager.get_live_detail, "store_id", "1451", "live_id", "1002"));
        assertEquals("0", preview.getStatus());
        assertNull(preview.getPull_url_arr());
        assertTrue(preview.getStart_time().matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}"));
    }
}
