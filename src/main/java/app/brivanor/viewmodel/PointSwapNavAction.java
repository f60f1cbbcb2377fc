/*
 * Stateless singleton callback that routes to the point swap relay web view with an empty Bundle;
 * its argument must be a Context or the cast throws ClassCastException.
 */
package app.brivanor.viewmodel;

import android.content.Context;
import android.os.Bundle;

import kotlin.jvm.functions.Function1;

import s3.ActivityRouter;

public final class PointSwapNavAction implements Function1 {
    public static final PointSwapNavAction INSTANCE = new PointSwapNavAction();

    @Override
    public final Object invoke(Object o) {
        Context context = (Context) o;
        ActivityRouter.route("com.torlanix.base.router.args.PointSwapRelayWebView", new Bundle())
                .navigate(context, null);
        return kotlin.Unit.INSTANCE;
    }
}
