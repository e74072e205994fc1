/*
 * Checks the reward-video mission from its button to the ads event it reports. The user logs in
 * against Backend, and RebateRequestTest.AdsListener collects AdsEvents from the EventBus. The
 * fragment runs in a plain FragmentActivity, and the number left is read from its hint. Tapping
 * the video button must start RewardVideoActivity with a time stamp, and running that intent in
 * ActivityHost must report the stamp and the count less one.
 */
package com.galnorex.store.ui.ad;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.Button;
import android.widget.TextView;

import com.galnorex.store.R;
import com.galnorex.store.constants.MLEvent;
import com.galnorex.store.host.ActivityHost;
import com.galnorex.store.host.Backend;
import com.galnorex.store.ui.rebate.RebateRequestTest;
import com.galnorex.store.ui.rebate.RewardVideoActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import static com.galnorex.store.host.Replies.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MissionCenterFragmentTest {

    /**
     * Registered before each test and unregistered after it, so its event list holds only what one
     * test caused.
     */
    private final RebateRequestTest.AdsListener ads = new RebateRequestTest.AdsListener();

    @Before
    public void logInAndListen() throws Exception {
        // Backend.use comes before logIn, because logIn sends a real login request and keeps the
        // token it gets back.
        Backend.use();
        logIn("13800000001", "abc12345");
        EventBus.getDefault().register(ads);
    }

    @After
    public void stopListening() {
        EventBus.getDefault().unregister(ads);
    }

    @Test
    public void theVideoMissionPlaysARewardVideoThatIsReportedUnderItsStartTime() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MissionCenterFragment missions = MissionCenterFragment.newInstance();
        // the rebate tab asks for the counts before the fragment has its view
        missions.initData();
        // commitNow attaches the fragment at once, so its views can be looked up on the next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, missions).commitNow();
        TextView hint = activity.findViewById(R.id.tv_mission_hint);
        // Waits until the hint has no "-" in it, then reads a number from the hint.
        Backend.await(() -> !hint.getText().toString().contains("-"));
        // Keeps only the first run of digits: a hint like "left 5 of 10" gives 5.
        int left = Integer.parseInt(hint.getText().toString().replaceAll("^\\D*(\\d+).*$", "$1"));
        Button video = activity.findViewById(R.id.btn_reward_video);
        assertTrue(video.isEnabled());

        video.performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RewardVideoActivity.class.getName(), started.getComponent().getClassName());
        String stamp = started.getStringExtra("INTENT_BEAN");
        assertNotNull(stamp);

        ActivityHost host = new ActivityHost();
        host.start(started);
        Backend.await(() -> !ads.events.isEmpty());
        MLEvent.AdsEvent reported = ads.events.get(0);
        // The event must have type 3, carry the same stamp the intent had, and give a count one
        // below the number read earlier: 5 left is reported as "4".
        assertEquals(3, reported.getType());
        assertEquals(stamp, reported.getMstime());
        assertEquals(String.valueOf(left - 1), reported.getCount());
        // Once the ad has played, the host must have no activity left.
        assertNull("the screen closes with the ad", host.top());
    }
}
