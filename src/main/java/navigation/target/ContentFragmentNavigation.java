/*
 * A navigation command that opens a target class inside ContentFragmentHolderActivity, passing the
 * class name and the arguments as the extras targetName and targetArguments. create also sets the
 * content redirect action. execute ignores a null context, and under low memory it opens home and
 * shows a notice before starting the same intent. Alias methods forward to create, execute or the
 * extras field.
 */
package navigation.target;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.torlanix.ContentFragmentHolderActivity;

import app.bootstrap.StringRes2;

import utils.MemoryUtils;

import app.navigation2.Navigator;

import navigation.ActionCommand;

/**
 * 導向一個 Fragment 的目標頁的 Navigation 物件
 */
public class ContentFragmentNavigation implements ActionCommand {

    /** 目標頁 */
    public Class<?> targetClass;

    /** Intent 的 action */
    public String action;

    /** Intent 的參數 */
    public Bundle extras = null;

    /**
     * Only reported through isLoginRequired; execute starts the intent regardless.
     */
    public boolean loginRequired = false;

    /**
     * The constructor leaves action null, so only instances built by create carry the redirect
     * action.
     */
    public static final ContentFragmentNavigation create(Class<?> targetClass) {
        ContentFragmentNavigation contentFragmentNavigation = new ContentFragmentNavigation();
        contentFragmentNavigation.targetClass = targetClass;
        contentFragmentNavigation.action = "com.torlanix.CONTENT_REDIRECT";
        return contentFragmentNavigation;
    }

    @Override
    public void execute(@Nullable Context context) {
        if (context == null) {
            return;
        }

        Intent intent = new Intent(context, ContentFragmentHolderActivity.class);

        if (targetClass != null) {
            // The holder receives the getName form, for example Outer$Inner for a nested class,
            // and a null targetClass sends no name at all.
            intent.putExtra("targetName", targetClass.getName());
        }

        if (extras != null) {
            // The bundle is nested as one extra instead of being merged, unlike
            // ActivityNavigation, which uses putExtras.
            intent.putExtra("targetArguments", extras);
        }

        if (action != null) {
            intent.setAction(action);
        }

        // Both branches start the same intent; low memory only adds the home launch and the notice
        // first.
        if (MemoryUtils.isLowMemory()) {
            Navigator.openHome(context);
            Toast.makeText(context, context.getText(StringRes2.low_memory), Toast.LENGTH_SHORT).show();
            context.startActivity(intent);
        } else {
            context.startActivity(intent);
        }
    }

    // Callers name the same call and argument bundle in other ways.
    public static ContentFragmentNavigation createContentFragment(Class<?> targetClass) { return create(targetClass); }
    public void navigate(@Nullable Context context) { execute(context); }
    public void start(@Nullable Context context) { execute(context); }
    public void open(@Nullable Context context) { execute(context); }
    /**
     * setArguments and setBundle both replace extras, so the last call wins. Passing null means
     * execute sends no targetArguments.
     */
    public void setArguments(Bundle arguments) { extras = arguments; }
    public Bundle getArguments() { return extras; }
    public void setBundle(Bundle bundle) { extras = bundle; }
    public Bundle getBundle() { return extras; }

    @Override
    public boolean isLoginRequired() {
        return loginRequired;
    }
}
