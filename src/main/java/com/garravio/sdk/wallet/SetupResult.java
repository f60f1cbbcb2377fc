/*
 * Four setup outcomes: success, a user setting is needed, a temporary error, or the device is not
 * supported.
 */
package com.garravio.sdk.wallet;

public enum SetupResult {
    Success,
    NeedUserSetting,
    TemporaryError,
    DeviceNotSupported;

    public static final SetupResult[] all()
    {
        return new SetupResult[] {
            Success, NeedUserSetting, TemporaryError, DeviceNotSupported
        };
    }
}
