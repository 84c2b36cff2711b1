// Stand-in for OkHttp's Response (body fully read).
package okhttp3;

public class Response {
    private final int code;
    private final ResponseBody body;

    /**
     * Public constructor, whereas OkHttp builds responses through Response.Builder.
     */
    public Response(int code, ResponseBody body) {
        this.code = code;
        this.body = body;
    }

    public boolean isSuccessful() {
        return code >= 200 && code < 300;
    }

    public int code() {
        return code;
    }

    public ResponseBody body() {
        return body;
    }
}
