/*
 * Runs XUtill.getInstance().download against a local com.sun HttpServer and checks what reaches an
 * OnDownloadListener. Outcome records each callback, and awaitEnd idles the Robolectric main
 * looper until a saved path or the marker "failed" arrives, so that callbacks queued there are
 * delivered. One test serves 200,000 bytes and compares the saved file's name and content and the
 * progress figures; the other passes an address without scheme or host and expects the failure
 * callback.
 */
package com.android.base.net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * XUtill downloads a file into its folder, telling progress on the way and the saved path at the
 * end, or that it failed.
 */
@RunWith(RobolectricTestRunner.class)
public class XUtillTest {

    /** Keeps what a download tells its listener; the end is the saved path or "failed". */
    private static class Outcome implements OnDownloadListener {
        /**
         * Null until the download ends; awaitEnd stops polling at the first non-null value.
         */
        final AtomicReference<String> saved = new AtomicReference<>();
        /**
         * Starts at -1 so that a first report of 0 still passes the non-decreasing check.
         */
        final AtomicLong lastProgress = new AtomicLong(-1);
        final AtomicLong total = new AtomicLong();

        @Override
        public void onDownloading(long current, long all) {
            // Progress may never go backwards; a violation throws from inside the listener
            // callback.
            assertTrue(current >= lastProgress.get());
            lastProgress.set(current);
            total.set(all);
        }

        @Override
        public void onDownloadSuccess(String savePath) {
            saved.set(savePath);
        }

        @Override
        public void onDownloadFailed() {
            saved.set("failed");
        }

        @Override
        public void onDownStart() {
        }

        String awaitEnd() throws InterruptedException {
            long deadline = System.currentTimeMillis() + 15_000;
            // Returns null if nothing ends within 15 seconds, and the caller then fails on that
            // null.
            while (saved.get() == null && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            return saved.get();
        }
    }

    @Test
    public void downloadsWithProgressToTheEnd() throws Exception {
        final byte[] apk = new byte[200_000];
        for (int i = 0; i < apk.length; i++) {
            // The cast wraps i every 256 values, so the body repeats a 256-byte pattern in which a
            // dropped or misplaced chunk shows up.
            apk[i] = (byte) i;
        }
        // Port 0 lets the system pick a free port, read back through getAddress(); a backlog of 0
        // takes the default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/files/app.apk", exchange -> {
            // Sending the exact length sets Content-Length, and the test expects that figure back
            // as the total.
            exchange.sendResponseHeaders(200, apk.length);
            exchange.getResponseBody().write(apk);
            exchange.close();
        });
        server.start();
        Outcome outcome = new Outcome();
        try {
            XUtill.getInstance().download("http://127.0.0.1:" + server.getAddress().getPort() + "/files/app.apk", "MimiTest", outcome);
            outcome.awaitEnd();
        } finally {
            // In finally, so the server shuts down even when the wait times out.
            server.stop(0);
        }
        File file = new File(outcome.saved.get());
        assertEquals("app.apk", file.getName());
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
        assertEquals(apk.length, outcome.total.get());
        // The last progress report must equal the full 200,000 bytes.
        assertEquals(apk.length, outcome.lastProgress.get());
    }

    @Test
    public void aMalformedAddressReportsAFailure() throws Exception {
        Outcome outcome = new Outcome();
        // A relative path with no scheme or host; the test expects onDownloadFailed, recorded as
        // "failed".
        XUtill.getInstance().download("files/app.apk", "MimiTest", outcome);
        assertEquals("failed", outcome.awaitEnd());
    }
}
