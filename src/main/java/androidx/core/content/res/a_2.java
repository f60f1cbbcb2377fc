package androidx.core.content.res;

import androidx.recyclerview.widget.RecyclerView;

/** Scrolls a list back to an item, after the item collapsed its tags. */
public final class a_2 implements Runnable {
    public final RecyclerView recyclerView;
    public final int position;

    public a_2(RecyclerView recyclerView, int position) {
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
