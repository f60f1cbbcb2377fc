package y4;

import android.content.Context;
import android.view.View;

/**
 * A badge bound over a view that shows a short text (the side menu's "N" for new). Its callers set
 * the shadow (g), the text (f) and the count (e, 0 hides the badge), then apply them with e().
 */
public class QBadgeView extends BadgeView {
    public boolean g = true;
    public String f = "";
    public int e;

    public QBadgeView(Context context) {
        super(context);
    }

    /** Binds the badge over target, which must be a ViewGroup to hold it. */
    public void a(View target) {
        bindTarget(target);
    }

    /** Applies the shadow, text and count set on it. */
    public void e() {
        showShadow = g;
        setBadgeText(e == 0 ? "" : f);
    }
}
