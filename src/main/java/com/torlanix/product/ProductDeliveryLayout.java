/*
 * A LinearLayout that inflates product_delivery_layout into itself when constructed. It exposes
 * the inner LinearLayout found by id as deliveryLayout for callers to fill. Only the XML inflation
 * constructor is provided.
 */
package com.torlanix.product;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import app.bootstrap.IdRes2;
import app.bootstrap.LayoutResources;

public class ProductDeliveryLayout extends LinearLayout {

    public Context context;

    public LinearLayout deliveryLayout;

    public ProductDeliveryLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        LayoutInflater.from(context).inflate(LayoutResources.product_delivery_layout, this);

        deliveryLayout = (LinearLayout) findViewById(IdRes2.product_delivery_layout);
    }

}
