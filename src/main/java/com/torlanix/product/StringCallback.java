/*
 * A single-method callback that receives one non-null String through onValue.
 */
package com.torlanix.product;

import androidx.annotation.NonNull;

public interface StringCallback {
    void onValue(@NonNull String text);
}
