/*
 * Writes a measure policy, a density and a layout direction into a Compose UI node. Each value
 * goes to Updater.set_impl_2 together with its own Composer and the matching setter from
 * ComposeUiNode.Companion, in the order measure policy, density, layout direction.
 */
package app.wallet.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

public final class ComposeNodeUpdater {
    public static void applyNodeUpdates(ComposeUiNode.Companion companion, Composer policyComposer, MeasurePolicy policy, Composer densityComposer, Density density, Composer directionComposer, LayoutDirection direction) {
        // The policy, density and direction each come with a separate Composer argument, and a
        // caller may pass the same composer for all three.
        Updater.set_impl_2(policyComposer, policy, companion.getSetMeasurePolicy());
        Updater.set_impl_2(densityComposer, density, companion.getSetDensity());
        Updater.set_impl_2(directionComposer, direction, companion.getSetLayoutDirection());
    }
}
