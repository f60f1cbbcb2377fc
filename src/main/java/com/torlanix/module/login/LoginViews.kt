package com.torlanix.module.login

import android.content.Context
import android.text.InputType
import android.view.Gravity
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import buttonstyle.ButtonStyle

/** Gives a button a login button style: text, colours, background and icon. */
internal fun Button.applyStyle(style: ButtonStyle) {
    text = style.text
    setTextColor(style.textColor)
    background = style.background
    setCompoundDrawablesWithIntrinsicBounds(style.icon, 0, 0, 0)
}

/** The column the login screens lay their fields and buttons out in. */
internal fun loginColumn(context: Context): LinearLayout = LinearLayout(context).apply {
    orientation = LinearLayout.VERTICAL
    val padding = (24 * resources.displayMetrics.density).toInt()
    setPadding(padding, padding, padding, padding)
}

internal fun LinearLayout.addField(hint: Int, inputType: Int = InputType.TYPE_CLASS_TEXT): EditText =
    EditText(context).also {
        it.setHint(hint)
        // Single-line first: it resets the text transformation, which a password input type sets.
        it.isSingleLine = true
        it.inputType = inputType
        addView(it, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
    }

internal fun LinearLayout.addButton(style: ButtonStyle?, onClick: () -> Unit): Button =
    Button(context).also {
        if (style != null) it.applyStyle(style)
        it.setOnClickListener { onClick() }
        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        params.topMargin = (12 * resources.displayMetrics.density).toInt()
        addView(it, params)
    }

internal fun LinearLayout.addProgress(): ProgressBar =
    ProgressBar(context).also {
        it.visibility = android.view.View.GONE
        addView(it, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply { gravity = Gravity.CENTER_HORIZONTAL })
    }

/**
 * Shows the view model's messages and loading state on a login screen. LoginMainActivity closes
 * itself once the member is in; a login screen opened elsewhere closes its own host.
 */
internal fun Fragment.observeLogin(viewModel: LoginMainViewModel, progress: ProgressBar) {
    viewModel.timerHolder.start()
    viewModel.isLoading.observe(viewLifecycleOwner) { loading ->
        progress.visibility = if (loading == true) android.view.View.VISIBLE else android.view.View.GONE
    }
    viewModel.message.observe(viewLifecycleOwner) { text ->
        if (text != null) {
            app.login.dialog.LoginDialogHelper.showLoginProcessDialog(requireContext(), "", text, app.login.social.DefaultDialogClickListener.INSTANCE, null)
            viewModel.message.value = null
        }
    }
    if (activity !is LoginMainActivity) {
        viewModel.isLoggedIn.observe(viewLifecycleOwner) { loggedIn ->
            if (loggedIn == true) LoginResultHandler().onLoginSuccess(requireActivity())
        }
    }
}

/** Shows the next login screen in place of this one; back returns here. */
internal fun Fragment.showNext(next: Fragment) {
    val containerId = (view?.parent as? android.view.ViewGroup)?.id ?: return
    parentFragmentManager.beginTransaction()
        .replace(containerId, next)
        .addToBackStack(null)
        .commit()
}

/** Where the login was asked for: the screen that opened the login for its result, if any. */
internal fun Fragment.loginSourceName(): String = activity?.callingActivity?.className.orEmpty()

/** The calling code of the shop's market, as the login server takes mobile numbers. */
internal fun marketCallingCode(): String = when (config.AppConfig.INSTANCE.getCountry().lowercase()) {
    "tw" -> "886"
    "hk" -> "852"
    "my" -> "60"
    else -> ""
}
