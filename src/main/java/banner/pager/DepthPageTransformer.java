/*
 * Shrinks and fades pager pages as they move away from the center, never going below 90% scale or
 * 30% opacity.
 */
package banner.pager;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class DepthPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.9f;
    private static final float MIN_ALPHA = 0.3f;

    @Override
    public void transformPage(View view, float position) {
        // Pages more than one width away take the floor values directly.
        if (position < -1 || position > 1) {
            view.setScaleX(MIN_SCALE);
            view.setAlpha(MIN_ALPHA);
            view.setScaleY(MIN_SCALE);
        } else {
            // At position 0.05 the scale and alpha are both 0.95; at 0.5 the scale stops at 0.9
            // and the alpha is 0.5.
            float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
            view.setAlpha(Math.max(MIN_ALPHA, 1 - Math.abs(position)));
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);
        }
    }
}
