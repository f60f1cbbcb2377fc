package app.brivanor.login;

import android.content.Context;

/** What LoginTracker forwards to: the member's status, name and alias, login and dismiss events. */
public interface VipMemberCallback {

    int getStatus();

    void setName(String name);

    void setAlias(String alias);

    void release();

    void onLogin(Context context);

    void onDismiss();
}
