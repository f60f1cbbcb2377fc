package com.torlanix.brivanor.v2

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.member.MemberHelper
import censor.CensorChecker
import com.torlanix.R
import router.AppRouter

/**
 * The member zone: greets the logged-in member by name and phone; a logged-out user gets the
 * login button instead. It is drawn again on every resume, so a login made meanwhile shows.
 */
open class BrivaNorFragmentV2 : Fragment() {

    private lateinit var greeting: TextView
    private lateinit var detail: TextView
    private lateinit var loginButton: Button

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        greeting = TextView(context)
        detail = TextView(context)
        loginButton = Button(context).apply {
            setText(R.string.blur_notify_dialog_login_button)
            setOnClickListener { AppRouter.login().navigate(requireContext(), null) }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            addView(greeting)
            addView(detail)
            addView(loginButton)
        }
    }

    override fun onResume() {
        super.onResume()
        refreshBrivaNor()
    }

    /** Shows the member's stored name and phone, or the login button when nobody is logged in. */
    fun refreshBrivaNor() {
        if (view == null) return
        val loggedIn = CensorChecker.isLoggedIn()
        val member = MemberHelper(requireContext())
        greeting.text = getString(R.string.brivanor_hello_welcom) + (if (loggedIn) " " + member.fullName.orEmpty() else "")
        detail.text = if (loggedIn) member.memberPhoneNumber else ""
        detail.visibility = if (loggedIn && member.memberPhoneNumber.isNotEmpty()) View.VISIBLE else View.GONE
        loginButton.visibility = if (loggedIn) View.GONE else View.VISIBLE
    }

    /** The member zone's owner as the page's click listeners reach it. */
    class FragmentCallbacks(@JvmField val fragment: BrivaNorFragmentV2)

    companion object {
        /** The tab the member zone opens on. */
        const val DEFAULT_TAB = 0
    }
}
