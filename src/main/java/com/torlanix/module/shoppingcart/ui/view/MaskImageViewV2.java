package com.torlanix.module.shoppingcart.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import pc.R;

/**
 * Exposes the parts of the shoppingcart_maskview layout: the item image, the sold-out and
 * customization overlays, and their texts.
 */
public class MaskImageViewV2 extends RelativeLayout {

    /**
     * Fields are public so callers can toggle overlays and set texts directly. Each one is looked
     * up once, in the constructor, in the layout inflated into this view (rootView is this view).
     */
    public View rootView;
    public ImageView itemImage;
    public RelativeLayout soldOutLayout;
    public ConstraintLayout customizationLayout;
    public TextView itemSoldOutText;
    public TextView itemCustomizationText;

    public MaskImageViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.shoppingcart_maskview, this);
        itemImage = rootView.findViewById(R.id.item_image);
        soldOutLayout = rootView.findViewById(R.id.sold_out_layout);
        customizationLayout = rootView.findViewById(R.id.customization_layout);
        itemSoldOutText = rootView.findViewById(R.id.item_sold_out_text);
        itemCustomizationText = rootView.findViewById(R.id.item_customization_text);
    }
}
