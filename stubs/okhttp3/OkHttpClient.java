// Stand-in for OkHttp's OkHttpClient: GET over HttpURLConnection (UTF-8 bodies, redirects, client timeouts).
package okhttp3;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class OkHttpClient {
    static final ExecutorService POOL = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "okhttp-stub");
        t.setDaemon(true);
        return t;
    });
    /** Holds the access token sent as "Authorization: Bearer <token>". */
    public final Auth auth = new Auth();
    private final int connectMs, readMs;

    /**
     * retryOnFailure is ignored, so a failed connection is never retried, unlike OkHttp with that
     * flag on.
     */
    public OkHttpClient(boolean retryOnFailure, long connectTimeoutSec, long readTimeoutSec) {
        connectMs = (int) (connectTimeoutSec * 1000);
        readMs = (int) (readTimeoutSec * 1000);
    }

    public Call newCall(Request request) {
        return new RealCall(this, request);
    }

    /**
     * Opens and drops a fresh connection for every call, where OkHttp reuses pooled connections.
     */
    Response run(Request request) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(request.url.toString()).openConnection();
        try {
            c.setConnectTimeout(connectMs);
            c.setReadTimeout(readMs);
            c.setInstanceFollowRedirects(true);
            if (auth.token != null) c.setRequestProperty("Authorization", "Bearer " + auth.token);
            int code = c.getResponseCode();
            InputStream in = code < 400 ? c.getInputStream() : c.getErrorStream();
            byte[] body = new byte[0];
            if (in != null) try (InputStream s = in) {
                body = s.readAllBytes();
            }
            return new Response(code, new ResponseBody(body));
        } finally {
            c.disconnect();
        }
    }

    public static class Auth {
        volatile String token;

        public void setToken(String token) {
            this.token = token;
        }
    }
}
