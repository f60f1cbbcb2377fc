package com.torlanix.ui;

import android.view.View;

/** The notify-me button of a sale that hasn't started: hands the tap to the bar's notify action. */
public final class NotifyMeClickListener implements View.OnClickListener {

    private final ProductBottomButton productBottomButton;

    public NotifyMeClickListener(ProductBottomButton productBottomButton) {
        this.productBottomButton = productBottomButton;
    }

    @Override
    public void onClick(View v) {
        productBottomButton.buttonClickListener.onNotifyClick(v);
    }
}
