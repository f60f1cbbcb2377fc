/*
 * Six wallet entry actions: stored value, manage, pay with a URL, pay offline, check, and
 * settings. all() keeps that order.
 */
package com.garravio.sdk.wallet;

public enum WalletAction {
    StoredValue,
    Manage,
    PayWithUrl,
    PayOffline,
    Check,
    Settings;

    public static final Companion Companion = new Companion();

    public static final WalletAction[] all()
    {
        return new WalletAction[] {
            StoredValue, Manage, PayWithUrl, PayOffline, Check, Settings
        };
    }

    public static final class Companion
    {
    }
}
