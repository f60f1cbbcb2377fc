package login

import android.os.Bundle
import com.torlanix.module.login.LoginMainActivity

/** Gives the login screen's arguments: the extras of the intent that started [activity]. */
class LoginMainActivityArgsProducer(private val activity: LoginMainActivity) : () -> Bundle {
    override fun invoke(): Bundle = activity.intent?.extras ?: Bundle()
}
