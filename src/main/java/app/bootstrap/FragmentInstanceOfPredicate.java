package app.bootstrap;

import androidx.fragment.app.Fragment;

import com.torlanix.MainActivity;

import product.ProductSkuContract;

import java.util.function.Predicate;

public final class FragmentInstanceOfPredicate
        implements Predicate<Fragment> {

    public static final FragmentInstanceOfPredicate INSTANCE = new FragmentInstanceOfPredicate();

    @Override
    public boolean test(Fragment fragment) {
        int n = MainActivity.FLAG_NONE;
        return fragment instanceof ProductSkuContract;
    }
}
