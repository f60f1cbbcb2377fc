/*
 * Shared Moshi instance built when the class loads, with only ModelAdapterFactory registered and
 * no bundle or pay-type adapters.
 */
package app.wallet.ui;

import adapters.ModelAdapterFactory;

import com.squareup.moshi.Moshi;

public final class NetworkMoshiHolder {
    public static final Moshi moshi;

    static {
        Moshi.Builder builder = new Moshi.Builder();
        builder.add(new ModelAdapterFactory());
        moshi = builder.build();
    }
}
