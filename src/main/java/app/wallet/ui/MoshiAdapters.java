/*
 * Builds one shared Moshi instance when the class loads, registering the user-bundle and pay-type
 * adapters and then ModelAdapterFactory.
 */
package app.wallet.ui;

import adapters.ModelAdapterFactory;

import com.garravio.sdk.wallet.data.bundles.UserBundlesAdapter;
import com.garravio.sdk.wallet.data.paytype.PayTypeDataAdapter;
import com.squareup.moshi.Moshi;

public final class MoshiAdapters {
    public static final Moshi moshi;

    static {
        Moshi.Builder builder = new Moshi.Builder();
        builder.add(new UserBundlesAdapter());
        builder.add(new PayTypeDataAdapter());
        // Moshi consults registered adapters in the order they were added, so the two adapters
        // above win over this factory for any type they handle.
        builder.add(new ModelAdapterFactory());
        moshi = builder.build();
    }
}
