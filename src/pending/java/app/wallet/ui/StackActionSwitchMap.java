package app.wallet.ui;

import com.garravio.sdk.wallet.StackAction;

public final class StackActionSwitchMap {
    public static final int[] $SwitchMap$com$garravio$sdk$wallet$StackAction;

    static {
        // Ordinals map to 1 through 4 for the switch cases. A newly added StackAction keeps 0 and
        // takes the default branch.
        int[] $ = new int[StackAction.values().length];
        $[StackAction.AddStack.ordinal()] = 1;
        $[StackAction.PopStack.ordinal()] = 2;
        $[StackAction.PopStackAndAdd.ordinal()] = 3;
        $[StackAction.Replace.ordinal()] = 4;
        $SwitchMap$com$garravio$sdk$wallet$StackAction = $;
    }
}
