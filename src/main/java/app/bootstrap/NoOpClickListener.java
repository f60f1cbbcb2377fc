/*
 * A dialog click listener that does nothing; the MainActivity argument is accepted but not kept.
 */
package app.bootstrap;

import android.content.DialogInterface;

import com.torlanix.MainActivity;

public class NoOpClickListener
        implements DialogInterface.OnClickListener {

    public NoOpClickListener(MainActivity mainActivity) {
    }

    public void onClick(DialogInterface dialogInterface, int n) {
    }
}
