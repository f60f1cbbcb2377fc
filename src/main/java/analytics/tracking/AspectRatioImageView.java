/*
 * An image view whose height is computed from its measured width and the two aspect fields. The
 * result is then fitted to the parent's height constraint.
 */
package analytics.tracking;

import android.content.Context;
import android.widget.ImageView;

public class AspectRatioImageView extends ImageView {

    public int aspectWidth;
    public int aspectHeight;

    public AspectRatioImageView(Context context, int aspectWidth, int aspectHeight) {
        super(context);
        this.aspectWidth = aspectWidth;
        this.aspectHeight = aspectHeight;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int w = getMeasuredWidth();
        // For example, a width of 300 with aspectWidth 2 and aspectHeight 3 gives 300 * (2 / 3) =
        // 200. The int cast drops any fraction.
        int h = (int) (w * ((double) aspectWidth / aspectHeight));

        // resolveSizeAndState fits the computed height to the height spec, so an EXACTLY or
        // AT_MOST limit from the parent can still replace it.
        setMeasuredDimension(w, resolveSizeAndState(h, heightMeasureSpec, 0));
    }
}
