// Stand-in for OkHttp Callback (obfuscated name): b = onFailure, a = onResponse.
package h;

import java.io.IOException;

public interface f_2 {
    void b(e_2 call, IOException e);

    void a(e_2 call, c0 response);
}
