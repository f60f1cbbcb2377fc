package app.ui.tradesorder;

import androidx.lifecycle.LifecycleOwner;

import com.torlanix.px.tradesorder.TradesOrderReminderController;

import ui.observers.EventLiveData;

public final class TradesOrderReminderObserver {

    /**
     * Observes the source with a {@link ReminderObserver} and returns the controller's current state.
     */
    public static LoadingState observeReminder(
            TradesOrderReminderController repo,
            int remindId,
            EventLiveData sourceLiveData,
            LifecycleOwner lifecycleOwner) {
        // Registration is bound to the lifecycle owner, so the observer stops when that owner is
        // destroyed.
        sourceLiveData.observe(lifecycleOwner, new ReminderObserver(repo, remindId));

        // Read once, right after registering; later state changes are not seen by the caller.
        return repo.getLoadingState();
    }
}
