// Stand-in for OkHttp's ResponseBody (UTF-8 text).
package okhttp3;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class ResponseBody implements java.io.Closeable {
    private final byte[] bytes;
    private final InputStream stream;

    public ResponseBody(byte[] bytes) {
        this.bytes = bytes;
        stream = new ByteArrayInputStream(bytes);
    }

    /**
     * Always decodes as UTF-8 and can be called repeatedly, whereas OkHttp uses the Content-Type
     * charset and reads the body only once.
     */
    public String string() {
        return new String(bytes, StandardCharsets.UTF_8);
    }

    public InputStream byteStream() {
        return stream;
    }

    @Override
    public void close() {
    }
}
