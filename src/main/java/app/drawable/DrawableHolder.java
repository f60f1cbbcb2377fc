package app.drawable;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Holds a drawable and registers the view that draws it as its callback.
 */
public class DrawableHolder {

	public static final DrawableHolder bindDrawable(Drawable drawable, View view) {
		DrawableHolder holder = new DrawableHolder();
		holder.drawable = drawable;
		// With no drawable the view skips onDraw. Otherwise the view becomes the drawable's
		// callback and is laid out and redrawn at once.
		if (drawable == null) {
			view.setWillNotDraw(true);
		} else {
			drawable.setCallback(view);
			view.setWillNotDraw(false);
			view.requestLayout();
			view.invalidate();
		}

		return holder;
	}

	public Drawable drawable;

}
