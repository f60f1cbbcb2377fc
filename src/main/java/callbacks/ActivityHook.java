/*
 * Callback contract through which an implementer receives a FragmentActivity and a Context.
 */
package callbacks;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

public interface ActivityHook {
    void attachActivity(FragmentActivity activity);
    void attachContext(Context context);
}
