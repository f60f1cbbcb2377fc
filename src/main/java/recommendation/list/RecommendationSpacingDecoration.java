/*
 * Spaces recommendation rows with side margins and a bottom gap. A caller-given top offset goes
 * only on the first row, and a separate bottom margin goes on the last row of a list with at least
 * two items.
 */
package recommendation.list;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import m4.DensityUtils;

import app.bootstrap.DimenResources;

public class RecommendationSpacingDecoration extends RecyclerView.ItemDecoration {

    public int topOffset = 0;

    public RecommendationSpacingDecoration(int topOffset) {
        this.topOffset = topOffset;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // getChildAdapterPosition returns NO_POSITION, which is -1, for a view being removed. That
        // falls into the else branch and gets the ordinary gaps.
        int position = parent.getChildAdapterPosition(view);

        int bottomGap = DensityUtils.toPx(DimenResources.middle_space);
        int leftGap = DensityUtils.toPx(DimenResources.middle_margin_left);
        int rightGap = DensityUtils.toPx(DimenResources.middle_margin_right);
        int topGap = 0;

        if (position == 0) {
            topGap = topOffset;
        } else {
            int lastPosition = parent.getAdapter().getItemCount() - 1;
            // With 5 items, position 4 gets the last-row margin. Position 0 never does, even as
            // the only row, because it takes the first branch.
            if (lastPosition > 0 && position == lastPosition) {
                bottomGap = DensityUtils.toPx(DimenResources.middle_margin_bottom);
            }
        }

        outRect.set(leftGap, topGap, rightGap, bottomGap);
    }
}
