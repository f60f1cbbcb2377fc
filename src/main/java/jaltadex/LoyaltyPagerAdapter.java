/*
 * Pages a fixed, prebuilt list of views. Each view serves as its own page key, so isViewFromObject
 * is an identity check.
 */
package jaltadex;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

import app.bootstrap.AppContext;
import app.bootstrap.StringRes2;

public class LoyaltyPagerAdapter extends PagerAdapter {

    public ArrayList<View> views = new ArrayList<>();

    @Override
    public int getCount() {
        return this.views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int position, Object obj) {
        View view = this.views.get(position);
        // The view is only detached, not discarded, so it stays in views and can be added again
        // later.
        viewGroup.removeView(view);
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int position) {
        View view = this.views.get(position);
        viewGroup.addView(view);
        // Returning the view itself is what makes the identity check in isViewFromObject match.
        return view;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0) {
            return AppContext.getResources().getString(StringRes2.member_loyalty_point_recording);
        } else if (position == 1) {
            return AppContext.getResources().getString(StringRes2.member_loyalty_point_valid_point);
        } else {
            // Positions beyond the first two get PagerAdapter's default title, which is null.
            return super.getPageTitle(position);
        }
    }
}
