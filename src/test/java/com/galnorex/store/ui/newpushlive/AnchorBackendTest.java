/*
 * Exercises the anchor API of the stub back end through the app's own HTTP client and entity
 * parser. Before each test it logs in as the anchor and stores the returned ticket in Constant,
 * where later requests take it from. post turns the client's callback into a blocking call, params
 * builds the form fields from key and value pairs, and entity parses a reply with ResultManager
 * into its first entity. Tests create lives, start them, set products and recordings, and read the
 * resulting lists. One test watches the heartbeat count on the server.
 */
package com.galnorex.store.ui.newpushlive;

import com.galnorex.store.host.Backend;
import com.galnorex.store.http.OKHttpUtils;
import com.galnorex.store.http.RequestParams;
import com.galnorex.store.http.ResponseCallBack;
import com.galnorex.store.ui.newlive.util.ResultManager;
import com.galnorex.store.ui.newpushlive.entiy.live.LiveDetailBean;
import com.galnorex.store.ui.newpushlive.entiy.live.LiveList;
import com.galnorex.store.ui.newpushlive.entiy.live.LiveProList;
import com.galnorex.store.ui.newpushlive.entiy.live.LiveTag;
import com.galnorex.store.ui.newpushlive.entiy.live.ProLive;
import com.galnorex.store.ui.newpushlive.entiy.live.Recordvideo;
import com.galnorex.store.ui.newpushlive.util.service.HeartBeatService;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The anchor API as the anchor screens' code reads it: the ticket of the anchor login, the entities
 * ResultManager makes of the replies, and the heartbeat HeartBeatService keeps up.
 */
@RunWith(RobolectricTestRunner.class)
public class AnchorBackendTest {

    /**
     * This is the server returned by Backend.use. The heartbeat test reads its anchor API
     * counters.
     */
    private StubServer server;

    @Before
    public void logInAsTheAnchor() throws Exception {
        server = Backend.use();
        // The old ticket is cleared and the store is set before login, so the login request does
        // not carry a ticket from another test.
        Constant.ticket = null;
        Constant.StoreId = "1451";
        Map<String, Object> params = RequestParams.getCommonMap2();
        params.put("phone", "13888888888");
        params.put("password", "PASSWORD_PLACEHOLDER");
        JsonObject login = new JsonParser().parse(post(RequestUrlConsts.LOGIN(), params)).getAsJsonObject();
        // The login reply carries the ticket inside its err_msg object, not at the top level.
        Constant.ticket = login.getAsJsonObject("err_msg").get("ticket").getAsString();
    }

    private static String post(String url, Map<String, Object> params) throws Exception {
        // The reply is set on the client's callback thread and read by the test thread, so it is
        // held in an AtomicReference.
        AtomicReference<String> reply = new AtomicReference<>();
        OKHttpUtils.getInstance().requestPost(url, params, new ResponseCallBack<String>() {
            @Override
            public void onSuccess(String body) {
                reply.set(body);
            }

            @Override
            public void onFailure(int code) {
                throw new AssertionError("no answer: " + code);
            }
        });
        // This blocks until the callback has stored a body. A failed request throws from the
        // callback and stores nothing.
        Backend.await(() -> reply.get() != null);
        return reply.get();
    }

    private static Map<String, Object> params(String... keysAndValues) {
        Map<String, Object> params = RequestParams.getCommonMap2();
        // Arguments are read as key and value pairs. An odd count would throw
        // ArrayIndexOutOfBoundsException on the last key.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            params.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return params;
    }

    private static <T> T entity(Class<T> type, String body) {
        List<T> list = new ResultManager<T>().resolveEntity(type, body, "test");
        // A null list, as the parser gives for an error reply, becomes null. Otherwise the first
        // entity is returned, so an empty list would throw.
        return list == null ? null : list.get(0);
    }

    @Test
    public void createdLiveIsListedAsUpcomingWithItsTags() throws Exception {
        LiveTag tags = entity(LiveTag.class, post(RequestUrlConsts.getLiveTag(), params()));
        assertEquals("服饰", tags.getTagids().get(0).getTagname());

        LiveDetailBean created = entity(LiveDetailBean.class, post(RequestUrlConsts.addLive(), params(
                "title", "周末特卖", "description", "", "start_time", "2031-05-01 20:00",
                "product_ids", "[{\"product_id\":\"102\", \"quantity\":\"20\", \"qty\":\"20\"}]",
                "staffadminuid", "", "tagids", tags.getTagids().get(0).getId() + ",", "is_show", "1")));
        assertNotNull(created.getMsg());
        // The reply carries a message and a status of 0.
        assertEquals(0, created.getStatus());

        LiveList upcoming = entity(LiveList.class, post(RequestUrlConsts.getLiveList(),
                params("physical_id", "268", "status", "1", "page", "1")));
        boolean listed = false;
        for (LiveDetailBean live : upcoming.getList()) {
            // Any entry may match, so the flag is ORed over the whole list. It needs the new id,
            // the title, the start time and the anchor's nickname.
            listed |= live.getId().equals(created.getId()) && "周末特卖".equals(live.getTitle())
                    && "2031-05-01 20:00".equals(live.getStart_time()) && "小美主播".equals(live.getNickname());
        }
        assertTrue(listed);
    }

