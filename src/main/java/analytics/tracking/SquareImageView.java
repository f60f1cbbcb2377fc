/*
 * An image view that measures itself square. It takes the side length from the spec size of
 * whichever axis has more padding, minus that padding, and uses width when the paddings are equal.
 */
package analytics.tracking;

import android.content.Context;
import android.widget.ImageView;

/**
 * Square Image View
 */
public class SquareImageView extends ImageView {

	public SquareImageView(final Context context) {
		super(context);
	}

	@Override
	public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
		// The padding sums are floats, so the subtraction below is float math, and Math.round
		// brings the result back to whole pixels.
		final float horizontalPadding = getPaddingLeft() + getPaddingRight();
		final float verticalPadding = getPaddingTop() + getPaddingBottom();

		int newWidth;
		int newHeight;
		// For example, a width spec of 200 with left plus right padding of 20 and top plus bottom
		// padding of 10 gives 180 by 180.
		if (horizontalPadding > verticalPadding) {
			// Occupy the whole width
			newWidth = Math.round(MeasureSpec.getSize(widthMeasureSpec) - horizontalPadding);
			newHeight = newWidth;
		} else if (horizontalPadding < verticalPadding) {
			// Occupy the whole height
			newHeight = Math.round(MeasureSpec.getSize(heightMeasureSpec) - verticalPadding);
			newWidth = newHeight;
		} else {
			// When the paddings are equal the width decides. Only the spec sizes are read here,
			// never their modes.
			newWidth = Math.round(MeasureSpec.getSize(widthMeasureSpec) - horizontalPadding);
			newHeight = Math.round(newWidth);
		}

		setMeasuredDimension(newWidth, newHeight);
	}
}
