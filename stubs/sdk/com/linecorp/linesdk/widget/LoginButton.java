// Stand-in for com.linecorp.linesdk.widget.LoginButton of the LINE SDK (not served). It keeps the
// request the app sets up, but sign-in services are not rebuilt: a click reports to each login
// listener that LINE Login is unavailable.
package com.linecorp.linesdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.linecorp.linesdk.LineApiError;
import com.linecorp.linesdk.LineApiResponseCode;
import com.linecorp.linesdk.LoginDelegate;
import com.linecorp.linesdk.LoginListener;
import com.linecorp.linesdk.auth.LineAuthenticationParams;
import com.linecorp.linesdk.auth.LineLoginResult;

import java.util.ArrayList;
import java.util.List;

public class LoginButton extends AppCompatTextView {
    private final List<LoginListener> loginListeners = new ArrayList<>();
    private String channelId;
    private Fragment fragment;
    private LineAuthenticationParams authenticationParams;
    private LoginDelegate loginDelegate;

    public LoginButton(Context context) {
        this(context, null);
    }

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnClickListener(this::startLogin);
    }

    /** Runs the button's own login click, then the app's listener if it set one. */
    public static void b(LoginButton button, View.OnClickListener listener, View view) {
        button.startLogin(view);
        if (listener != null) {
            listener.onClick(view);
        }
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        super.setOnClickListener(view -> b(this, listener, view));
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setAuthenticationParams(LineAuthenticationParams params) {
        this.authenticationParams = params;
    }

    public void setLoginDelegate(LoginDelegate loginDelegate) {
        this.loginDelegate = loginDelegate;
    }

    public void addLoginListener(LoginListener listener) {
        loginListeners.add(listener);
    }

    public void removeLoginListener(LoginListener listener) {
        loginListeners.remove(listener);
    }

    /**
     * In the SDK, a click starts the LINE login activity from the set fragment, with the set
     * params, and hands its result back through the login delegate; this stub stores the fragment,
     * params and delegate but never reads them, and starts no activity.
     */
    private void startLogin(View view) {
        LineLoginResult result = channelId == null || channelId.isEmpty()
                ? LineLoginResult.error(LineApiResponseCode.INTERNAL_ERROR, new LineApiError("No channel id"))
                : LineLoginResult.error(LineApiResponseCode.AUTHENTICATION_AGENT_ERROR,
                        new LineApiError("LINE Login is unavailable"));
        for (LoginListener listener : new ArrayList<>(loginListeners)) {
            listener.onLoginFailure(result);
        }
    }
}
