package app.wallet.ui

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer

/**
 * Captures index, item and the caller's change flags. Bits 1-3 pass through unchanged, and bits
 * 13-15 shift down to bits 4-6 for PasscodeEntryContent.
 */
internal class GridItemLambda(
    private val itemIndex: Int,
    private val item: PasscodeEntryState,
    private val flags: Int
) : Function3<LazyGridItemScope, Composer, Int, Unit> {
  override operator fun invoke(scope: LazyGridItemScope, composer: Composer, changed: Int) {
    // Nothing changed since the last composition, so the group can be skipped
    if ((changed and 0x51) == 16 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      // Forward the caller's change bits for the index and item parameters
      PasscodeEntryContent(
          itemIndex,
          item,
          composer,
          (flags shr 9 and 0x70) or (flags and 0xe)
      )
    }
  }
}
