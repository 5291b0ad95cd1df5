/*
 * Launches the app on a device id and waits for MainActivity, then reads the sid the app stored
 * and checks at the backend server which user that session belongs to. Two starts on one device
 * must give the same user under different sessions, and another device must give another user.
 */
package com.android.MimiMake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.android.MimiMake.utils.CommonConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.User;

/** M1: the launcher logs the device in, keeps its sid and opens the main screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * A new instance for each test, so the server and the static config start fresh.
     */
    private final MimiMakeRun run = new MimiMakeRun();

    @After
    public void stop() {
        run.stop();
    }

    @Test
    public void aDeviceKeepsItsUserAcrossStarts() throws Exception {
        // launch() sets ANDROID_ID to the device id before it starts the launcher activity.
        run.launch("device-a");
        MimiMakeRun.next(MainActivity.class);
        String firstSid = CommonConfig.getSid();
        User user = run.server.userOfDevice("device-a");
        assertSame("the kept sid is a session of the device's new user", user, run.server.user(firstSid));

        // The same device id again, and a new session is expected.
        run.launch("device-a");
        MimiMakeRun.next(MainActivity.class);
        assertNotEquals("each start opens a new session", firstSid, CommonConfig.getSid());
        assertSame("a second start of the device is the same user", user, run.server.user(CommonConfig.getSid()));

        run.launch("device-b");
        MimiMakeRun.next(MainActivity.class);
        // The two users are compared by uid.
        assertTrue("another device is another user", run.server.user(CommonConfig.getSid()).uid != user.uid);
        assertEquals("device-b", run.server.user(CommonConfig.getSid()).device);
    }
}
