package app.bootstrap;

import android.content.DialogInterface;

import com.torlanix.MainActivity;

/** OK on a plain announcement (201): it is not shown again, and the next one comes. */
public class AnnouncementOkListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;

    public AnnouncementOkListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.announcementDialog.confirmCurrent();
    }
}
