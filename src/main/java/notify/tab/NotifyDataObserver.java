/*
 * Receives the notification centre's tab list from an RxJava stream and, if the fragment is still
 * attached, fills its pager and tab strip, then selects the tab for the fragment's messageType; an
 * error hides the spinner and shows a toast.
 */
package notify.tab;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.torlanix.notify.NotifyTabFragment;

import java.util.List;

import app.bootstrap.StringRes2;
import io.reactivex.subscribers.DisposableSubscriber;

/**
 * Shows the notification centre's tabs once both of its requests answered, and opens the tab the
 * screen was asked for.
 */
public class NotifyDataObserver extends DisposableSubscriber<List<TabPagerAdapter.Tab>> {
    public final NotifyTabFragment fragment;

    public NotifyDataObserver(NotifyTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNext(List<TabPagerAdapter.Tab> tabs) {
        // The list can arrive after the fragment was detached, when its views and child fragment
        // manager can no longer be used.
        if (!fragment.isAdded()) {
            return;
        }
        fragment.progressBar.setVisibility(View.GONE);
        fragment.tabAdapter = new TabPagerAdapter(fragment.getChildFragmentManager(), tabs);
        fragment.viewPager.setAdapter(fragment.tabAdapter);
        fragment.tabLayout.setViewPager(fragment.viewPager);
        // positionOf falls back to the first tab when no tab shows messageType.
        fragment.viewPager.setCurrentItem(fragment.tabAdapter.positionOf(fragment.messageType));
    }

    @Override
    public void onError(Throwable t) {
        Log.w("NotifyDataObserver", "notification centre not loaded", t);
        if (fragment.isAdded()) {
            fragment.progressBar.setVisibility(View.GONE);
            Toast.makeText(fragment.requireContext(), StringRes2.err_dialog_msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onComplete() {
        dispose();
    }
}
