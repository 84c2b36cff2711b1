// Stand-in for OkHttp's RealCall: execute() runs the GET; enqueue() runs it on a background pool.
package okhttp3;

import java.io.IOException;

public class RealCall implements Call {
    private final OkHttpClient client;
    private final Request request;

    public RealCall(OkHttpClient client, Request request) {
        this.client = client;
        this.request = request;
    }

    @Override
    public Response execute() throws IOException {
        // There is no already-executed check, so a call can run again, whereas OkHttp throws
        // IllegalStateException.
        return client.run(request);
    }

    @Override
    public void enqueue(Callback callback) {
        OkHttpClient.POOL.execute(() -> {
            Response r;
            try {
                r = execute();
            } catch (IOException e) {
                callback.onFailure(this, e);
                return;
            }
            callback.onResponse(this, r);
        });
    }
}
