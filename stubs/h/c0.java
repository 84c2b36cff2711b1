// Stand-in for OkHttp Response (obfuscated name): b() = isSuccessful, k = body (a() = byteStream).
package h;

import okhttp3.ResponseBody;

public class c0 extends okhttp3.Response {
    public final ResponseBody k;

    public c0(okhttp3.Response response) {
        super(response.code(), response.body());
        k = response.body();
    }

    public boolean b() {
        return isSuccessful();
    }
}
