// Stand-in for OkHttp RealCall (obfuscated name).
package h;

import java.io.IOException;
import okhttp3.Callback;
import okhttp3.Call;
import okhttp3.Response;

public class y extends okhttp3.RealCall implements e_2 {
    public y(w client, z request) {
        super(client, request);
    }

    @Override
    public c0 b() throws IOException {
        return new c0(execute());
    }

    @Override
    public void c(f_2 callback) {
        enqueue(new Callback() {
            public void onFailure(Call call, IOException e) {
                callback.b(y.this, e);
            }

            public void onResponse(Call call, Response response) {
                callback.a(y.this, new c0(response));
            }
        });
    }
}
