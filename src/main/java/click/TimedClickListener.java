package click;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that takes one click per delayTime milliseconds; clicks coming sooner after the
 * last accepted one are dropped.
 */
public abstract class TimedClickListener implements View.OnClickListener {

    private final long delayTime;
    private long lastClickTime = 0L;

    public TimedClickListener(long delayTime) {
        this.delayTime = delayTime;
    }

    public abstract void onTimedClick(View v);

    @Override
    public final void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0L && now - lastClickTime < delayTime) {
            return;
        }
        lastClickTime = now;
        onTimedClick(v);
    }
}
