package analytics.tracking;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.appbar.AppBarLayout;

/** The app bar's outline: its full bounds, so its elevation casts a shadow along its bottom edge. */
public class AppBarOutlineProvider extends ViewOutlineProvider {
    public final AppBarLayout appBarLayout;

    public AppBarOutlineProvider(AppBarLayout appBarLayout) {
        this.appBarLayout = appBarLayout;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        outline.setRect(0, 0, view.getWidth(), view.getHeight());
    }
}
