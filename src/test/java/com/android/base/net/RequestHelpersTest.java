/*
 * Checks two helpers that reach the server at NetConfig.BASE_URL: OkHttpManger.asyPost sends a
 * form and hands the reply to an OkHttp Callback, and StatisticalModel.StatisticalLog uploads a
 * file under a key. Each test points BASE_URL at its own BackendServer and then waits for the
 * asynchronous result, the first through a latch and the second by polling the server.
 */
package com.android.base.net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.base.StatisticalModel;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.BackendServer;

/**
 * The framework's other ways to the server: OkHttpManger's form post, and StatisticalModel's log
 * upload with a token from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestHelpersTest {
    /**
     * JUnit builds a new instance for each test, so each test gets a fresh server, which stop()
     * shuts after it.
     */
    private final BackendServer server = BackendServer.start();

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void okHttpPostsAFormToTheServerSetting() throws Exception {
        NetConfig.BASE_URL = server.url();
        Map<String, String> form = new HashMap<>();
        form.put("uuid", "device-okhttp");
        final AtomicReference<String> reply = new AtomicReference<>();
        // Both callbacks count the latch down, so a failure ends the wait too; reply then stays
        // null and the final check cannot pass.
        final CountDownLatch done = new CountDownLatch(1);
        OkHttpManger.asyPost("/user/login/byuuid", new String[0], form, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                done.countDown();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                reply.set(response.body().string());
                done.countDown();
            }
        });
        // await returns false if neither callback runs within 10 seconds, which fails the test
        // instead of blocking it.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertNotNull(server.userOfDevice("device-okhttp"));
        // The reply text is also the failure message, so a mismatch prints what the server sent.
        assertTrue(reply.get(), reply.get().contains("\"status\":200") && reply.get().contains("\"sid\""));
    }

    @Test
    public void statisticalLogUploadsTheFileUnderItsKey() throws Exception {
        NetConfig.BASE_URL = server.url();
        File log = File.createTempFile("statistical", ".log");
        Files.write(log.toPath(), "2026-12-17 crash at start".getBytes(StandardCharsets.UTF_8));

        StatisticalModel.StatisticalLog(log.getPath(), "logs/device-1.log");
        long deadline = System.currentTimeMillis() + 10_000;
        // Idling the main looper on each pass lets work queued there run under Robolectric;
        // polling stops once the server holds the key, or after 10 seconds.
        while (server.stored("logs/device-1.log") == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // After a timeout stored returns null and this comparison fails; otherwise the stored
        // bytes must equal the file exactly.
        assertArrayEquals(Files.readAllBytes(log.toPath()), server.stored("logs/device-1.log"));
    }
}
