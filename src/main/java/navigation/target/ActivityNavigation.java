/*
 * A navigation command that starts a given Activity class and applies extras, flags and an action
 * only when each one is set. A null context makes execute do nothing. Under low memory it first
 * opens home and shows a short notice, then still starts the target.
 */
package navigation.target;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;

import app.bootstrap.StringRes2;

import utils.MemoryUtils;

import app.navigation2.Navigator;

import navigation.ActionCommand;

/**
 * 導向一個 Activity 的目標頁的 Navigation 物件
 */
public class ActivityNavigation implements ActionCommand {

    /** 目標頁 */
    public Class<? extends Activity> targetActivity;

    /** Intent 的 action */
    public String action;

    /** Intent 的參數 */
    public Bundle extras = null;

    /** Activity 的 IntentFlags */
    public int flags = -1;

    /**
     * Only reported through isLoginRequired, since execute does not check it.
     */
    public boolean loginRequired = false;

    @Override
    public void execute(@Nullable Context context) {
        if (context == null) {
            return;
        }

        Intent intent = new Intent(context, targetActivity);

        if (extras != null) {
            intent.putExtras(extras);
        }

        // -1 marks flags as unset. setFlags replaces every existing flag instead of adding to
        // them.
        if (flags != -1) {
            intent.setFlags(flags);
        }

        if (action != null) {
            intent.setAction(action);
        }

        // Both branches start the same intent; the low-memory branch only adds the home launch and
        // the toast before it.
        if (MemoryUtils.isLowMemory()) {
            Navigator.openHome(context);
            Toast.makeText(context, context.getString(StringRes2.low_memory), Toast.LENGTH_SHORT).show();
            context.startActivity(intent);
        } else {
            context.startActivity(intent);
        }
    }

    @Override
    public boolean isLoginRequired() {
        return loginRequired;
    }
}
