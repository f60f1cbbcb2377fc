package clicks;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Runs a callback handed over by a helper when its view (a snackbar action) is tapped. */
public class CallbackClickListener implements View.OnClickListener {
    public final Function0<Unit> callback;
    /** Which of the caller's actions this is. */
    public final int action;

    public CallbackClickListener(Function0<Unit> callback, int action) {
        this.callback = callback;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        callback.invoke();
    }
}
