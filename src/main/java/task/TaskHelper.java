package task;

import cytero.CyteroDialogController;

/** Listeners of background tasks (store lookups, update checks). */
public final class TaskHelper {

    private TaskHelper() {
    }

    /**
     * Hears a task's result. The main screen's update listener is one, and it also stands as the
     * start-up dialog controller's listener, which reaches the screen through it.
     */
    public interface SuccessListener extends CyteroDialogController.Listener {
        void onSuccess(Object result);
    }
}
