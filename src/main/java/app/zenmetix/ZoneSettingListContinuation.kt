/*
 * Always throws a display-code exception with category CDN and code "001", hence the Nothing
 * return type.
 */
package app.zenmetix

import app.error.ErrorCode.ErrorCategory

internal suspend fun BrivaNorViewModelV3.zoneSettingListFailure(): Nothing {
    throw createDisplayCodeException(
        ErrorCategory.CDN,
        "001"
    )
}
