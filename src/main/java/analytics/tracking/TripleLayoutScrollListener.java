/*
 * Drives the tabBarState of a TripleLayoutRecyclerView from vertical scroll deltas, using the
 * context of the recycler view that was passed in.
 */
package analytics.tracking;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.ui.TripleLayoutRecyclerView;

/**
 * Hides the tab bar while scrolling down and shows it otherwise
 */
public class TripleLayoutScrollListener extends RecyclerView.OnScrollListener {

	public final TripleLayoutRecyclerView recyclerView;

	public TripleLayoutScrollListener(TripleLayoutRecyclerView tripleLayoutRecyclerView) {
		this.recyclerView = tripleLayoutRecyclerView;
	}

	@Override
	public void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
		super.onScrolled(recyclerView, dx, dy);

		// A positive dy means the content scrolled down. A dy of zero, which includes
		// horizontal-only scrolls, counts as not down and calls show.
		if (dy > 0) {
			this.recyclerView.tabBarState.hide(this.recyclerView.getContext());
		} else {
			this.recyclerView.tabBarState.show(this.recyclerView.getContext());
		}
	}
}
