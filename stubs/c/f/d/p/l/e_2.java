// Stand-in for Firebase Remote Config's minified config store c.f.d.p.l.e: one config kept in a file and in memory (e).
package c.f.d.p.l;

import c.f.b.c.f.b.e4;
import c.f.b.c.h.h;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class e_2 {
    private final File file;
    public h<f_2> e;

    public e_2(File file) {
        this.file = file;
    }

    /** The stored config (null when there is none), read from the file the first time. */
    public synchronized h<f_2> b() {
        if (e == null) {
            try {
                // Read on the caller's thread; Firebase reads the file on a background executor.
                e = e4.e(file.isFile() ? new f_2(new JSONObject(
                        new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)), file.lastModified()) : null);
            } catch (Exception ex) {
                e = new h<>(null, ex);
            }
        }
        return e;
    }

    public f_2 c() {
        h<f_2> task = b();
        return task.l() ? task.getResult() : null;
    }

    /** Stores the config in the file, and in memory too when asked. */
    public h<f_2> e(f_2 config, boolean inMemory) {
        try {
            // Written on the caller's thread too.
            Files.write(file.toPath(), new JSONObject(config.d).toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException ex) {
            return new h<>(null, ex);
        }
        if (inMemory) {
            synchronized (this) {
                e = e4.e(config);
            }
        }
        return e4.e(config);
    }

    public synchronized void clear() {
        file.delete();
        e = e4.e(null);
    }
}
