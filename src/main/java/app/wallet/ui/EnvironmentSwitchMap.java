/*
 * Lookup table from SdkEnvironment ordinals to switch case numbers: Sandbox is 1 and Production is
 * 2.
 */
package app.wallet.ui;

import com.garravio.sdk.wallet.SdkEnvironment;

public final class EnvironmentSwitchMap {
    public static final int[] $SwitchMap$com$garravio$sdk$wallet$SdkEnvironment;

    static {
        // The array is sized from values(), so every ordinal is a valid index, and any constant
        // not set here stays 0.
        int[] $ = new int[SdkEnvironment.values().length];
        $[SdkEnvironment.Sandbox.ordinal()] = 1;
        $[SdkEnvironment.Production.ordinal()] = 2;
        $SwitchMap$com$garravio$sdk$wallet$SdkEnvironment = $;
    }
}
