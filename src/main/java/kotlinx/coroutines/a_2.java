/*
 * Holds only a static helper; the private constructor keeps it from being instantiated.
 */
package kotlinx.coroutines;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

/** launch() with its defaults, for Java callers: null context and start take the defaults. */
public final class a_2 {
    private a_2() {
    }

    /**
     * mask and the last argument are ignored; only the null checks choose the defaults.
     */
    public static Job d(CoroutineScope scope, CoroutineContext context, CoroutineStart start,
                        Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ?> block,
                        int mask, Object unused) {
        // The coroutine is a child of scope, so cancelling the scope cancels the returned Job.
        return BuildersKt.launch(scope,
                context == null ? EmptyCoroutineContext.INSTANCE : context,
                start == null ? CoroutineStart.DEFAULT : start,
                block);
    }
}
