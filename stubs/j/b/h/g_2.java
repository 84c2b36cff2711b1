// Stand-in for jsoup's Document (obfuscated name): wraps the real org.jsoup.nodes.Document.
package j.b.h;

import org.jsoup.nodes.Document;

public class g_2 {
    private final Document doc;

    public g_2(Document doc) {
        this.doc = doc;
    }

    public Document doc() {
        return doc;
    }

    /** Plain text: tags stripped, entities decoded. */
    public String Z() {
        return doc.text();
    }
}
