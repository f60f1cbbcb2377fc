package app.coupon.history;

import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import m4.DensityUtils;

public class CouponHistoryItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Assumes an adapter is attached. A null adapter throws here.
        int itemCount = parent.getAdapter().getItemCount();
        final DisplayMetrics dipMetrics = parent.getContext().getResources().getDisplayMetrics();
        float dpPixels = 20f;
        int topOffset = 0;
        int bottomOffset = 0;
        // Only the first row gets the 20dp top gap and only the last gets the bottom gap. A single
        // row is both first and last, so it gets both gaps.
        if (parent.getChildAdapterPosition(view) == 0) {
            topOffset = DensityUtils.dpToPx(dpPixels, dipMetrics);
        }
        if (parent.getChildAdapterPosition(view) == itemCount - 1) {
            bottomOffset = DensityUtils.dpToPx(dpPixels, dipMetrics);
        }
        // Every row is inset 15dp on both sides.
        outRect.set(DensityUtils.dpToPx(15f, dipMetrics),
                topOffset,
                DensityUtils.dpToPx(15f, dipMetrics), bottomOffset);
    }
}
