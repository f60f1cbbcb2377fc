package com.torlanix.module.login.socialsignin

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import com.torlanix.module.login.loginColumn

/**
 * After a Facebook or LINE sign-in: where the member registers a mobile number. Its dialogs open
 * in [getDialogContext]; [getLoadingDialog] shows while a request runs.
 */
class SocialSignInRegisterFragment : Fragment() {

    private var loadingDialog: Dialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        loginColumn(inflater.context)

    fun getDialogContext(): Context = requireActivity()

    /** The one loading dialog of this screen, made when first asked for. */
    fun getLoadingDialog(): Dialog = loadingDialog ?: Dialog(requireActivity()).also {
        it.setContentView(ProgressBar(it.context))
        it.setCancelable(false)
        loadingDialog = it
    }

    override fun onDestroyView() {
        loadingDialog?.dismiss()
        loadingDialog = null
        super.onDestroyView()
    }
}
