/*
 * Shows three fixed text tabs (left, middle, right) from an inflated layout and reports clicks as
 * positions 0, 1 and 2 through OnTabClickListener. Highlighting is done by the caller:
 * clearSelection paints every tab with the normal colors, and selectTab paints one tab with the
 * selected colors. selectTab does not reset the other tabs, so calling clearSelection first leaves
 * a single highlighted tab. selectedIndex is carried across state saves through SavedState, but
 * this class never applies it to the tab colors.
 */
package com.torlanix.product.secondscreen.ui;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.bootstrap.IdRes2;
import app.bootstrap.LayoutResources;


import appcontext.AppContextHolder;
import theme.ColorRes;
import theme.ThemeColorKey;
import theme.ThemeManager;
import app.ui.tradesorder.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class ProductTabLayout extends FrameLayout implements View.OnClickListener {
    /**
     * Field initializers run after the FrameLayout super constructor and before the rest of the
     * constructor body, so both tab colors are ready when the tabs are first painted. They read
     * the color through the application-wide context from AppContextHolder, not through the view's
     * own context.
     */
    public int normalTabColor = ThemeManager.getInstance().getTabBackgroundColor(AppContextHolder.getInstance().getContext().getColor(ColorRes.bg_sellpage_tab));
    public int selectedTabColor = ThemeManager.getInstance().getTabBackgroundColor(AppContextHolder.getInstance().getContext().getColor(ColorRes.bg_sellpage_tab_select));
    public int normalTextColor;
    public int selectedTextColor;
    @Nullable
    public OnTabClickListener tabClickListener;

    public List<TextView> tabViews;
    /**
     * Within this class, selectedIndex is written only by onRestoreInstanceState and read only by
     * onSaveInstanceState. selectTab and clearSelection leave it untouched.
     */
    public int selectedIndex;


    public ProductTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Text colors are set before inflation, so they exist before any selection call is made.
        this.normalTextColor = ThemeManager.getInstance().getColor(ThemeColorKey.regularColor.name(), -1, ColorRes.cms_color_black_20_alpha_50);
        this.selectedTextColor = ThemeManager.getInstance().getSelectedTextColor(-1);
        LayoutInflater.from(getContext()).inflate(LayoutResources.layout_product_tab, this, true);
        tabViews = new ArrayList<>(3);

        TextView leftTabView = (TextView) this.findViewById(IdRes2.layout_product_tab_left_tab_textview);
        TextView middleTabView = (TextView) this.findViewById(IdRes2.layout_product_tab_middle_tab_textview);
        TextView rightTabView = (TextView) this.findViewById(IdRes2.layout_product_tab_right_tab_textview);

        // Insertion order defines the tab positions: list index 0 is the left tab, 1 the middle
        // tab and 2 the right tab. selectTab relies on this order.
        tabViews.add(leftTabView);
        tabViews.add(middleTabView);
        tabViews.add(rightTabView);

        leftTabView.setOnClickListener(this);
        middleTabView.setOnClickListener(this);
        rightTabView.setOnClickListener(this);

        // Every tab starts with the normal background. No tab is selected until a caller invokes
        // selectTab.
        ViewUtils.setBackgroundColors(leftTabView, normalTabColor, normalTabColor);
        ViewUtils.setBackgroundColors(middleTabView, normalTabColor, normalTabColor);
        ViewUtils.setBackgroundColors(rightTabView, normalTabColor, normalTabColor);
    }

    public final void clearSelection() {

        // This guard returns without doing anything if tabViews is null.
        if (tabViews == null) {
            return;
        }

        for (TextView tab : tabViews) {
            tab.setSelected(false);
            tab.setBackgroundColor(this.normalTabColor);
            tab.setTextColor(normalTextColor);
        }
    }

    /**
     * Does not clear the other tabs. A tab is marked selected and painted with the selected colors
     * only when its index is below the list size. For example, index 3 or more returns without
     * doing anything, while a negative index reaches List.get, which throws
     * IndexOutOfBoundsException.
     */
    public final void selectTab(int index) {
        if (tabViews == null) {
            return;
        }

        if (tabViews.size() <= index) {
            return;
        }

        TextView tab = tabViews.get(index);
        tab.setBackgroundColor(selectedTabColor);
        tab.setTextColor(selectedTextColor);
        tab.setSelected(true);
    }

    @Override
    public void onClick(View view) {
        // With no listener registered, clicks are ignored. They do not change any highlight
        // either, because onClick never paints the tabs.
        if (tabClickListener == null) {
            return;
        }

        // The view id, not the list position, identifies the clicked tab. A view with any other id
        // produces no callback.
        int clickedIndex = view.getId();

        // tabClickListener is called through OnTabClickListener with the tab's index.
        if (clickedIndex == IdRes2.layout_product_tab_left_tab_textview) {
            tabClickListener.onTabSelected(0);
        } else if (clickedIndex == IdRes2.layout_product_tab_middle_tab_textview) {
            tabClickListener.onTabSelected(1);
        } else if (clickedIndex == IdRes2.layout_product_tab_right_tab_textview) {
            tabClickListener.onTabSelected(2);
        }
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        selectedIndex = ss.selectedIndex;
        // The restored index is only stored here. Applying it to the tab colors is left to
        // selectTab.
        requestLayout();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();

        SavedState ss = new SavedState(superState);
        ss.selectedIndex = selectedIndex;

        return ss;
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        tabClickListener = listener;
    }

    /**
     * Carries selectedIndex with the parent view state. writeToParcel writes the super state first
     * and then the int, and the Parcel constructor reads them back in that same order.
     */
    public static class SavedState extends BaseSavedState {
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
        public int selectedIndex;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        public SavedState(Parcel in) {
            super(in);
            selectedIndex = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(selectedIndex);
        }
    }

    public interface OnTabClickListener {
        void onTabSelected(int position);
    }

}
