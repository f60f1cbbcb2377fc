/*
 * A full-size RelativeLayout that inflates the empty-state layout, centers it, and keeps its text
 * view so callers can change the message through setEmptyWording.
 */
package com.torlanix.brivanor.v2.loyaltypoint;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.bootstrap.IdRes2;
import app.bootstrap.LayoutResources;

public class JaltaDexEmptyView extends RelativeLayout {

    public TextView emptyTextView;

    public JaltaDexEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated with a null root, so the inflated view gets no parent params; it is attached at
        // the end by addView, after emptyTextView has been looked up in it.
        View view = RelativeLayout.inflate(getContext(), LayoutResources.member_loyalty_point_empty_view, null);
        setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                .MATCH_PARENT));
        emptyTextView = (TextView) view.findViewById(IdRes2.member_loyalty_point_empty_text);

        setGravity(Gravity.CENTER);
        addView(view);
    }

    public void setEmptyWording(String emptyWording) {
        emptyTextView.setText(emptyWording);
    }
}
