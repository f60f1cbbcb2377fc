/*
 * Casts a Fragment to ProductSkuContract. A fragment of another type throws ClassCastException,
 * which filtering first with FragmentInstanceOfPredicate avoids.
 */
package app.bootstrap;

import androidx.fragment.app.Fragment;

import product.ProductSkuContract;

import java.util.function.Function;

public final class FragmentCastFunction
        implements Function<Fragment, ProductSkuContract> {

    public static final FragmentCastFunction INSTANCE = new FragmentCastFunction();

    @Override
    public ProductSkuContract apply(Fragment fragment) {
        return (ProductSkuContract) fragment;
    }
}
