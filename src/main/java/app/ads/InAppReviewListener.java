/*
 * Runs when MainActivity's request for review info completes. When task.e() is true, it stores
 * task.d() in activity.reviewInfo and starts PlayCoreDialogWrapperActivity with that info's
 * confirmation intent and a result receiver. ReviewRequestListener is then attached to the task
 * that the result receiver completes. Otherwise it clears reviewInfo, so later code sees no review
 * info.
 */
package app.ads;

import android.content.Intent;

import c.f.b.e.a.g.r;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.talvilin.hidepictures.MainActivity;

import java.util.concurrent.Executor;

public class InAppReviewListener implements c.f.b.e.a.g.a_2<c.f.b.e.a.e.a_2> {
    public final MainActivity activity;

    public InAppReviewListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(r<c.f.b.e.a.e.a_2> task) {
        if (task.e()) {
            activity.reviewInfo = task.d();
            c.f.b.e.a.e.d_2 reviewManager = activity.reviewManager;
            c.f.b.e.a.e.a_2 reviewInfo = activity.reviewInfo;
            // launch the review flow and wait for its result
            Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
            intent.putExtra("confirmation_intent", reviewInfo.a());
            c.f.b.e.a.g.n taskCompletionSource = new c.f.b.e.a.g.n<>();
            // The same taskCompletionSource goes into the result receiver here and supplies
            // reviewFlowTask below. This links the launched activity's result to
            // ReviewRequestListener.
            intent.putExtra("result_receiver", new c.f.b.e.a.e.c_2(reviewManager.b, taskCompletionSource));
            activity.startActivity(intent);
            r reviewFlowTask = taskCompletionSource.a;
            ReviewRequestListener reviewRequestListener = new ReviewRequestListener(activity);
            Executor executor = c.f.b.e.a.g.e_2.a;
            // ReviewRequestListener is registered through executor on the flow's task, not on the
            // request task handled by this method.
            reviewFlowTask.b.a(new c.f.b.e.a.g.g<>(executor, reviewRequestListener));
            reviewFlowTask.c();
        } else {
            activity.reviewInfo = null;
        }
    }
}
