/*
 * Gives every RecyclerView item a one-density-pixel gap below it, converted using the app's
 * display metrics, and leaves the other sides at zero.
 */
package jaltadex;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.bootstrap.AppContext;
import m4.DensityUtils;

public class BottomDividerDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, DensityUtils.dpToPx(1.0F, AppContext.getResources().getDisplayMetrics()));
    }
}
