/*
 * Countdown timer that forwards each tick's remaining milliseconds to a callback and sends 0 when
 * it finishes.
 */
package app.wallet.ui;

import android.os.CountDownTimer;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class TickCountDownTimer extends CountDownTimer {
    public final int type;
    public final Function1<Long, Unit> callback;

    /**
     * Nothing ticks until the inherited start() is called; the total and the interval are both
     * given in milliseconds.
     */
    public TickCountDownTimer(long millisInFuture, long countDownInterval, Function1 callback, int type) {
        super(millisInFuture, countDownInterval);
        this.type = type;
        this.callback = callback;
    }

    @Override // android.os.CountDownTimer
    public void onFinish() {
        // The last tick can come a second early, so the end is reported as zero left.
        this.callback.invoke(Long.valueOf(0L));
    }

    @Override // android.os.CountDownTimer
    public void onTick(long millisUntilFinished) {
        // Both branches pass the remaining time unchanged, so type does not alter what the
        // callback receives.
        switch (this.type) {
            case 0:
                this.callback.invoke(Long.valueOf(millisUntilFinished));
                return;
            default:
                this.callback.invoke(Long.valueOf(millisUntilFinished));
                return;
        }
    }
}
