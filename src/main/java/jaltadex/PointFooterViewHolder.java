/*
 * A footer row whose bind does nothing, so its placeholder item never reaches the screen.
 */
package jaltadex;

import android.view.View;

/**
 * 點數記錄 footer view
 */
public class PointFooterViewHolder extends PointTransactionViewHolder {

    public PointFooterViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(LoyaltyPointTransaction item) {
        // default empty
    }
}
