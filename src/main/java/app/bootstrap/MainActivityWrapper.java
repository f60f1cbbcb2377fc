/*
 * Wraps a MainActivity so it can be passed wherever an ActivityHolder is expected.
 */
package app.bootstrap;

import activityhost.ActivityHolder;

import com.torlanix.MainActivity;

public class MainActivityWrapper implements ActivityHolder {

    public final MainActivity activity;

    public MainActivityWrapper(MainActivity activity) {
        this.activity = activity;
    }

}
