package reachqtylist;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing of a two-column grid in pixels: outerSpacing at the screen edges, innerSpacing on each
 * side of the gap between the columns, verticalSpacing below each cell. Rows that span the grid
 * get none.
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    public int outerSpacing;
    public int innerSpacing;
    public int verticalSpacing;

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (!(manager instanceof GridLayoutManager)) {
            return;
        }
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        if (params.getSpanSize() == ((GridLayoutManager) manager).getSpanCount()) {
            return;
        }
        boolean left = params.getSpanIndex() == 0;
        outRect.left = left ? outerSpacing : innerSpacing;
        outRect.right = left ? innerSpacing : outerSpacing;
        outRect.bottom = verticalSpacing;
    }
}
