package com.torlanix;

import androidx.lifecycle.ViewModel;

import app.coupon.checkdata.CouponCheckData;
import cytero.CyteroDialogController;

/**
 * Holds the start-up coupon dialog the CyteroDialogController picked and lets the controller hand
 * the dialog sequence back to the screen once its lists have loaded.
 */
public abstract class DialogStateManager extends ViewModel {

    public enum ResumeState {
        Coupon,
    }

    public static CyteroDialogController.DialogType dialogType;
    public static int firstDownloadCyteRoNumber;
    public static CouponCheckData coupon;

    /** Set once the coupon lists have been checked, so the dialogs after them may show. */
    public boolean shouldResumeDialogs;

    /** Queues the dialog of the given state. */
    public abstract void resumeDueToState(ResumeState state);

    /** Shows the queued dialogs whose turn has come. */
    public abstract void dialogStatePopout();
}
