package app.wallet.ui;

import com.garravio.sdk.wallet.NavigationAction2;

public final class StackActionSwitchMap {
    public static final int[] $SwitchMap$com$garravio$sdk$wallet$NavigationAction2;

    static {
        // Ordinals map to 1 through 4 for the switch cases. A newly added NavigationAction2 keeps 0 and
        // takes the default branch.
        int[] $ = new int[NavigationAction2.values().length];
        $[NavigationAction2.AddStack.ordinal()] = 1;
        $[NavigationAction2.PopStack.ordinal()] = 2;
        $[NavigationAction2.PopStackAndAdd.ordinal()] = 3;
        $[NavigationAction2.Replace.ordinal()] = 4;
        $SwitchMap$com$garravio$sdk$wallet$NavigationAction2 = $;
    }
}
