/*
 * A compound header view that reads one string from its XML attribute and shows it in the single
 * text view of the inflated header layout. The text view is not kept, so changing headString after
 * construction does not change what is shown.
 */
package com.torlanix.servicedescription;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.bootstrap.IdRes2;
import app.bootstrap.LayoutResources;
import app.bootstrap.StyleableResources;

public class ServiceDescriptionHeadView extends RelativeLayout {
    public String headString;

    public ServiceDescriptionHeadView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        
        final TypedArray typedArray = this.getContext().obtainStyledAttributes(attributeSet,
                StyleableResources.ServiceDescriptionHeadView, 0, 0);
        
        // Null when the attribute is left out of the XML, which leaves the header empty.
        headString = typedArray.getString(StyleableResources.ServiceDescriptionHeadView_HeadString);
        
        typedArray.recycle();
        
        // Attaching to this view makes the header layout its child, so the lookup below finds the
        // text view inside it.
        final View layout = LayoutInflater.from(getContext()).inflate(
                LayoutResources.service_description_head_view, this, true);
        
        final TextView headView = (TextView) layout.findViewById(IdRes2.service_description_head);

        headView.setText(headString);
    }
}
