package app.membercard

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import app.bootstrap.LayoutResources
import com.torlanix.R
import com.torlanix.activity.NyActionBarActivity
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerFragment
import com.torlanix.brivanor.v3.cardmanager.quanelor.ForgetMemberCardViewModel
import com.torlanix.brivanor.v3.cardmanager.quanelor.ForgottenMemberCardBindFragment
import com.torlanix.brivanor.v3.cardmanager.quanelor.VerifyCodeFragment

/**
 * Host of the member-card screens (card manager, bind a card, forgotten-card recovery): it opens
 * on the card manager, and the routes put each further screen into its content_frame under the
 * toolbar.
 */
class QuaneLorActivity : NyActionBarActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutResources.content_holder)
        setupActionBar()
        if (savedInstanceState == null) {
            // The route's arguments (MemberCardManagerActivityArgs) go on to the manager.
            val manager = MemberCardManagerFragment().apply { arguments = intent.extras }
            supportFragmentManager.beginTransaction()
                .replace(R.id.content_frame, manager, "MemberCardManagerFragment")
                .commit()
        }
        // the forgotten-card flow moves on to entering the code, then to the cards found
        ViewModelProvider(this)[ForgetMemberCardViewModel::class.java].step.observe(this) { step ->
            val next = when (step) {
                ForgetMemberCardViewModel.Step.VerifyCode -> VerifyCodeFragment()
                ForgetMemberCardViewModel.Step.BindCards -> ForgottenMemberCardBindFragment()
                else -> null
            } ?: return@observe
            supportFragmentManager.beginTransaction().replace(R.id.content_frame, next).addToBackStack(null).commit()
        }
    }

    /** The toolbar is the action bar; its back arrow steps back through the member-card screens. */
    fun setupActionBar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar) ?: return
        if (supportActionBar == null) {
            setSupportActionBar(toolbar)
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
    }
}
