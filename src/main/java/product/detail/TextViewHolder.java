/*
 * Shows a ProductDescriptionEvent's text in a row whose root view is itself the TextView, raised
 * by one elevation unit.
 */
package product.detail;

import android.view.View;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import og.ProductDescriptionEvent;

import multitype.MultiTypeViewHolder;

public class TextViewHolder extends MultiTypeViewHolder {
    public TextView textView;

    public TextViewHolder(View itemView) {
        super(itemView);
        ViewCompat.setElevation(itemView, 1.0f);
        // Requires the item view to be a TextView; any other view makes this cast throw.
        textView = (TextView) itemView;
    }

    @Override
    public void bind(Object data, int position) {
        ProductDescriptionEvent event = (ProductDescriptionEvent) data;
        textView.setText(event.text);
    }
}
