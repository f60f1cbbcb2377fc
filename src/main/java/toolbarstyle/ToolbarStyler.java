package toolbarstyle;

import androidx.appcompat.widget.Toolbar;

import theme.ColorRes;
import theme.ColorUtils;
import theme.ThemeManager;

/** Gives a toolbar the shop's theme: its titles in the sub theme colour. */
public class ToolbarStyler {
    public void apply(Toolbar toolbar) {
        if (toolbar == null) {
            return;
        }
        int color = ThemeManager.getInstance().getSubThemeColor(ColorUtils.getThemeColor(), ColorRes.default_sub_theme_color);
        toolbar.setTitleTextColor(color);
        toolbar.setSubtitleTextColor(color);
    }
}
