package app.bootstrap;

import com.torlanix.MainActivity;
import com.torlanix.base.postnotification.PostNotificationDialog;

/** The main screen's answer to the notification prompt: on allow, the system permission is asked. */
public class PostNotificationListener implements PostNotificationDialog.Listener {

    public final MainActivity activity;

    public PostNotificationListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAllow() {
        new ActionFunction0(this.activity).invoke();
    }

    @Override
    public void onDeny() {
        this.activity.viewModel.proceed();
    }
}
