// Stand-in for Firebase Remote Config's minified config container c.f.d.p.l.f: its key/values (d).
package c.f.d.p.l;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class f_2 {
    public final Map<String, String> d = new HashMap<>();
    public final long fetchTime;

    public f_2(JSONObject values, long fetchTime) {
        for (Iterator<String> keys = values.keys(); keys.hasNext(); ) {
            String key = keys.next();
            d.put(key, values.optString(key));
        }
        this.fetchTime = fetchTime;
    }
}
