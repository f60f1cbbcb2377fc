package com.torlanix.module.coupon.ui.use.offline.wrapper;

import java.util.Collections;
import java.util.List;

/**
 * What the store-use screen of a coupon shows: the code the cashier scans and the stores that
 * take the coupon.
 */
public final class OfflineWrapper {
    public final String offlineCode;
    public final List<String> locations;

    public OfflineWrapper(String offlineCode, List<String> locations) {
        this.offlineCode = offlineCode;
        this.locations = locations == null ? Collections.emptyList() : locations;
    }
}
