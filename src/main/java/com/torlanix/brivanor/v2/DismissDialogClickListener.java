/*
 * Dialog button listener that only dismisses its dialog; the owner passed to the constructor is
 * neither kept nor used.
 */
package com.torlanix.brivanor.v2;

import android.content.DialogInterface;

import com.torlanix.brivanor.v2.BrivaNorFragmentV2.FragmentCallbacks;

public class DismissDialogClickListener implements DialogInterface.OnClickListener {
    public DismissDialogClickListener(FragmentCallbacks owner) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
