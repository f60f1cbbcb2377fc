/*
 * A navigation command that execute runs against an activity: it builds targetClass through the
 * activity's FragmentFactory, hands it the arguments and replaces what containerId holds. The step
 * goes on the back stack under the class name, so Back returns to the previous fragment. Callers
 * set arguments and loginRequired after construction and before execute.
 */
package fragments;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import navigation.ActionCommand;

/** Puts a fragment into a container of the activity it runs in, on the back stack. */
public class FragmentNavigation implements ActionCommand {
    public final Class<? extends Fragment> targetClass;
    public final int containerId;
    /**
     * Read when execute runs; null leaves the fragment without arguments.
     */
    public Bundle arguments;
    public boolean loginRequired = false;

    public FragmentNavigation(Class<? extends Fragment> targetClass, int containerId) {
        this.targetClass = targetClass;
        this.containerId = containerId;
    }

    @Override
    public void execute(@Nullable Context context) {
        // A null context, or any context that is not a FragmentActivity, does nothing.
        if (!(context instanceof FragmentActivity)) {
            return;
        }
        FragmentActivity activity = (FragmentActivity) context;
        Fragment fragment = activity.getSupportFragmentManager().getFragmentFactory()
                .instantiate(activity.getClassLoader(), targetClass.getName());
        fragment.setArguments(arguments);
        // commitAllowingStateLoss lets this run even after the activity saved its state, at the
        // cost that the change can be lost if the activity is later restored.
        activity.getSupportFragmentManager().beginTransaction()
                .replace(containerId, fragment)
                .addToBackStack(targetClass.getName())
                .commitAllowingStateLoss();
    }

    @Override
    public boolean isLoginRequired() {
        return loginRequired;
    }
}
