// Stand-in for OkHttp Request (obfuscated name); z.a = Request.Builder (e = url, a = build).
package h;

public class z extends okhttp3.Request {
    public z(s url) {
        super(url);
    }

    public static class a {
        private s url;

        public a e(s url) {
            this.url = url;
            return this;
        }

        public z a() {
            return new z(url);
        }
    }
}
