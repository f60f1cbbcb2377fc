package actionbar;

import android.view.View;
import android.view.WindowManager;

/** A view an activity laid over its window (a hint or a cover); removed when the activity pauses. */
public class OverlayHelper {
    public View overlayView;

    public void remove(WindowManager windowManager) {
        if (overlayView != null) {
            if (overlayView.isAttachedToWindow()) {
                windowManager.removeViewImmediate(overlayView);
            }
            overlayView = null;
        }
    }
}
