// Stand-in for Firebase Remote Config's minified fetch step c.f.d.p.l.g: reads the "server" file into the fetched store.
package c.f.d.p.l;

import c.f.b.c.h.h;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class g implements c.f.b.c.h.a_2<f_2, h<f_2>> {
    private final k handler;
    private final long intervalSeconds;

    public g(k handler, long intervalSeconds) {
        this.handler = handler;
        this.intervalSeconds = intervalSeconds;
    }

    @Override
    public h<f_2> a(h<f_2> cached) throws Exception {
        f_2 last = cached.l() ? cached.getResult() : null;
        if (last != null && System.currentTimeMillis() - last.fetchTime < intervalSeconds * 1000) {
            return cached;
        }
        // Fetches from a local file named by this system property, not from the Remote Config
        // server.
        String path = System.getProperty("hidepictures.remote_config");
        if (path == null || !new File(path).isFile()) {
            return new h<>(null, new IOException("Offline: no remote config server"));
        }
        String json = new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
        return handler.g.e(new f_2(new JSONObject(json), System.currentTimeMillis()), true);
    }
}
