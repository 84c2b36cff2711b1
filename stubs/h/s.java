// Stand-in for OkHttp HttpUrl (obfuscated name): j(url) throws IllegalArgumentException on a bad URL.
package h;

public class s extends okhttp3.HttpUrl {
    private s(String url) {
        super(url);
    }

    public static s j(String url) {
        return new s(url);
    }
}
