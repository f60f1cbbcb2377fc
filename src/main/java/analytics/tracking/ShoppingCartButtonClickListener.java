/*
 * Click listener that extends TimedClickListener, built with delayTime. When its onTimedClick is
 * called, it asks the button's presenter to add the item to the cart.
 */
package analytics.tracking;

import android.view.View;

import com.torlanix.ui.AddShoppingCartButton;

import click.TimedClickListener;

public class ShoppingCartButtonClickListener extends TimedClickListener {

    public final AddShoppingCartButton button;

    public ShoppingCartButtonClickListener(AddShoppingCartButton button, long delayTime) {
        super(delayTime);
        this.button = button;
    }

    @Override
    public void onTimedClick(View v) {
        button.presenter.addToCart();
    }

}
