/*
 * A one-shot layout listener. Once the flipper has children, it starts flipping if there are
 * several or stops flipping if there is one, then unregisters itself.
 */
package analytics.tracking;

import android.view.View;

import com.torlanix.ui.BannerViewFlipper;

public class FlipperLayoutChangeListener implements View.OnLayoutChangeListener {
	public final BannerViewFlipper view;

	public FlipperLayoutChangeListener(BannerViewFlipper view) {
		this.view = view;
	}

	@Override
	public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
		// With no children it stays registered, so a later layout pass, after children are added,
		// makes the decision.
		if(view.getChildCount() == 0) {
			return;
		}
		if(view.getChildCount() == 1) {
			view.stopFlipping();
			view.removeOnLayoutChangeListener(this);
		} else {
			view.startFlipping();
			view.removeOnLayoutChangeListener(this);
		}
	}
}
