package com.torlanix.module.login

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import app.observers.CallbackObserver
import com.torlanix.R
import com.torlanix.module.login.main.LoginMainFragment

/**
 * The login screen's host: starts on the main login form; the screens that follow replace it in the
 * same frame. Once the member is logged in it follows the route it was given, or ends with RESULT_OK.
 */
class LoginMainActivity : AppCompatActivity() {

    lateinit var container: FrameLayout
        private set

    private val viewModel: LoginMainViewModel by viewModels()
    private val resultHandler = LoginResultHandler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        container = FrameLayout(this).apply { id = View.generateViewId() }
        setContentView(container)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setTitle(R.string.blur_notify_dialog_login_button)
        // the fragment manager brings back the shown screen after a recreation
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(container.id, LoginMainFragment())
                .commit()
        }
        viewModel.isLoggedIn.observe(this, CallbackObserver(this))
    }

    fun loginResultHandler(): LoginResultHandler = resultHandler

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
