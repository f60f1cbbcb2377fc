package app.registration

import app.brivanor.viewmodel.MemberRegistrationRules
import com.torlanix.data.model.brivanor.RegistrationSettingMember

/** What the shop's registration settings ask of a new member after login. */
object RegistrationSettingUtils {
    @JvmStatic
    fun isSettingFlowEnabled(setting: RegistrationSettingMember?): Boolean =
        MemberRegistrationRules.isRegistrationSettingEnabled(setting)

    /** The member must fill in the required profile. */
    @JvmStatic
    fun hasRequiredStep(setting: RegistrationSettingMember?): Boolean =
        isSettingFlowEnabled(setting) && setting?.registrationSettingEntity?.isEnableRequiredProfile == true

    /** The member is offered the opt-in. */
    @JvmStatic
    fun hasOptionalStep(setting: RegistrationSettingMember?): Boolean =
        isSettingFlowEnabled(setting) && setting?.registrationSettingEntity?.isEnableOptIn == true
}
