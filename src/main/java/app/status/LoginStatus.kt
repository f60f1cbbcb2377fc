package app.status

import androidx.annotation.StringRes
import com.torlanix.R

/**
 * How a member has just come in: logged in or registered, with the shop account, Facebook, LINE or
 * another sign-in. [gaResId] is the analytics action of that way in.
 */
enum class LoginStatus(@StringRes val gaResId: Int?) {
    TorlaNixLogin(R.string.ga_data_action_login_shop_account),
    FacebookLogin(R.string.ga_data_action_login_facebook),
    LineLogin(R.string.ga_data_action_login_line),
    ThirdPartyLogin(R.string.ga_data_action_login_third_party),
    TorlaNixRegist(R.string.ga_data_action_register_shop_account),
    FacebookRegist(R.string.ga_data_action_register_facebook),
    LineRegist(R.string.ga_data_action_register_line),
    ThirdPartyRegister(R.string.ga_data_action_register_third_party),
}
