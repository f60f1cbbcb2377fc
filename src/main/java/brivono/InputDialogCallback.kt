package brivono

import com.torlanix.brivono.dialog.BrivoNoDialogFragment
import formatter.BankListFormatter
import app.bootstrap.StringRes2

/**
 * A callback implementation for handling form input dialog events, specifically related to
 * managing back-in-stock alerts.
 *
 * This class is used within a dialog fragment to handle the submission or cancellation of input for
 * a back-in-stock notification. It validates the user input and, if valid, triggers further actions
 * to process the alert.
 */
class InputDialogCallback(
    private val fragment: BrivoNoDialogFragment,
    private val dialog: BrivoNoDialogFragment,
    private val helper: BackInStockHelper,
    private val itemId: String,
    private val itemName: String
) : BrivoNoDialogFragment.Callback {

    /**
     * Handles the submission of the form input. Validates the user input and triggers actions based on
     * whether the input is valid or not.
     */
    override fun onSubmit() {
        // The empty check comes first, so a blank field gets the required message rather than the
        // format error.
        if (fragment.getInputText().isEmpty()) {
            // If the input is empty, show an error message.
            fragment.setErrorMessage(dialog.context?.getString(StringRes2.required_input) ?: "")
        } else if (BankListFormatter.isValidEmail(fragment.getInputText())) {
            // If the input is valid, process the alert and dismiss the dialog.
            helper.subscribeBackInStock(itemId, itemName, fragment.getInputText())
            // On either error the dialog stays open so the text can be corrected; it closes only
            // after a valid submission.
            dialog.dismiss()
        } else {
            // If the input format is incorrect, show a format error message.
            fragment.setErrorMessage(dialog.context?.getString(StringRes2.format_error) ?: "")
        }
    }

    /**
     * Handles cancellation of the form input by dismissing the dialog.
     */
    override fun onCancel() {
        // Cancelling only dismisses the dialog, and no subscription is sent.
        dialog.dismiss()
    }
}
