package com.torlanix.staffboard.order;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import boardlist.ItemClickListener;
import com.torlanix.staffboard.ui.StaffBoardFilterLayout;
import android.view.MotionEvent;
import radiobutton.FilterRadioButton;
import pk.DropdownCloseable;

import qk.DropdownClickListener;
import qk.DropdownContentView;
import qk.SearchDropdownAware;

import app.bootstrap.AnimRes;
import app.bootstrap.IdRes2;

/**
 * Layout that slides its content view down from above and dims the area
 * behind it while the content is shown.
 */
public class DropdownLayout extends RelativeLayout implements SearchDropdownView {
    public View backgroundView;
    public boolean animating = false;
    public boolean expanded = false;
    public View contentView;
    public int bottomEdge;
    public int contentHeight;
    public DropdownToggleListener toggleListener;
    /** Where the content's choices come from; they are filled in when the dropdown first opens. */
    public DropdownPageSource pageSource;
    /** Hears the choice made in the content. */
    public ItemClickListener itemClickListener;
    private boolean filled = false;

    public interface DropdownToggleListener {
        void onShowing();

        void onShown();

        void onHiding();

        void onHidden();
    }

    public interface DropdownDismissCallback {

    }

    /**
     * The view starts invisible. The full-size background view added here sits behind the content
     * and receives its clicks through DropdownClickListener.
     */
    public DropdownLayout(final Context context, AttributeSet attrs) {
        super(context, attrs);

        setVisibility(View.INVISIBLE);

        backgroundView = new View(getContext());
        android.widget.RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        backgroundView.setLayoutParams(params);
        backgroundView.setOnClickListener(new DropdownClickListener(this));
        addView(backgroundView);
    }

    /**
     * Collapses the content if it is expanded
     */
    public void close(final DropdownDismissCallback callback) {
        // Calls made during an animation are dropped, and their callback is not run either. When
        // already collapsed, the callback runs at once. Any non-null callback must implement
        // DropdownCloseable, or the cast fails.
        if (!animating) {
            if (expanded) {
                toggle(callback);
            } else if (callback != null) {
                ((DropdownCloseable) callback).close();
            }
        }
    }

    /**
     * Toggle expansion state. If the content is expanded it will be collapsed
     * otherwise expanded.
     */
    public void toggle(final DropdownDismissCallback callback) {
        final boolean willExpand = !expanded;
        // Ignored while animating, or when onFinishInflate found no view with the dropdown_content
        // id.
        if (animating || contentView == null) {
            return;
        }

        final Animation fadeAnimation;
        if (willExpand) {
            // expanded changes right away, but animating only becomes true once the fade actually
            // starts.
            expanded = true;
            setVisibility(View.VISIBLE);
            setClickable(true);
            contentView.setClickable(true);

            backgroundView.setBackgroundColor(Color.parseColor("#99000000"));
            if (contentView instanceof DropdownContentView) {
                ((DropdownContentView) contentView).onShow();
            }

            fadeAnimation = AnimationUtils.loadAnimation(getContext(), AnimRes.fade_in);
            fadeAnimation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                    if (toggleListener != null) {
                        toggleListener.onShowing();
                    }
                    animating = true;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    animating = false;
                    if (toggleListener != null) {
                        toggleListener.onShown();
                    }
                }
            });

            Animation slideDown = AnimationUtils.loadAnimation(getContext(), AnimRes.search_enter_top);
            slideDown.setFillAfter(true);
            slideDown.setFillEnabled(true);

            // The content is laid out entirely above the top edge (see onLayout), so translating
            // by its measured height brings it fully into view. Both directions use 250 ms.
            contentView.animate().setDuration(250).translationY(contentHeight).setInterpolator(new DecelerateInterpolator()).start();
            // Listener callbacks and the animating flag are driven by the background fade, not by
            // the content's slide.
            backgroundView.startAnimation(fadeAnimation);
        } else {
            expanded = false;

            fadeAnimation = AnimationUtils.loadAnimation(getContext(), AnimRes.fade_out);
            fadeAnimation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                    if (toggleListener != null) {
                        toggleListener.onHiding();
                    }
                    animating = true;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    animating = false;
                    // Visibility and clickability are reset only when the fade ends, so the layout
                    // keeps intercepting touches for the whole collapse.
                    setVisibility(View.INVISIBLE);
                    setClickable(false);

                    // Order on collapse: the caller's callback, then the content's onDismiss, then
                    // onHidden.
                    if (callback != null) {
                        ((DropdownCloseable) callback).close();
                    }

                    if (contentView instanceof DropdownContentView) {
                        ((DropdownContentView) contentView).onDismiss();
                    }

                    if (toggleListener != null) {
                        toggleListener.onHidden();
                    }
                }
            });
            backgroundView.setBackgroundColor(Color.TRANSPARENT);
            // Collapse sets translationY back to 0, the content's original position above the view.
            contentView.animate().setDuration(250).translationY(0).start();
            backgroundView.startAnimation(fadeAnimation);
        }

    }

    /**
     * Opens or closes the dropdown. On the first opening a filter list is filled with the
     * choices of {@link #pageSource}.
     */
    public void toggle() {
        if (!expanded && !filled && pageSource != null && contentView instanceof StaffBoardFilterLayout) {
            filled = true;
            StaffBoardFilterLayout filterLayout = (StaffBoardFilterLayout) contentView;
            filterLayout.setFilterItems(pageSource.filtersOf(getId()), pageSource.selectedFilterOf(getId()));
        }
        toggle(null);
    }

    /**
     * The touch handler of the tab button that opens this dropdown: remembers [listener] for the
     * next opening and closing, and lets the button handle the touch itself.
     */
    public boolean handleListener(View view, MotionEvent event, DropdownToggleListener listener) {
        setToggleListener(listener);
        return false;
    }

    @Override
    public void dropdownClick() {
        close(null);
    }

    @Override
    public void updateChildString(View view) {
        if (view instanceof FilterRadioButton && itemClickListener != null) {
            FilterRadioButton button = (FilterRadioButton) view;
            if (button.getData() != null) {
                itemClickListener.onItemClick(button.getData());
            }
        }
    }

    /**
     * Get the inner content view.
     *
     * @return The content view, might return null
     */
    public View getContent() {
        return contentView;
    }

    /**
     * Looks up the content view by its id.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        contentView = findViewById(IdRes2.dropdown_content);
        if (contentView instanceof SearchDropdownAware) {
            ((SearchDropdownAware) contentView).setISearchDropdownView(this);
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // The content child is placed so its bottom sits at the top padding, keeping it hidden
        // above. Other children fill the view shifted down by the padding. Example: content height
        // 300, padding 0 gives a content frame from -300 to 0.
        bottomEdge = t;

        int childCount = getChildCount();

        for (int i = 0; i < childCount; ++i) {
            View child = getChildAt(i);

            int cHeight = child.getMeasuredHeight();

            if (child.getId() == IdRes2.dropdown_content) {
                contentHeight = cHeight;
                child.layout(0, -1 * cHeight + getPaddingTop(), r - l, getPaddingTop());
            } else {
                child.layout(0, getPaddingTop(), r - l, b - t + getPaddingTop());
            }
        }
    }

    public void setOffset(int offset) {
        // The top offset moves the hidden content's resting edge and the backdrop down by the same
        // amount.
        setPadding(0, offset, 0, 0);
    }

    public void setToggleListener(DropdownToggleListener listener) {
        this.toggleListener = listener;
    }
}
