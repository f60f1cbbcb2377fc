/*
 * One observer class serves four kinds of observed values from the verify dialog, selected by the
 * type given at construction. Type 0 styles the dialog from a description state, and 1 shows or
 * hides the progress bar. Type 2 opens the add-stack screen and dismisses. Any other type forwards
 * a dialog type to the result callback and dismisses. Each branch uses a safe cast, so a value of
 * the wrong class or null is ignored.
 */
package app.wallet.ui

import android.content.res.ColorStateList
import android.view.View
import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.Observer
import com.garravio.sdk.wallet.AddStackFragment
import com.garravio.sdk.wallet.NavigationAction2
import com.garravio.sdk.wallet.R
import com.garravio.sdk.wallet.VerifyDescriptionState
import com.garravio.sdk.wallet.VerifyDialogFragment
import com.garravio.sdk.wallet.VerifyDialogType

internal class VerifyStateObserver(private val dialog: VerifyDialogFragment, private val type: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                val description = value as? VerifyDescriptionState
                description?.let {
                    // parseColor throws IllegalArgumentException on an unparsable string, so
                    // primaryColor and minorColor must be valid color strings such as "#RRGGBB".
                    val color = android.graphics.Color.parseColor(it.color.primaryColor)

                    DrawableCompat.setTint(
                        dialog.positiveButton.background,
                        color,
                    )

                    dialog.positiveButton.setTextColor(
                        android.graphics.Color.parseColor(it.color.minorColor),
                    )

                    // The verify_description string resource is formatted with the user's
                    // cellphone as its single argument.
                    dialog.descriptionView.text = String.format(
                        dialog.getString(R.string.verify_description),
                        dialog.viewModel.user.profile.cellphone,
                    )

                    // The spinner reuses the same primary color as the button tint.
                    dialog.progressBar.indeterminateTintList = ColorStateList.valueOf(color)
                }
            }
            1 -> {
                val visibility = value as? Boolean

                // Null or false hides the bar with GONE, so it takes no layout space.
                dialog.progressBar.visibility = if (visibility == true) View.VISIBLE else View.GONE
            }
            2 -> {
                val proceed = value as? Boolean

                // Only true navigates; null or false leaves the dialog open.
                if (proceed == true) {
                    dialog.requireActivity().showFragment(
                        AddStackFragment(),
                        navigationAction = NavigationAction2.AddStack,
                    )

                    dialog.dismiss()
                }
            }
            else -> {
                val dialogType = value as? VerifyDialogType

                dialogType?.let {
                    // With a null resultCallback nothing is notified, but the dialog is still
                    // dismissed.
                    dialog.resultCallback?.invoke(dialogType)

                    dialog.dismiss()
                }
            }
        }
    }
}
