// Stand-in for Play in-app review's minified ReviewInfo c.f.b.e.a.e.a: a is the review dialog's intent.
package c.f.b.e.a.e;

import android.app.PendingIntent;

public class a_2 {
    private final PendingIntent intent;

    public a_2(PendingIntent intent) {
        this.intent = intent;
    }

    public PendingIntent a() {
        return intent;
    }
}
