package com.torlanix.module.login.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import app.navigation.NavigationActionHandler
import com.torlanix.data.model.customui.NavigationAction
import com.torlanix.R
import com.torlanix.module.login.LoginMainActivity
import com.torlanix.module.login.addButton
import com.torlanix.module.login.loginColumn
import loginbutton.LoginRegisterButton

/**
 * Shown in place of the member zone to a member who is not logged in: asks them to log in and
 * opens the login screen; back here logged in, it steps out of the way for the member zone.
 */
class LoginSimpleFragment : Fragment() {

    private val login = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK && isAdded) {
            if (parentFragmentManager.backStackEntryCount > 0) {
                parentFragmentManager.popBackStack()
            } else {
                // the member zone takes this page's place
                NavigationActionHandler(requireActivity()).navigate(NavigationAction.NavToMember, null)
                requireActivity().finish()
            }
        }
    }

    private var message: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val column = loginColumn(context)
        message = TextView(context).apply {
            setText(R.string.login_to_view_details)
            gravity = Gravity.CENTER
        }
        column.addView(message)
        column.addButton(LoginRegisterButton(context)) {
            login.launch(Intent(context, LoginMainActivity::class.java))
        }
        return column
    }
}
