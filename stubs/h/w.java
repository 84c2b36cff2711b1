// Stand-in for OkHttpClient (obfuscated name): a(z) = newCall.
package h;

public class w extends okhttp3.OkHttpClient {
    public w(boolean retryOnFailure, long connectTimeoutSec, long readTimeoutSec) {
        super(retryOnFailure, connectTimeoutSec, readTimeoutSec);
    }

    public e_2 a(z request) {
        return new y(this, request);
    }
}
