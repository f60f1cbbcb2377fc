/*
 * Builds a new bundle with two string entries; if both keys are equal, the second value replaces
 * the first.
 */
package com.facebook.share.widget;

import android.os.Bundle;

/** A bundle of two string entries. */
public final class StringPairBundle {
    private StringPairBundle() {
    }

    public static Bundle of(String key1, String value1, String key2, String value2) {
        Bundle bundle = new Bundle();
        bundle.putString(key1, value1);
        bundle.putString(key2, value2);
        return bundle;
    }
}
