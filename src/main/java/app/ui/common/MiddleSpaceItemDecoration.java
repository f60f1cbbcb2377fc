/*
 * Gives every RecyclerView row left and right margins and a bottom gap taken from dimension
 * resources. Only the first row also gets a top offset, set by the caller.
 */
package app.ui.common;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.bootstrap.AppContext;
import app.bootstrap.DimenResources;

public class MiddleSpaceItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * The value is in pixels and is applied as the top offset of adapter position 0 only. The
     * field is public and mutable after construction.
     */
    public int firstItemTopMargin;

    public MiddleSpaceItemDecoration(int firstItemTopMargin) {
        this.firstItemTopMargin = firstItemTopMargin;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The dimensions are read from the application-wide AppContext resources on every call
        // instead of from the parent's context.
        int middleSpace = AppContext.getResources().getDimensionPixelSize(DimenResources.middle_space);
        int middleMarginLeft = AppContext.getResources().getDimensionPixelSize(DimenResources.middle_margin_left);
        int middleMarginRight = AppContext.getResources().getDimensionPixelSize(DimenResources.middle_margin_right);
        outRect.set(
                middleMarginLeft,
                parent.getChildAdapterPosition(view) == 0 ? firstItemTopMargin : 0,
                middleMarginRight,
                middleSpace);
    }
}
