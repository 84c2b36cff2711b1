// Stand-in for OkHttp Call (obfuscated name): b() = execute, c(f_2) = enqueue.
package h;

import java.io.IOException;

public interface e_2 {
    c0 b() throws IOException;

    void c(f_2 callback);
}
