/*
 * A single shared click listener instance whose onClick ignores every click.
 */
package com.torlanix.product;

import android.view.View;

public final class EmptyClickListener implements View.OnClickListener {

    public static final EmptyClickListener INSTANCE = new EmptyClickListener();

    @Override
    public final void onClick(View v) {
    }
}
