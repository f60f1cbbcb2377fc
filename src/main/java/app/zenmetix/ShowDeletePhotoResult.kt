/*
 * Holds only whether a photo deletion succeeded, for showing the result.
 */
package app.zenmetix

data class ShowDeletePhotoResult(
    val isSuccess: Boolean,
)
