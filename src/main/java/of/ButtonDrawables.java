package of;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import appcontext.AppContextHolder;

/** Backgrounds of buttons drawn in code. */
public final class ButtonDrawables {

    private ButtonDrawables() {
    }

    /** The light grey rounded background of a button that can't be pressed. */
    public static Drawable createDisabledBackground() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(4 * AppContextHolder.get().getResources().getDisplayMetrics().density);
        drawable.setColor(Color.parseColor("#E5E5E5"));
        return drawable;
    }
}
