/*
 * Throws an ApiServer-category error made by the viewModel, so handle never returns normally.
 */
package app.zenmetix

import app.error.ErrorCode.ErrorCategory

internal class CrmMemberTierErrorHandler(
    private val viewModel: BrivaNorViewModelV3
) {

    suspend fun handle(): Nothing {
        throw viewModel.createError(
            category = ErrorCategory.ApiServer,
            message = "003",
        )
    }
}
