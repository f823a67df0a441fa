// Stand-in for Play in-app review's minified review-info request c.f.b.e.a.e.f: completes with a review info.
package c.f.b.e.a.e;

import android.app.PendingIntent;
import android.content.Intent;

import c.f.b.e.a.g.n;

public class f_2 implements Runnable {
    private final h service;
    private final n<a_2> source;

    public f_2(h service, n<a_2> callback, n<a_2> source) {
        this.service = service;
        this.source = source;
    }

    @Override
    public void run() {
        // the review dialog's intent; the wrapper activity gets it, but this host has no dialog to send it to
        Intent dialog = new Intent().setPackage(service.c_4);
        source.b(new a_2(PendingIntent.getActivity(service.context, 0, dialog, PendingIntent.FLAG_IMMUTABLE)));
    }
}
