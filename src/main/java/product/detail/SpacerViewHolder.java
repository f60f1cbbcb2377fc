/*
 * Sets a blank row's height from a SpacerEvent, without the elevation ElevatedSpacerViewHolder
 * adds. If the view has no layout params yet, its height is left unchanged.
 */
package product.detail;

import android.view.View;
import android.view.ViewGroup;

import productevent.SpacerEvent;

import multitype.MultiTypeViewHolder;

public class SpacerViewHolder extends MultiTypeViewHolder {
    public SpacerViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(Object data, int position) {
        SpacerEvent event = (SpacerEvent) data;
        ViewGroup.LayoutParams params = itemView.getLayoutParams();

        if (params != null) {
            params.height = event.height;
            itemView.setLayoutParams(params);
        }
    }
}
