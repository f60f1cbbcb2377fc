package app.ui.tradesorder;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/** The pages of a tabbed screen, one per tab in the order of {@link #items}; they live in the screen's child fragments. */
public class TabPagerAdapter extends FragmentStatePagerAdapter {

    /** One tab: its title and its page. */
    public static class Page {
        public final CharSequence title;
        public final Fragment fragment;

        public Page(CharSequence title, Fragment fragment) {
            this.title = title;
            this.fragment = fragment;
        }
    }

    /** Callers change it and then call notifyDataSetChanged. */
    public final List<Page> items = new ArrayList<>();

    public TabPagerAdapter(Fragment host) {
        super(host.getChildFragmentManager(), BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public Fragment getItem(int position) {
        return items.get(position).fragment;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return items.get(position).title;
    }
}
