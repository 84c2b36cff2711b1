// Stand-in for jsoup's Parser (obfuscated name): a() = htmlParser, c(html, baseUri) = parseInput, via org.jsoup.
package j.b.i;

import org.jsoup.Jsoup;

public class g_2 {
    private static final g_2 INSTANCE = new g_2();

    public static g_2 a() {
        return INSTANCE;
    }

    public j.b.h.g_2 c(String html, String baseUri) {
        return new j.b.h.g_2(Jsoup.parse(html, baseUri));
    }
}