    @Test
    public void liveProductsCarryTheirSkusShelfStateAndRecordings() throws Exception {
        String live = entity(LiveDetailBean.class, post(RequestUrlConsts.addLive(), params(
                "title", "T恤专场", "description", "", "start_time", "2031-06-01 20:00",
                "product_ids", "[{\"product_id\":\"101\", \"quantity\":\"50\", \"qty\":\"50\"}]",
                "staffadminuid", "", "tagids", "", "is_show", "1"))).getId();
        // The live is started, the product is shown and its recording is started before the shelf
        // is read. Each step shows up in the product's fields.
        post(RequestUrlConsts.startLive(), params("id", live, "live_id", live));
        post(RequestUrlConsts.showLivePro(), params("live_id", live, "product_id", "101", "is_show", "1"));
        post(RequestUrlConsts.startRecord(), params("live_id", live, "product_id", "101"));

        LiveProList shelf = entity(LiveProList.class, post(RequestUrlConsts.getAssitantPro(),
                params("live_id", live, "keyword", "", "page", "1", "status", "1")));
        ProLive pro = shelf.getList().get(0);
        assertEquals("101", pro.getProduct_id());
        assertEquals("1", pro.getIs_show());
        assertEquals("1", pro.getHas_property());
        assertEquals(2, pro.getSku_list().size());
        assertEquals("颜色:白", pro.getSku_list().get(0).getProperty_name());
        // The new recording and the product's record state both read "0".
        assertEquals("0", pro.getRecordvideo().get(0).getStatus());
        assertEquals("0", pro.getRecord_status());
    }

    @Test
    public void requestWithoutTicketGetsTheLoginCodeAndNoEntity() throws Exception {
        // Without a ticket, the list request is answered with err_code 10000. The parser then
        // returns no entity.
        Constant.ticket = null;
        String body = post(RequestUrlConsts.getLiveList(), params("physical_id", "268", "status", "2", "page", "1"));
        assertEquals("10000", new JsonParser().parse(body).getAsJsonObject().get("err_code").getAsString());
        assertNull(entity(LiveList.class, body));
    }

    @Test
    public void heartbeatIsSentEveryThreeSecondsWhileTheLiveIsOn() throws Exception {
        String live = entity(LiveDetailBean.class, post(RequestUrlConsts.addLive(), params(
                "title", "心跳", "description", "", "start_time", "2031-07-01 20:00", "product_ids", "[]",
                "staffadminuid", "", "tagids", "", "is_show", "1"))).getId();
        LiveDetailBean started = entity(LiveDetailBean.class, post(RequestUrlConsts.startLive(), params("id", live, "live_id", live)));
        // A started live carries its push URL, which uses the rtmp scheme.
        assertTrue(started.getPush_url().startsWith("rtmp://"));

        HeartBeatService beat = new HeartBeatService(live);
        beat.startBeat(started.getAnchor_id());
        // The first beat goes out right after startBeat. The second comes only once the main
        // looper has moved 3 seconds on.
        Backend.await(() -> server.anchorApi.heartbeats(live) == 1);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Backend.await(() -> server.anchorApi.heartbeats(live) == 2);
        beat.stopBeat();
        // After stopBeat, 10 looper seconds and a short real sleep give any late beat time to
        // arrive, and the count must stay at 2.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        Thread.sleep(300);
        assertEquals(2, server.anchorApi.heartbeats(live));
    }

    @Test
    public void runningRecordingCannotBeDeletedUntilStopped() throws Exception {
        String live = entity(LiveDetailBean.class, post(RequestUrlConsts.addLive(), params(
                "title", "录制", "description", "", "start_time", "2031-08-01 20:00",
                "product_ids", "[{\"product_id\":\"102\", \"quantity\":\"5\", \"qty\":\"5\"}]",
                "staffadminuid", "", "tagids", "", "is_show", "1"))).getId();
        post(RequestUrlConsts.startLive(), params("id", live, "live_id", live));
        Recordvideo record = entity(Recordvideo.class, post(RequestUrlConsts.startRecord(), params("live_id", live, "product_id", "102")));
        // These key and value pairs are used for the delete, the stop and the second delete alike.
        String[] ids = {"live_id", live, "record_taskid", record.getRecord_taskid(), "recordid", record.getRecordid()};

        String running = post(RequestUrlConsts.deleteRecord(), params(ids));
        assertFalse(running.contains("err_code"));
        // Deleting a running recording returns a plain message with no err_code field.
        assertTrue(running.contains("Can not delete running task"));

        JsonObject stopped = new JsonParser().parse(post(RequestUrlConsts.stopRecord(), params(ids))).getAsJsonObject();
        // Once the recording has been stopped, both the stop and the delete reply with err_code 0.
        assertEquals(0, stopped.get("err_code").getAsInt());
        JsonObject deleted = new JsonParser().parse(post(RequestUrlConsts.deleteRecord(), params(ids))).getAsJsonObject();
        assertEquals(0, deleted.get("err_code").getAsInt());
    }

    @Test
    public void saleQuantityAboveStockIsRefusedWithAMessage() throws Exception {
        String live = entity(LiveDetailBean.class, post(RequestUrlConsts.addLive(), params(
                "title", "库存", "description", "", "start_time", "2031-09-01 20:00",
                "product_ids", "[{\"product_id\":\"102\", \"quantity\":\"5\", \"qty\":\"5\"}]",
                "staffadminuid", "", "tagids", "", "is_show", "1"))).getId();
        JsonObject reply = new JsonParser().parse(post(RequestUrlConsts.changeProQuantity(),
                params("live_id", live, "product_id", "102", "sync_data", "", "quantity", "51"))).getAsJsonObject();
        // A sale quantity of 51 for the product is over its stock, so the reply has err_code 1 and
        // a message.
        assertEquals(1, reply.get("err_code").getAsInt());
        assertEquals("可售量不能大于库存", reply.get("err_msg").getAsString());
    }
}
