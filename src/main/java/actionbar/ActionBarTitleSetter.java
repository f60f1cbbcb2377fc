package actionbar;

import androidx.annotation.StringRes;

/** A screen whose action bar title is set through its custom title view. */
public interface ActionBarTitleSetter {
    void setActionBarTitle(String title);

    void setActionBarTitle(@StringRes int resId);
}
