/*
 * Listener shared by the announcement and forced-logout checkers, with the kind passed in choosing
 * which dialog type it reports. When the checker reports a true flag, it tells the parent
 * subscriber's activity view model that the Announcement dialog (kind 0) or the ForceLogout dialog
 * (any other kind) has been handled. A false flag does nothing.
 */
package app.bootstrap;

import com.torlanix.DialogQueue;
import com.torlanix.MainActivity;

import notice.AnnouncementChecker;
import notice.LogoutChecker;

import java.util.Objects;

public final class AnnouncementLogoutCallback
        implements AnnouncementChecker.Listener,
        LogoutChecker.Listener {

    /**
     * 0 means Announcement; every other value means ForceLogout.
     */
    public final int kind;
    public final MainActivity.DialogSubscriber parent;

    public AnnouncementLogoutCallback(MainActivity.DialogSubscriber parent, int n) {
        this.kind = n;
        this.parent = parent;
    }

    public final void onFlagChanged(boolean bl) {
        switch (this.kind) {
            case 0: {
                MainActivity.DialogSubscriber subscriber = this.parent;
                Objects.requireNonNull(subscriber);
                if (bl) {
                    subscriber.activity.viewModel.markHandled(DialogQueue.DialogType.Announcement);
                }
                return;
            }
            default: {
                MainActivity.DialogSubscriber subscriber = this.parent;
                Objects.requireNonNull(subscriber);
                if (bl) {
                    subscriber.activity.viewModel.markHandled(DialogQueue.DialogType.ForceLogout);
                }
                return;
            }
        }
    }
}
