/*
 * Header row for applicable activities that only raises its view by one elevation unit. Bind
 * merely casts the data, which throws ClassCastException for any other event type.
 */
package product.detail;

import android.view.View;

import androidx.core.view.ViewCompat;

import og.ProductApplicableActivityHeaderEvent;

import multitype.MultiTypeViewHolder;

public class ElevatedViewHolder extends MultiTypeViewHolder {
    public ElevatedViewHolder(View itemView) {
        super(itemView);
        ViewCompat.setElevation(itemView, 1.0f);
    }

    @Override
    public void bind(Object data, int position) {
        ProductApplicableActivityHeaderEvent event = (ProductApplicableActivityHeaderEvent) data;
        // nop
    }
}
