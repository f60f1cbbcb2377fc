/*
 * Receives the shop introduction as an RxJava subscriber and builds the tab fragment's pages from
 * it. onNext hides the progress bar and passes parts of the data to the about and customer service
 * pages as arguments. It then installs a pager adapter over a fixed list of three pages and
 * selects the starting tab from the fragment's arguments. onError logs and shows a toast. Every UI
 * step needs the fragment to be attached.
 */
package hk;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.torlanix.data.model.shopinfo.ShopIntroduction;
import com.torlanix.shopinformation.ShopInformationTabFragment;
import com.torlanix.shopinformation.ShopInformationWebFragment;
import com.torlanix.shopinformation.ShopShoppingInfoWebFragment;
import com.torlanix.shopinformation.customerservice.CustomerServiceFragment;

import java.util.ArrayList;
import java.util.List;

import app.bootstrap.StringRes2;
import io.reactivex.subscribers.DisposableSubscriber;

/**
 * Fills the shop information tabs once the shop's information arrived: about the shop (summary
 * and supplier), shopping information, and customer service.
 */
public class ShopInformationSubscriber extends DisposableSubscriber<ShopIntroduction> {
    public final ShopInformationTabFragment fragment;

    public ShopInformationSubscriber(ShopInformationTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNext(ShopIntroduction introduction) {
        // An emission that arrives after the fragment is detached is dropped, because getString
        // and the child fragment manager need it attached.
        if (!fragment.isAdded()) {
            return;
        }
        fragment.progressBar.setVisibility(View.GONE);
        ShopIntroduction.Data data = introduction.getData();

        Bundle aboutArgs = new Bundle();
        // With no data, the about page still gets its arguments, holding null.
        aboutArgs.putParcelable("com.torlanix.shopintroduction.shop.introduction", data == null ? null : data.ShopIntroduce);
        ShopInformationWebFragment about = new ShopInformationWebFragment();
        about.setArguments(aboutArgs);

        Bundle customerArgs = new Bundle();
        // The list is copied into an ArrayList, as putParcelableArrayList requires; a missing list
        // becomes an empty one.
        customerArgs.putParcelableArrayList("com.torlanix.shopintroduction.customer",
                data == null || data.CustomerServiceList == null ? new ArrayList<>() : new ArrayList<>(data.CustomerServiceList));
        customerArgs.putParcelable("com.torlanix.shopintroduction.shopfunction", data == null ? null : data.ShopFunction);
        CustomerServiceFragment customer = new CustomerServiceFragment();
        customer.setArguments(customerArgs);

        // pages and titles are parallel lists: index 0 is about, 1 is shopping, 2 is customer
        // service.
        final List<Fragment> pages = new ArrayList<>();
        final List<String> titles = new ArrayList<>();
        pages.add(about);
        titles.add(fragment.getString(com.torlanix.R.string.shop_info_tab_about));
        pages.add(new ShopShoppingInfoWebFragment());
        titles.add(fragment.getString(com.torlanix.R.string.shop_info_tab_shopping));
        pages.add(customer);
        titles.add(fragment.getString(com.torlanix.R.string.shop_info_tab_customer));

        // getItem returns the instances built above, not new ones on each request.
        fragment.viewPager.setAdapter(new FragmentStatePagerAdapter(fragment.getChildFragmentManager(),
                FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        // The tab labels come from getPageTitle, so they follow titles.
        fragment.tabLayout.setupWithViewPager(fragment.viewPager);
        // The tab the caller names (customer service for delete account), else the first.
        Bundle args = fragment.getArguments();
        String tab = args == null ? null : args.getString("shop_information_default_tab");
        // For example, "shop_information_type_customer_service" gives indexOf(customer), which is
        // 2; any other or missing value gives DEFAULT_TAB_INDEX.
        fragment.viewPager.setCurrentItem("shop_information_type_customer_service".equals(tab) ? pages.indexOf(customer) : ShopInformationTabFragment.DEFAULT_TAB_INDEX);
    }

    @Override
    public void onError(Throwable t) {
        // The failure is always logged, but the views are touched only while the fragment is
        // attached.
        Log.w("ShopInformation", "shop information not loaded", t);
        if (fragment.isAdded()) {
            fragment.progressBar.setVisibility(View.GONE);
            Toast.makeText(fragment.requireContext(), StringRes2.err_dialog_msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onComplete() {
        // Disposing after completion cancels the upstream subscription.
        dispose();
    }
}
