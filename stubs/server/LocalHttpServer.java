// Stand-in server base: a tiny HTTP/1.1 GET server on the loopback address, for the local feed and
// YouTube Data API stand-ins (stubs/server/feeds, stubs/server/youtube) that runs and tests use.
package server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class LocalHttpServer implements Runnable {

    /** One answer: status code, content type and body. */
    public static final class Reply {
        public final int status;
        public final String type;
        public final String body;
        /** Binary body, sent instead of body when set. */
        public byte[] bytes;

        public Reply(int status, String type, String body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    private ServerSocket socket;

    /** Answers GET path?query; params are the decoded query parameters. */
    protected abstract Reply handle(String path, Map<String, String> params) throws Exception;

    /** Starts listening on 127.0.0.1 at a free port and returns "http://127.0.0.1:port". */
    public String start() throws IOException {
        socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(this, getClass().getSimpleName());
        thread.setDaemon(true);
        thread.start();
        return "http://" + socket.getInetAddress().getHostAddress() + ":" + socket.getLocalPort();
    }

    public void stop() throws IOException {
        socket.close();
    }

    @Override
    public void run() {
        while (!socket.isClosed()) {
            try {
                Socket client = socket.accept();
                // Each connection gets its own thread and answers one request with Connection:
                // close, so there is no keep-alive as HTTP/1.1 servers offer by default.
                new Thread(() -> serve(client)).start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket client) {
        try (Socket c = client) {
            BufferedReader in = new BufferedReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8));
            String line = in.readLine();
            if (line == null) return;
            while (true) {
                String header = in.readLine();
                if (header == null || header.isEmpty()) break;
            }
            String target = line.split(" ")[1];
            int q = target.indexOf('?');
            Map<String, String> params = new LinkedHashMap<>();
            if (q >= 0) {
                for (String pair : target.substring(q + 1).split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                            URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
                target = target.substring(0, q);
            }
            Reply reply;
            try {
                reply = handle(URLDecoder.decode(target, "UTF-8"), params);
            } catch (Exception e) {
                reply = new Reply(500, "text/plain", String.valueOf(e));
            }
            if (reply == null) reply = new Reply(404, "text/plain", "not found");
            byte[] body = reply.bytes != null ? reply.bytes : reply.body.getBytes(StandardCharsets.UTF_8);
            OutputStream out = c.getOutputStream();
            out.write(("HTTP/1.1 " + reply.status + " X\r\nContent-Type: " + reply.type
                    + "; charset=utf-8\r\nContent-Length: " + body.length + "\r\nConnection: close\r\n\r\n")
                    .getBytes(StandardCharsets.UTF_8));
            out.write(body);
            out.flush();
        } catch (IOException ignored) {
            // the client went away
        }
    }
}
