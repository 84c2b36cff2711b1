// Stand-in for OkHttp's Request (GET only).
package okhttp3;

public class Request {
    final HttpUrl url;

    public Request(HttpUrl url) {
        this.url = url;
    }

    public static class Builder {
        private HttpUrl url;

        public Builder url(HttpUrl url) {
            this.url = url;
            return this;
        }

        /**
         * With no url set this builds a request whose url is null, whereas OkHttp throws
         * IllegalStateException.
         */
        public Request build() {
            return new Request(url);
        }
    }
}
