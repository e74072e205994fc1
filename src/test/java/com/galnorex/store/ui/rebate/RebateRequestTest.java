/*
 * Robolectric tests that call RebateRequest's static requests directly against the stub backend,
 * after logging in through Replies.logIn. Requests that answer through a callback are given
 * Replies.into, which parses the reply into the given type and stores it in an AtomicReference;
 * answer(reply) returns that parsed reply. An ad report gives no callback; its outcome arrives as
 * an MLEvent.AdsEvent on the default EventBus. AdsListener collects these events, is registered
 * before each test and is unregistered after it.
 */
package com.galnorex.store.ui.rebate;

import com.galnorex.store.bean.AdsResult;
import com.galnorex.store.bean.JsonRebate;
import com.galnorex.store.bean.NewsDetailResult;
import com.galnorex.store.bean.NewsResult;
import com.galnorex.store.constants.MLEvent;
import com.galnorex.store.host.Backend;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import static com.galnorex.store.host.Replies.answer;
import static com.galnorex.store.host.Replies.into;
import static com.galnorex.store.host.Replies.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RebateRequestTest {

    /** What the rebate tab hears after a report. */
    public static class AdsListener {
        /**
         * Events are kept in arrival order, so report can pick the one that came after its own
         * call.
         */
        public final List<MLEvent.AdsEvent> events = new ArrayList<>();

        @Subscribe
        public void onAds(MLEvent.AdsEvent event) {
            events.add(event);
        }
    }

    private final AdsListener ads = new AdsListener();

    @Before
    public void logInAndListen() throws Exception {
        Backend.use();
        logIn("13800000001", "abc12345");
        // JUnit makes a new test instance for each test, and the default bus is shared. Without
        // the unregister in stopListening, listeners from earlier tests would keep collecting
        // events.
        EventBus.getDefault().register(ads);
    }

    @After
    public void stopListening() {
        EventBus.getDefault().unregister(ads);
    }

    /**
     * Asks the ad index and checks its interval of "30". The reply's count, the rewarded views
     * left, is parsed as an int, so a non-numeric count throws NumberFormatException.
     */
    private static int viewsLeft() throws Exception {
        AtomicReference<AdsResult> reply = new AtomicReference<>();
        RebateRequest.requestAdIndex(into(reply, AdsResult.class));
        assertTrue(answer(reply).isSuccess());
        assertEquals("30", reply.get().data.interval);
        return Integer.parseInt(reply.get().data.count);
    }

    /**
     * Remembers how many events are held, sends the report, waits until at least one more has
     * arrived, and returns the first new one. With 3 events held, it returns events.get(3).
     */
    private MLEvent.AdsEvent report(int type, String stamp) throws Exception {
        int before = ads.events.size();
        RebateRequest.requestAdReport(type, stamp, RuntimeEnvironment.getApplication());
        Backend.await(() -> ads.events.size() > before);
        return ads.events.get(before);
    }

    @Test
    public void aClickedAdUsesOneRewardedViewAndItsReportNamesTheAd() throws Exception {
        int left = viewsLeft();
        // Type 2 is a clicked ad. With 10 views left, its event reports "9" and carries back the
        // stamp and the type.
        MLEvent.AdsEvent clicked = report(2, "1700000000123");
        assertEquals(String.valueOf(left - 1), clicked.getCount());
        assertEquals("1700000000123", clicked.getMstime());
        assertEquals(2, clicked.getType());

        // Type 1, a shown ad, leaves the count where the click put it, and the ad index agrees.
        MLEvent.AdsEvent shown = report(1, "1700000000456");
        assertEquals("a shown ad is only counted", String.valueOf(left - 1), shown.getCount());
        assertEquals(left - 1, viewsLeft());
    }

    @Test
    public void yesterdaysRewardVideosAreCounted() throws Exception {
        AtomicReference<AdsResult> reply = new AtomicReference<>();
        RebateRequest.requestAdCount(into(reply, AdsResult.class));
        // Yesterday's rewarded videos number "3".
        assertEquals("3", answer(reply).data.count);
    }

    @Test
    public void newsComeThroughTheSealedRequestPageByPage() throws Exception {
        AtomicReference<NewsResult> first = new AtomicReference<>();
        // Page 0 holds ten articles and page 1 holds three; the flag marks whether an article is
        // published.
        RebateRequest.requestNews(0, RuntimeEnvironment.getApplication(), into(first, NewsResult.class));
        assertTrue(answer(first).isSuccess());
        assertEquals(10, first.get().data.size());
        assertEquals("1", first.get().data.get(0).flag);

        AtomicReference<NewsResult> second = new AtomicReference<>();
        RebateRequest.requestNews(1, RuntimeEnvironment.getApplication(), into(second, NewsResult.class));
        assertEquals(3, answer(second).data.size());
        assertEquals("an unpublished article is marked, not listed", "0", second.get().data.get(2).flag);
    }

    @Test
    public void anArticleComesWithItsPicturesAndAnUnknownOneIsRefused() throws Exception {
        AtomicReference<NewsDetailResult> reply = new AtomicReference<>();
        RebateRequest.requestNewsDetail("501", RuntimeEnvironment.getApplication(), into(reply, NewsDetailResult.class));
        NewsResult.JsonNewsItem article = answer(reply).data;
        // Splitting on the "[img]" marker gives one piece more than the markers when text follows
        // the last one: "a[img]b[img]c" gives 3 pieces, so 2 markers.
        assertEquals(2, article.content.split("\\[img\\]").length - 1);
        assertEquals(2, article.imageList.size());
        assertEquals(800, article.imageList.get(0).getWidth());
        // The created time is a positive number held as a string.
        assertTrue(Long.parseLong(article.created) > 0);

        AtomicReference<NewsDetailResult> unknown = new AtomicReference<>();
        // An unknown article id gives a failed reply whose message says that the article does not
        // exist.
        RebateRequest.requestNewsDetail("9999", RuntimeEnvironment.getApplication(), into(unknown, NewsDetailResult.class));
        assertFalse(answer(unknown).isSuccess());
        assertEquals("文章不存在", unknown.get().msg);
    }

    @Test
    public void aWechatUserGetsTheRebateQrCodeAndOthersAreAskedToAuthorise() throws Exception {
        AtomicReference<JsonRebate> reply = new AtomicReference<>();
        // The user info holds a WeChat openid. The reply carries a QR image address ending in the
        // user's uid, two time values, the brokerage, the top brokerage and an empty is_finish.
        RebateRequest.requestQrcode("{\"openid\":\"oTestQr01\",\"nickname\":\"微信用户\",\"gender\":\"0\"}",
                into(reply, JsonRebate.class));
        JsonRebate rebate = answer(reply);
        assertTrue(rebate.image.endsWith("/api/rebate/qrcode?uid=1001"));
        assertEquals(Arrays.asList("10", "20"), rebate.times);
        assertEquals("1.20", rebate.brokerage);
        assertEquals("5.00", rebate.max_brokerage);
        assertEquals("", rebate.is_finish);

        AtomicReference<JsonRebate> noWechat = new AtomicReference<>();
        // User info with no openid gets a reply with no image.
        RebateRequest.requestQrcode("{\"uid\":\"1001\"}", into(noWechat, JsonRebate.class));
        assertNull(answer(noWechat).image);
    }
}
