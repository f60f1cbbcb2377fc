/*
 * A compound view that reads a head, a description and a reference string from its XML attributes,
 * inflates its own child layout into itself, and writes each string into the matching text view.
 * Only the reference view is kept as a field, so a containing screen can hide that line after
 * construction.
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

public class ServiceDescriptionChildView extends RelativeLayout {
    public String headString;
    public String descriptionString;
    public String refString;
    public TextView refView;

    public ServiceDescriptionChildView(Context context, AttributeSet attributeSet)
    {
        super(context, attributeSet);

        final TypedArray typedArray = this.getContext().obtainStyledAttributes(attributeSet,
                StyleableResources.ServiceDescriptionChildView, 0, 0);
        // An attribute left out of the XML gives null here, and that text view then stays empty.
        headString = typedArray
                .getString(StyleableResources.ServiceDescriptionChildView_childHeadString);
        descriptionString = typedArray
                .getString(StyleableResources.ServiceDescriptionChildView_childDescripString);
        refString = typedArray.getString(StyleableResources.ServiceDescriptionChildView_childRefString);

        // Recycled before inflating, because the three values have already been copied into
        // fields.
        typedArray.recycle();

        // With this view as root and attach set to true, the layout's views become children of
        // this RelativeLayout, and findViewById below searches this view itself.
        final View layout = LayoutInflater.from(getContext())
                .inflate(LayoutResources.service_description_child_view, this, true);

        final TextView headView = (TextView) layout
                .findViewById(IdRes2.service_description_child_head);

        final TextView descriptionView = (TextView) layout
                .findViewById(IdRes2.service_description_child_des);

        refView = (TextView) layout
                .findViewById(IdRes2.service_description_child_ref);

        // Changing these public string fields later does not update the views; only this
        // constructor pushes them into the text views.
        headView.setText(headString);
        descriptionView.setText(descriptionString);
        refView.setText(refString);

    }
}
