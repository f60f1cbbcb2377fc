package cc;

import androidx.annotation.ColorInt;

import theme.ActionBarStyle;

/**
 * An activity whose toolbar the fragment it shows may colour and lift.
 */
public interface ToolbarHost {
    void setToolbarColor(@ColorInt int color);

    ActionBarStyle getElevation();

    void applyElevation(ActionBarStyle style);
}
