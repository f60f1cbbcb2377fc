/*
 * Maps each elevation level to a dp value and applies it, multiplied by the display density, to an
 * activity's support action bar or to any view. DontChange and null leave the target untouched.
 */
package theme;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

/** How far the action bar (or a tab bar under it) stands out: its elevation. */
public enum ActionBarStyle {
    LevelZero(0f),
    LevelOne(4f),
    /** Leaves the elevation as it is. */
    DontChange(-1f);

    public final float elevationDp;

    ActionBarStyle(float elevationDp) {
        this.elevationDp = elevationDp;
    }

    public static void elevate(Activity activity, ActionBarStyle style) {
        // An activity that is not an AppCompatActivity has no support action bar to set, so
        // nothing changes.
        if (style == null || style == DontChange || !(activity instanceof AppCompatActivity)) {
            return;
        }
        ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
        if (actionBar != null) {
            // For example, LevelOne on a screen with density 3 sets an elevation of 12 pixels.
            actionBar.setElevation(style.elevationDp * activity.getResources().getDisplayMetrics().density);
        }
    }

    public static void elevate(View view, ActionBarStyle style) {
        if (view == null || style == null || style == DontChange) {
            return;
        }
        view.setElevation(style.elevationDp * view.getResources().getDisplayMetrics().density);
    }
}
