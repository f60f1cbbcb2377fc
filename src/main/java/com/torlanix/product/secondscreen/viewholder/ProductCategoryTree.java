/*
 * Inflates a category-tree layout into a FrameLayout and keeps a reference to its title TextView
 * so that setTitle can update the text later.
 */
package com.torlanix.product.secondscreen.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.bootstrap.IdRes2;
import app.bootstrap.LayoutResources;

public class ProductCategoryTree extends FrameLayout {

    public TextView titleView;

    public ProductCategoryTree(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(getContext()).inflate(LayoutResources.layout_product_category_tree, this, true);

        titleView = (TextView) findViewById(IdRes2.layout_product_category_tree_title_textview);
    }

    public void setTitle(String title) {

        // A null or empty title returns early, so the previously shown text stays in place rather
        // than being cleared.
        if (TextUtils.isEmpty(title)) {
            return;
        }

        titleView.setText(title);
    }
}
