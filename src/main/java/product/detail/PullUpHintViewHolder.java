/*
 * Shows or hides the pull-up hint text according to the showHint flag of a ProductPageChangeEvent.
 */
package product.detail;

import android.view.View;
import android.widget.TextView;

import app.bootstrap.IdRes2;

import og.ProductPageChangeEvent;

import multitype.MultiTypeViewHolder;

public class PullUpHintViewHolder extends MultiTypeViewHolder {
    public TextView hintView;

    public PullUpHintViewHolder(View itemView) {
        super(itemView);
        hintView = itemView.findViewById(IdRes2.viewholder_product_please_pull_up_textview);
    }

    @Override
    public void bind(Object data, int position) {
        ProductPageChangeEvent event = (ProductPageChangeEvent) data;
        if (event.showHint) {
            hintView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE instead of GONE keeps the hint's space, so the surrounding layout does not
            // shift when the hint toggles.
            hintView.setVisibility(View.INVISIBLE);
        }
    }
}
