// Stand-in for jsoup's HttpConnection (obfuscated name): fetches and parses through org.jsoup.Jsoup.connect.
package j.b.f;

import java.io.IOException;
import org.jsoup.Connection;
import org.jsoup.Jsoup;

public class c_2 {
    private final Connection connection;

    public c_2(String url) {
        connection = Jsoup.connect(url);
    }

    public c_2 c(boolean ignoreContentType) {
        connection.ignoreContentType(ignoreContentType);
        return this;
    }

    public c_2 e(String userAgent) {
        connection.userAgent(userAgent);
        return this;
    }

    public c_2 d(int timeoutMs) {
        connection.timeout(timeoutMs);
        return this;
    }

    public j.b.h.g_2 b() throws IOException {
        return new j.b.h.g_2(connection.get());
    }
}
