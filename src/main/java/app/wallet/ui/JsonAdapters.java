/*
 * One Moshi instance, built once at class load with ModelAdapterFactory registered, shared through
 * a static field.
 */
package app.wallet.ui;

import adapters.ModelAdapterFactory;

import com.squareup.moshi.Moshi;

public final class JsonAdapters {
    public static final Moshi moshi;

    static {
        Moshi.Builder builder = new Moshi.Builder();
        builder.add(new ModelAdapterFactory());
        moshi = builder.build();
    }
}
