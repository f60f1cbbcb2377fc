package com.torlanix.ui;

import android.view.View;

/**
 * The notify-me button of a sale that hasn't started: hands the tap to the bar's add-to-cart
 * action, which on such a page sets a calendar reminder for the selling start.
 */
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
