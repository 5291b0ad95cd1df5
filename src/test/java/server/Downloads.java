package server;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** A reply the tests put in place of the stand-in's file download. */
public final class Downloads {

    private Downloads() {
    }

    /** sends a part of the file, then the connection drops: closing the reply fails */
    public static Object breakOff(BackendServer.Call call) throws IOException {
        call.exchange.sendResponseHeaders(200, 0);
        OutputStream body = call.exchange.getResponseBody();
        body.write(new byte[1024]);
        body.flush();
        call.exchange.setStreams(null, new FilterOutputStream(body) {
            @Override
            public void close() throws IOException {
                throw new IOException("connection lost");
            }
        });
        return null;
    }
}
