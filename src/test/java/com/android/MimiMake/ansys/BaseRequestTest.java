package com.android.MimiMake.ansys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.base.BaseTitleActivity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.android.base.net.NetConfig;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import mimimake.android.com.common_base.R;

/**
 * A request posts its annotated fields as a form to the server setting's address; a 200 reply
 * arrives parsed in its bean, and a 901 reply shows the server's msg in the error dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseRequestTest {

    /**
     * data is filled from the reply's "data" key; the status comes from BaseResponse through
     * getStatus.
     */
    public static class EchoBean extends BaseResponse {
        public String data;
    }

    public static class EchoRequest extends BaseRequest<EchoBean> {
        /**
         * The first argument to postRequest fills {0}, so {"7"} gives the path /echo/7; the test
         * also checks that API_ID itself is not sent as a form field.
         */
        @RequestAnnotation.Parameter
        public String API_ID = "/echo/{0}";
        @RequestAnnotation.Parameter
        public String sid = "s1";
        /**
         * The first test sets this to a non-ASCII name to check the UTF-8 form encoding round
         * trip.
         */
        @RequestAnnotation.Parameter
        public String name = "";

        public EchoRequest() {
            super(EchoBean.class);
        }
    }

    private HttpServer server;
    /**
     * The server thread writes this and the test thread reads it, so it is an AtomicReference and
     * reply is volatile.
     */
    private final AtomicReference<String> received = new AtomicReference<>();
    private volatile String reply;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the OS choose a free port, which is read back when BASE_URL is set.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                in.transferTo(body);
            }
            // The decoded body lets the assertions match "name=小明" literally.
            received.set(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() + " "
                    + URLDecoder.decode(body.toString("UTF-8"), "UTF-8"));
            byte[] out = reply.getBytes(StandardCharsets.UTF_8);
            // The length is the UTF-8 byte count, not the character count, which matters for the
            // Chinese msg; the HTTP status is always 200, and the app-level status travels inside
            // the JSON.
            exchange.sendResponseHeaders(200, out.length);
            exchange.getResponseBody().write(out);
            exchange.close();
        });
        server.start();
        NetConfig.BASE_URL = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /**
     * Callbacks are delivered through the main looper, so each pass runs its queued tasks and then
     * sleeps 10 ms so the network thread can progress, for up to 10 seconds.
     */
    private void idleUntil(AtomicBoolean done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.get() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The test fails here if onFinish never ran.
        assertTrue("no reply in time", done.get());
        // the loading dialog closes a moment after the reply
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /** keeps what a request's callbacks hand over */
    private static class Recorder extends BaseResponseHandler<EchoBean> {
        /**
         * This stays null unless onSuccess is called, which the 901 test relies on.
         */
        final AtomicReference<EchoBean> bean = new AtomicReference<>();
        final AtomicBoolean finished = new AtomicBoolean();

        @Override
        public void onSuccess(EchoBean response) {
            bean.set(response);
        }

        @Override
        public void onError() {
        }

        @Override
        public void onFinish() {
            finished.set(true);
        }
    }

    @Test
    public void postsAnnotatedFieldsAndParsesTheReply() throws Exception {
        Robolectric.buildActivity(BaseTitleActivity.class).setup();
        // The reply is set before posting so the handler sees it when the request arrives.
        reply = "{\"status\":200,\"msg\":\"ok\",\"data\":\"hello\"}";
        EchoRequest request = new EchoRequest();
        request.name = "小明";
        Recorder recorder = new Recorder();
        request.postRequest(new String[]{"7"}, recorder);
        idleUntil(recorder.finished);

        String sent = received.get();
        assertTrue(sent, sent.startsWith("POST /echo/7 "));
        // The form must carry both plain fields and must not carry API_ID.
        assertTrue(sent, sent.contains("sid=s1") && sent.contains("name=小明") && !sent.contains("API_ID"));
        assertNotNull(recorder.bean.get());
        assertEquals(200, recorder.bean.get().getStatus());
        assertEquals("hello", recorder.bean.get().data);
    }

    @Test
    public void status901ShowsTheServerMessageWithoutSuccess() throws Exception {
        Robolectric.buildActivity(BaseTitleActivity.class).setup();
        // A 901 reply carries only status and msg, with no data.
        reply = "{\"status\":901,\"msg\":\"任务已领取\"}";
        Recorder recorder = new Recorder();
        new EchoRequest().postRequestNoLoading(new String[]{"1"}, recorder);
        idleUntil(recorder.finished);

        // A 901 status must never reach onSuccess, but onFinish must still run for idleUntil to
        // return.
        assertNull(recorder.bean.get());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        // The server's msg is shown as the first child of the dialog's mid_content_container.
        TextView message = (TextView) ((android.view.ViewGroup) dialog.findViewById(R.id.mid_content_container)).getChildAt(0);
        assertEquals("任务已领取", message.getText().toString());
    }
}
