/*
 * Pairs a Snackbar with a persistent flag in one public, mutable holder used as the item type of
 * the sink's subject.
 */
package app.crm;

import com.google.android.material.snackbar.Snackbar;

public class SnackbarMessage {

    public Snackbar snackbar;
    public boolean persistent;

    public SnackbarMessage(Snackbar snackbar, boolean persistent) {
        this.snackbar = snackbar;
        this.persistent = persistent;
    }
}
