// Stand-in for Play in-app review's minified result receiver c.f.b.e.a.e.c: its answer completes the flow's task.
package c.f.b.e.a.e;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import c.f.b.e.a.g.n;

public class c_2 extends ResultReceiver {
    private final n<Void> flow;

    public c_2(Handler handler, n<Void> flow) {
        super(handler);
        this.flow = flow;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        flow.b(null);
    }
}
