/*
 * Robolectric tests of the "earn money" tab, reached through the home screen after a login against
 * the stub backend. setUp clears the static login state, grants the permissions the app asks for,
 * starts the app logged in with a phone number and password, checks that MainActivity is on top
 * and taps the tab's button, so every test begins on that tab. The tests then tap views found by
 * id name and read their texts, including the news list, its ad rows and the QR code flow, which
 * saves a picture to the app's external pictures folder.
 */
package com.galnorex.store.ui.rebate;

import android.Manifest;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnorex.store.constants.ConstantValues;
import com.galnorex.store.host.ActivityHost;
import com.galnorex.store.host.Backend;
import com.galnorex.store.host.Screen;
import com.galnorex.store.ui.home.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The "earn money" tab, reached from the home screen after a login. */
@RunWith(RobolectricTestRunner.class)
public class EarnMoneyTabTest {

    private ActivityHost host;

    @Before
    public void openTheTab() throws Exception {
        Backend.use();
        // Clearing the static login flag and openid makes startLoggedIn go through a real login
        // instead of reusing an earlier test's state.
        ConstantValues.isLogin = false;
        ConstantValues.openid = "";
        // the user allows what the app asks for
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        host = new ActivityHost();
        host.startLoggedIn("13800000001", "abc12345");
        assertTrue(host.top() instanceof MainActivity);
        tap("btn_rebate");
    }

    @After
    public void close() {
        host.finishAll();
    }

    /** A finger's tap: rows and pictures pass it to the view that listens. */
    private void tap(String id) {
        // Unlike the other test classes, there is no null check here, so a missing id fails inside
        // Screen.tap.
        Screen.tap(host.view(id, 1));
        host.settle();
    }

    private String text(String id) {
        return ((TextView) host.view(id, 1)).getText().toString();
    }

    @Test
    public void itOpensOnTheGameCentreWithItsAdsAndYesterdaysIncome() {
        assertTrue(host.view("tv_video", 1).isSelected());
        // The text itself is the failure message. It must read like "昨日收益1.20元", with exactly two
        // decimals.
        assertTrue(text("tv_ads"), text("tv_ads").matches("昨日收益\\d+\\.\\d{2}元"));
        assertEquals("广告", text("gameName"));
    }

    @Test
    public void aNewsRowOpensTheArticleWithItsPicturesBetweenTheParagraphs() {
        // The ad tab shows the news list with its ad rows.
        tap("tv_ad");
        String title = text("tv_news_title");
        tap("tv_news_title");
        assertTrue(host.top() instanceof NewsDetailActivity);
        assertEquals(title, text("tv_detail_title"));
        LinearLayout content = (LinearLayout) host.view("ll_detail_content", 1);
        StringBuilder kinds = new StringBuilder();
        for (int i = 0; i < content.getChildCount(); i++) {
            kinds.append(content.getChildAt(i) instanceof ImageView ? 'I' : 'T');
        }
        assertEquals("TITTIT", kinds.toString());
    }

    @Test
    public void tappingAnAdInTheNewsUsesOneOfTodaysRewardedViews() {
        tap("tv_ad");
        // The remaining count of rewarded views is read from the header, and a click on the ad
        // lowers it from 10 to 9.
        assertTrue(text("tv_ads"), text("tv_ads").contains("10 次"));
        RecyclerView list = (RecyclerView) host.view("rv_ads", 1);
        // Scrolling to the fifth position binds the ad row so that its container can be found.
        list.scrollToPosition(4);
        host.settle();
        ViewGroup ad = (ViewGroup) host.view("express_ad_container", 1);
        assertNotNull("an ad sits after four news rows", ad);
        // The click goes to the ad's first child, the view inside the container that handles it.
        host.click(ad.getChildAt(0));
        assertTrue(text("tv_ads"), text("tv_ads").contains("9 次"));
    }

    @Test
    public void theQrCodeComesAfterAuthorisingWechatAndIsSavedFromItsDialog() throws Exception {
        tap("tv_qrcode");
        // Without a bound WeChat account, the QR tab first asks for authorisation; confirming it
        // shows the top reward.
        assertEquals("请先授权绑定微信", text("tv_dialog_content"));
        tap("btn_confirm");
        assertEquals("最高得+5.00元", text("tv_max"));
        final ImageView code = (ImageView) host.view("iv_qrcode", 1);
        // The code picture loads asynchronously, so the test polls until the ImageView has a
        // drawable.
        Backend.await(() -> code.getDrawable() != null);

        tap("iv_qrcode");
        tap("btn_save");
        // host.view returns null once the save dialog has closed.
        assertNull("the dialog closes", host.view("btn_save", 1));
        // the picture is written to the app's pictures (handing it on to the gallery needs the
        // platform's image decoder, which Robolectric lacks)
        File[] saved = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        // Exactly one non-empty file is expected.
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
    }
}
