// Stand-in for OkHttp's HttpUrl: an http(s) URL with a host.
package okhttp3;

import java.net.URL;

public class HttpUrl {
    private final String url;

    protected HttpUrl(String url) {
        URL u;
        try {
            u = new URL(url);
        } catch (Exception e) {
            throw new IllegalArgumentException("Invalid URL: " + url, e);
        }
        if (!u.getProtocol().startsWith("http") || u.getHost().isEmpty()) throw new IllegalArgumentException("Invalid URL: " + url);
        this.url = url;
    }

    /** Throws IllegalArgumentException when the URL is malformed. */
    public static HttpUrl get(String url) {
        return new HttpUrl(url);
    }

    /** Null when the URL is malformed. */
    public static HttpUrl parse(String url) {
        try {
            return new HttpUrl(url);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    @Override
    public String toString() {
        return url;
    }
}
