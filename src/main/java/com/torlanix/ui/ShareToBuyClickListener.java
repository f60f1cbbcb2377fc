package com.torlanix.ui;

import android.view.View;

/** The share-to-buy button of the product bottom bar: hands the tap to the bar's share action. */
public final class ShareToBuyClickListener implements View.OnClickListener {

    private final ProductBottomButton productBottomButton;

    public ShareToBuyClickListener(ProductBottomButton productBottomButton) {
        this.productBottomButton = productBottomButton;
    }

    @Override
    public void onClick(View v) {
        if (productBottomButton.buttonClickListener != null) {
            productBottomButton.buttonClickListener.onShareClick(v);
        }
    }
}
