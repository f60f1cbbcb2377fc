/*
 * Adds spacing around reward number cells only; this decoration sets no offsets for other holders.
 */
package rewardpoint;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import m4.DensityUtils;

public class RewardPointItemDecoration extends RecyclerView.ItemDecoration {
 public int spacing = DensityUtils.dpToPx(10.0f);
 public int edgeSpacing = DensityUtils.dpToPx(16.0f);

 @Override
 public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
  if (recyclerView.getChildViewHolder(view) instanceof RewardPointViewHolder.RewardNumberViewHolder) {
   // For example, position 3 gets only the wider top edge. Position 50 gets a wider bottom and,
   // since 50 % 5 is 0, a wider right edge.
   int childPosition = recyclerView.getChildPosition(view);
   int i = this.spacing;
   rect.set(i, i, i, i);
   // wider spacing around the outer edges of the five-column grid
   if (childPosition <= 5) {
    rect.top = this.edgeSpacing;
   } else if (childPosition >= 46) {
    rect.bottom = this.edgeSpacing;
   }
   // A remainder of 1 marks the leftmost column and a remainder of 0 the rightmost.
   int i2 = childPosition % 5;
   if (i2 == 0) {
    rect.right = this.edgeSpacing;
   } else if (i2 == 1) {
    rect.left = this.edgeSpacing;
   }
  }
 }
}
