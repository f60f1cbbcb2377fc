package cc;

import com.torlanix.module.promotion.ui.v2.PromoteDetailFragment;

import java.util.TimerTask;

/**
 * Each tick of the promotion page's timer refreshes its countdowns on the main thread.
 */
public class RefreshTimerTask extends TimerTask {
    private final PromoteDetailFragment fragment;

    public RefreshTimerTask(PromoteDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.handler.post(fragment.refreshRunnable);
    }
}
