/*
 * Opens LiveFragment inside FragmentScreen after a password login and checks where its rows and
 * its resume dialog lead. Each test starts from a host logged in by logIn. close finishes every
 * activity that host opened, so one test's screens do not carry into the next. Rows are found by
 * view id and tapped, then the host settles. The asserts read the intent_id extra of whichever
 * activity ends up on top.
 */
package com.galnorex.store.ui.home;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.galnorex.store.constants.ConstantValues;
import com.galnorex.store.constants.MLUserConfig;
import com.galnorex.store.host.ActivityHost;
import com.galnorex.store.host.Backend;
import com.galnorex.store.host.FragmentScreen;
import com.galnorex.store.host.Screen;
import com.galnorex.store.ui.live.LivePlayActivity;
import com.galnorex.store.ui.live.LivePusherActivity;
import com.galnorex.store.ui.live.LiveReviewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The old live tab (no activity of the app hosts it), hosted as an app would, for the member. */
@RunWith(RobolectricTestRunner.class)
public class LiveFragmentTest {

    private ActivityHost host;

    @Before
    public void logIn() throws Exception {
        Backend.use();
        // The login flags are static fields, so a value left by an earlier test in the same
        // process could carry over; they are reset before the new login.
        ConstantValues.isLogin = false;
        ConstantValues.openid = "";
        host = new ActivityHost();
        host.startLoggedIn("13800000001", "abc12345");
    }

    @After
    public void close() {
        host.finishAll();
    }

    private void openLiveTab() {
        // The fragment to host is named by its fully qualified class name in the
        // FragmentScreen.FRAGMENT extra.
        host.start(new Intent(RuntimeEnvironment.getApplication(), FragmentScreen.class)
                .putExtra(FragmentScreen.FRAGMENT, LiveFragment.class.getName()));
    }

    private void tap(View view) {
        // A missing id fails here as an assertion rather than as a NullPointerException inside
        // Screen.tap. The settle that follows lets a started activity come up before the caller
        // checks host.top().
        assertNotNull(view);
        Screen.tap(view);
        host.settle();
    }

    @Test
    public void aLiveRowOpensThePlayerAndAReplayRowTheReplay() {
        openLiveTab();
        // Tapping a live row's background must open LivePlayActivity with that live's id, 501.
        tap(host.view("iv_bg", 1));
        assertTrue(host.top() instanceof LivePlayActivity);
        assertEquals("501", host.top().getIntent().getStringExtra("intent_id"));
        // Back returns to the list so the tv_review switch can be tapped. The replay rows reuse
        // the iv_bg id, and their row carries 502.
        host.back();

        tap(host.view("tv_review", 1));
        tap(host.view("iv_bg", 1));
        assertTrue(host.top() instanceof LiveReviewActivity);
        assertEquals("502", host.top().getIntent().getStringExtra("intent_id"));
    }

    @Test
    public void anUnfinishedLiveIsOfferedToBeContinued() {
        // An unfinished live id is stored before the tab opens, and that is what the dialog
        // checked below reacts to. Confirming must resume pushing that same id.
        MLUserConfig.getInstance().setTCLiveID("501");
        openLiveTab();
        assertEquals("你有一场未结束的直播，是否继续？", ((TextView) host.view("tv_dialog_content", 1)).getText().toString());
        tap(host.view("btn_confirm", 1));
        assertTrue(host.top() instanceof LivePusherActivity);
        assertEquals("501", host.top().getIntent().getStringExtra("intent_id"));
    }
}
