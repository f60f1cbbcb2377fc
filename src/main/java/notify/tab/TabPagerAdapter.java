package notify.tab;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.torlanix.notify.NotifyType;

import java.util.List;

/** The pages of the notification centre, one per tab, in the order given. */
public class TabPagerAdapter extends FragmentStatePagerAdapter {

    /** One tab: its title, which kind of messages it shows, and its page. */
    public static class Tab {
        public final String title;
        public final NotifyType type;
        public final Fragment fragment;

        public Tab(String title, NotifyType type, Fragment fragment) {
            this.title = title;
            this.type = type;
            this.fragment = fragment;
        }
    }

    public final List<Tab> tabs;

    public TabPagerAdapter(FragmentManager fragmentManager, List<Tab> tabs) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.tabs = tabs;
    }

    @Override
    public Fragment getItem(int position) {
        return tabs.get(position).fragment;
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).title;
    }

    /** The position of the tab showing {@code type}; the first tab when none does. */
    public int positionOf(NotifyType type) {
        for (int i = 0; i < tabs.size(); i++) {
            if (tabs.get(i).type == type) {
                return i;
            }
        }
        return 0;
    }
}
