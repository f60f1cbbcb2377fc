package e5;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * The tab bar under a product grid: slid out of sight while the grid scrolls down, back while it
 * scrolls up.
 */
public class ScrollHelper {
    public LinearLayout tabBar;
    public boolean hidden;

    public void hide(Context context) {
        if (tabBar == null || hidden) {
            return;
        }
        hidden = true;
        tabBar.animate().translationY(tabBar.getHeight()).setDuration(
                context.getResources().getInteger(android.R.integer.config_shortAnimTime));
    }

    public void show(Context context) {
        if (tabBar == null || !hidden) {
            return;
        }
        hidden = false;
        tabBar.animate().translationY(0f).setDuration(
                context.getResources().getInteger(android.R.integer.config_shortAnimTime));
    }
}
