package androidx.core.content.res;

import androidx.recyclerview.widget.RecyclerView;

/** Scrolls a list back to an item, after the item collapsed its tags. */
public final class ScrollToPositionRunnable implements Runnable {
    public final RecyclerView recyclerView;
    public final int position;

    public ScrollToPositionRunnable(RecyclerView recyclerView, int position) {
        this.recyclerView = recyclerView;
        this.position = position;
    }

    @Override
    public void run() {
        if (position != RecyclerView.NO_POSITION) {
            recyclerView.scrollToPosition(position);
        }
    }
}
