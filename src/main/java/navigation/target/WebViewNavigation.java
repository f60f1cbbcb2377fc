/*
 * A navigation command that opens WebViewContentActivity, adding an optional target class name, a
 * nested arguments bundle and an action. execute returns early on a null context. Under low memory
 * it opens home and shows a short notice before starting the same intent. navigate is a plain
 * alias for execute.
 */
package navigation.target;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.torlanix.web.WebViewContentActivity;

import app.bootstrap.StringRes2;

import utils.MemoryUtils;

import app.navigation2.Navigator;

import navigation.ActionCommand;

/**
 * 導向一個 WebView 的目標頁的 Navigation 物件
 */
public class WebViewNavigation implements ActionCommand {

    /** 目標頁 */
    public Class<?> targetClass;

    /** Intent 的 action */
    public String action;

    /** Intent 的參數 */
    public Bundle extras = null;

    /**
     * Only reported through isLoginRequired; execute does not consult it.
     */
    public boolean loginRequired = false;

    @Override
    public void execute(@Nullable Context context) {
        if (context == null) {
            return;
        }

        // The activity is fixed, and targetClass travels only as its name in the targetName extra.
        Intent intent = new Intent(context, WebViewContentActivity.class);

        if (targetClass != null) {
            intent.putExtra("targetName", targetClass.getName());
        }

        if (extras != null) {
            // The arguments go in as one nested bundle under targetArguments and are not merged
            // into the intent's extras.
            intent.putExtra("targetArguments", extras);
        }

        if (action != null) {
            intent.setAction(action);
        }

        if (MemoryUtils.isLowMemory()) {
            Navigator.openHome(context);
            Toast.makeText(context, context.getString(StringRes2.low_memory), Toast.LENGTH_SHORT).show();
            context.startActivity(intent);
        } else {
            context.startActivity(intent);
        }
    }

    public void navigate(@Nullable Context context) { execute(context); }

    @Override
    public boolean isLoginRequired() {
        return loginRequired;
    }
}
