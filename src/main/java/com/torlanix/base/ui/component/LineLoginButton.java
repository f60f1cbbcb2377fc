package com.torlanix.base.ui.component;

import android.content.Context;
import android.util.AttributeSet;

import com.linecorp.linesdk.widget.LoginButton;

/** The app's LINE login button: LINE's login button, built in code or from a layout. */
public class LineLoginButton extends LoginButton {

    /** The button's own click: LINE's login. */
    public final OnClickListener onClickListener = view -> LoginButton.b(this, null, view);

    public LineLoginButton(Context context) {
        super(context);
    }

    public LineLoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
