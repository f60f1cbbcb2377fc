/*
 * Binds a blank spacer row whose height comes from a ProductSpacerEvent, raised by one elevation
 * unit like the other detail rows.
 */
package product.detail;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;

import og.ProductSpacerEvent;

import multitype.MultiTypeViewHolder;

public class ElevatedSpacerViewHolder extends MultiTypeViewHolder {
    public ElevatedSpacerViewHolder(View itemView) {
        super(itemView);
        ViewCompat.setElevation(itemView, 1.0f);
    }

    @Override
    public void bind(Object data, int position) {
        ProductSpacerEvent event = (ProductSpacerEvent) data;
        ViewGroup.LayoutParams params = itemView.getLayoutParams();

        // Without layout params the height is not applied, and the view keeps its current size.
        if (params != null) {
            params.height = event.height;
            itemView.setLayoutParams(params);
        }
    }
}
