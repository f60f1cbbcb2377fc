/*
 * Converts a dp value to an sp TextUnit, packed in a long, using the Density read from the
 * composer.
 */
package app.wallet.ui;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.unit.Density;

public final class ComposeUnitConverter {
    @Composable
    public static final long dpToSp(float dp, Composer composer) {
        long sp = ((Density) androidx.compose.animation.b.a(composer, 1864817806)).toSp_0xMU5do(dp);
        // Closes a replaceable group that must already be open on this composer; an unmatched end
        // breaks the composer's group structure.
        composer.endReplaceableGroup();
        return sp;
    }
}
