/*
 * A RecyclerView decoration that RecyclerView consults for each child during layout;
 * getItemOffsets writes that child's left, top, right and bottom insets into outRect.
 */
package app.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.bootstrap.AppContext;

import itemlayout.DividerCalculator;
import itemlayout.SpacingCalculator;

import m4.DensityUtils;

/**
 * Item decoration that currently applies no offsets around items.
 */
public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {

	public SpacingCalculator spacingCalculator;
	public DividerCalculator dividerCalculator;

	public ItemSpacingDecoration() {
		this.spacingCalculator = new SpacingCalculator();
		this.dividerCalculator = new DividerCalculator();
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		// getChildViewHolder throws IllegalArgumentException if view is not a direct child of
		// parent.
		RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
		holder.getItemViewType();

		parent.getChildAdapterPosition(view);

		// AppContext.getResources() dereferences the static context, so AppContext must already be
		// constructed or this throws NullPointerException.
		DensityUtils.dpToPx(10.0F, AppContext.getResources().getDisplayMetrics());
		DensityUtils.dpToPx(5.0F, AppContext.getResources().getDisplayMetrics());

		// All four insets are zero, so every child keeps the bounds its layout manager gave it,
		// whatever its view type or position.
		outRect.set(0, 0, 0, 0);
	}
}
