package com.torlanix.ui;

import android.view.View;

/** The notify-me button of a sale that hasn't started: sets a calendar reminder for the sale's start (the page's onAddToCartClick). */
public final class NotifyMeClickListener implements View.OnClickListener {

    private final ProductBottomButton productBottomButton;

    public NotifyMeClickListener(ProductBottomButton productBottomButton) {
        this.productBottomButton = productBottomButton;
    }

    @Override
    public void onClick(View v) {
        productBottomButton.buttonClickListener.onAddToCartClick(v);
    }
}
