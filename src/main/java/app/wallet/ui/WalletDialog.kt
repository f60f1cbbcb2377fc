/*
 * Extension functions on FragmentActivity for the wallet screens. They build passcode rule
 * messages, swap fragments in one container, return a result and close, and show error dialogs.
 * The passcode error dialog takes its description from errorMessageFor. Both dialogs run the error
 * type's own action only when dismissed. showFragment commits with commitAllowingStateLoss, so a
 * commit made after state is saved does not throw.
 */
package app.wallet.ui

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.garravio.sdk.wallet.ErrorDialogFragment2
import com.garravio.sdk.wallet.NavigationAction2
import com.garravio.sdk.wallet.PasscodeErrorAction
import com.garravio.sdk.wallet.PasscodeValidateSettings
import com.garravio.sdk.wallet.VerifyDialogType
import com.garravio.sdk.wallet.WalletResult

/**
 * Collects one message for each rule that settings disallows. If settings is null or allows every
 * rule, it returns null rather than an empty string.
 */
internal fun FragmentActivity.errorMessageFor(
    settings: PasscodeValidateSettings?
): String? {
    val passcodeErrors = mutableListOf<String>()
    if (settings != null) {
        if (!settings.allowDuplicatedNumbers) {
            val s = getString(StringResources.error_dialog_no_repeat_number)
            passcodeErrors.add(s)
        }

        if (!settings.allowConsecutiveNumbers) {
            val s = getString(StringResources.error_dialog_no_consecutive_number)
            passcodeErrors.add(s)
        }

        if (!settings.allowSameWithCellPhone) {
            val s = getString(StringResources.error_dialog_no_phone_number)
            passcodeErrors.add(s)
        }
    }

    val message: String? = if (passcodeErrors.isNotEmpty()) {
        val separator = getString(StringResources.error_message_separator) + "\n"
        val suffix = getString(StringResources.error_message_suffix)
        // Example: with duplicated and consecutive numbers both disallowed, the result is the
        // first message, then the separator with a newline, then the second message, then the
        // suffix once at the end.
        passcodeErrors.joinToString(separator, postfix = suffix)
    } else {
        null
    }

    return message
}

/**
 * bundle replaces the fragment's arguments, so passing null clears them. tag is read only by the
 * two pop actions.
 */
internal fun FragmentActivity.showFragment(
    fragment: Fragment,
    bundle: Bundle? = Bundle(),
    navigationAction: NavigationAction2,
    tag: String? = null
) {
    val container = IdRes2.content_fragment
    val animations = FragmentAnimation()
    val fm = supportFragmentManager
    val ft = fm.beginTransaction()

    val entering = animations.enter
    val leaving = animations.exit
    val popEntering = animations.popEnter
    val popExiting = animations.popExit

    // setCustomAnimations is skipped only when all four values are -1.
    if (entering != -1 || leaving != -1 || popEntering != -1 || popExiting != -1) {
        ft.setCustomAnimations(entering, leaving, popEntering, popExiting)
    }

    fragment.arguments = bundle

    when (navigationAction) {
        NavigationAction2.Replace -> {
            // The page takes the current page's place on the back stack, so a later pop leaves it too.
            fm.popBackStack()
            ft.addToBackStack(fragment.javaClass.name)
            ft.replace(container, fragment)
        }
        NavigationAction2.AddStack -> {
            ft.addToBackStack(fragment.javaClass.name)
            ft.replace(container, fragment)
        }
        NavigationAction2.PopStackAndAdd -> {
            // Pops synchronously up to and including the entry named tag. This happens before the
            // new fragment is added, so the new fragment takes that entry's place.
            fm.popBackStackImmediate(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            ft.addToBackStack(fragment.javaClass.name)
            ft.replace(container, fragment)
        }
        NavigationAction2.PopStack -> {
            // This case only pops. Any action not listed here also commits a transaction that
            // holds no fragment operation.
            fm.popBackStackImmediate(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
        else -> {
        }
    }

    ft.commitAllowingStateLoss()
}

/**
 * Always reports RESULT_OK, even for failure codes. The code is passed as its enum name, and url
 * and errorMessage default to empty strings.
 */
internal fun FragmentActivity.finishWithResult(
    code: WalletResult = WalletResult.Success,
    url: String = "",
    errorMessage: String = ""
) {
    val data = Intent()
    data.putExtra("walletResultCode", code.name)
    data.putExtra("walletRedirectUrl", url)
    data.putExtra("walletErrorMessage", errorMessage)

    setResult(RESULT_OK, data)
    finish()
}

internal fun FragmentActivity.showWalletErrorDialog(type: VerifyDialogType) {
    // Only Restricted sets a title. UserStatusIncorrect and any other type show only a
    // description, and other types fall back to the generic system text.
    val (title: String?, desc: String?) = when (type) {
        VerifyDialogType.Restricted -> {
            val title = getString(StringResources.error_dialog_verify_restricted_title)
            val desc = getString(StringResources.error_dialog_verify_restricted_desc)
            title to desc
        }
        VerifyDialogType.UserStatusIncorrect -> {
            null to getString(StringResources.user_status_incorrect_desc)
        }
        else -> {
            null to getString(StringResources.error_dialog_system_description)
        }
    }

    val confirmDialog = ErrorDialogFragment2()
    confirmDialog.title = title
    confirmDialog.message = desc
    // Runs the type's action with this activity once the dialog is dismissed.
    confirmDialog.setDismissListener {
        type.action.invoke(this@showWalletErrorDialog)
    }
    confirmDialog.show(supportFragmentManager, "walleterror")
}

internal fun FragmentActivity.showPasscodeErrorDialog(
    type: PasscodeErrorAction,
    settings: PasscodeValidateSettings?
) {
    val (title: String?, desc: String?) = when (type) {
        PasscodeErrorAction.PasscodeInvalid -> {
            val title = getString(StringResources.error_dialog_passcode_invalid_title)
            // This can be null when settings allows every rule, which leaves the dialog with a
            // title only.
            val descMessage = errorMessageFor(settings)
            title to descMessage
        }
        PasscodeErrorAction.PasscodeConfirmedIncorrect -> {
            val desc = getString(StringResources.error_dialog_passcode_incorrect_description)
            null to desc
        }
        PasscodeErrorAction.UserStatusIncorrect -> {
            null to getString(StringResources.user_status_incorrect_desc)
        }
        PasscodeErrorAction.UncaughtError -> {
            val desc = getString(StringResources.error_dialog_system_description)
            null to desc
        }
    }

    val confirmDialog = ErrorDialogFragment2()
    confirmDialog.title = title
    confirmDialog.message = desc
    confirmDialog.setDismissListener {
        // Uses the dialog's host activity at dismissal time instead of capturing this activity.
        type.actionHandler.invoke(confirmDialog.requireActivity())
    }
    confirmDialog.show(supportFragmentManager, "walleterror")
}
