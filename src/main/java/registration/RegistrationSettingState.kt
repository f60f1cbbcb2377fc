package registration

import com.torlanix.data.model.brivanor.RegistrationSettingMember

/**
 * The registration flow the member is in after logging in: whether the member data form is
 * part of it, whether it started from the shopping cart, and the shop's registration settings.
 */
object RegistrationSettingState {
    @JvmStatic
    var isRegistrationFlow = false

    @JvmStatic
    var isFromShoppingCart = false

    @JvmStatic
    var registrationSettingMember: RegistrationSettingMember? = null

    // The same state under the names the login steps use.
    var flowEnabled: Boolean
        get() = isRegistrationFlow
        set(value) {
            isRegistrationFlow = value
        }

    val memberSetting: RegistrationSettingMember? get() = registrationSettingMember
}
