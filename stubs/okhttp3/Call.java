// Stand-in for OkHttp's Call.
package okhttp3;

import java.io.IOException;

public interface Call {
    Response execute() throws IOException;

    void enqueue(Callback callback);
}
