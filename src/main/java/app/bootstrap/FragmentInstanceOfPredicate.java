/*
 * Tests whether a Fragment implements ProductSkuContract, and a null fragment gives false.
 * Filtering with it before FragmentCastFunction keeps that cast from failing.
 */
package app.bootstrap;

import androidx.fragment.app.Fragment;

import product.ProductSkuContract;

import java.util.function.Predicate;

public final class FragmentInstanceOfPredicate
        implements Predicate<Fragment> {

    public static final FragmentInstanceOfPredicate INSTANCE = new FragmentInstanceOfPredicate();

    @Override
    public boolean test(Fragment fragment) {
        return fragment instanceof ProductSkuContract;
    }
}
