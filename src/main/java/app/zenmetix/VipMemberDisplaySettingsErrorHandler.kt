/*
 * Always throws the view model's display code exception with category ApiServer and code "002". It
 * never returns normally.
 */
package app.zenmetix

import app.error.ErrorCode.ErrorCategory

class VipMemberDisplaySettingsErrorHandler(
    private val viewModel: BrivaNorViewModel
) {
    fun handle(): Nothing {
        throw this.viewModel.createDisplayCodeException(
            ErrorCategory.ApiServer,
            "002"
        )
    }
}
