package app.bootstrap;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.torlanix.MainActivity;

import util.UpdateCallback;

public class MarketLinkClickListener
        implements DialogInterface.OnClickListener {

    public final MainActivity activity;
    public final Boolean flag;
    public final UpdateCallback callback;
    public final String packageName;

    public MarketLinkClickListener(MainActivity mainActivity, Boolean flag, UpdateCallback callback, String packageName) {
        this.activity = mainActivity;
        this.flag = flag;
        this.callback = callback;
        this.packageName = packageName;
    }

    public void onClick(DialogInterface dialogInterface, int n) {
        // flag is unboxed here, so it must be non-null.
        if (this.flag.booleanValue()) {
            this.callback.onContinue();
        } else {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse("market://details?id=" + this.packageName));
            this.activity.startActivity(intent);
            this.activity.finish();
        }
    }
}
