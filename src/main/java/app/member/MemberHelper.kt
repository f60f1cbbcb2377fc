package app.member

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.torlanix.data.model.brivanor.VipMemberDataRoot
import config.AppConfig

/**
 * The signed-in member's details the app keeps on the device: the member type and name from the
 * VIP data, the phone the member logged in with, and the member zone's one-time flags.
 */
class MemberHelper(context: Context) {

    val sharedPreferences: SharedPreferences =
        context.applicationContext.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    /** The member's status name ("Normal", "Vip", "LocationVip"); empty before the VIP data is known. */
    val typeDef: String get() = sharedPreferences.getString(KEY_TYPE_DEF, "").orEmpty()

    val memberPhoneNumber: String get() = sharedPreferences.getString(KEY_PHONE, "").orEmpty()
    val memberCountryCode: String get() = sharedPreferences.getString(KEY_COUNTRY_CODE, "").orEmpty()
    val memberCountryProfileId: Long get() = sharedPreferences.getLong(KEY_COUNTRY_PROFILE_ID, 0L)

    var fullName: String?
        get() = sharedPreferences.getString(KEY_FULL_NAME, null)
        set(value) = sharedPreferences.edit { putString(KEY_FULL_NAME, value) }

    var gender: String?
        get() = sharedPreferences.getString(KEY_GENDER, null)
        set(value) = sharedPreferences.edit { putString(KEY_GENDER, value) }

    fun isLoggedIn(): Boolean = AppConfig.INSTANCE.getMemberId() > 0

    /** Keeps the member's status from the VIP data. */
    fun setVipMemberData(root: VipMemberDataRoot) {
        val status = root.datum?.vipMember?.statusTypeDef ?: return
        sharedPreferences.edit { putString(KEY_TYPE_DEF, status) }
    }

    fun saveVipMemberData(root: VipMemberDataRoot) = setVipMemberData(root)

    fun saveFullName(name: String?) {
        fullName = name
    }

    fun saveGender(value: String?) {
        gender = value
    }

    fun getMemberType(): String = typeDef

    /** The phone the member logged in with. */
    fun savePhone(countryCode: String, countryProfileId: Long, number: String) = sharedPreferences.edit {
        putString(KEY_COUNTRY_CODE, countryCode)
        putLong(KEY_COUNTRY_PROFILE_ID, countryProfileId)
        putString(KEY_PHONE, number)
    }

    fun hasDoneLineBindingCouponDialog(): Boolean = sharedPreferences.getBoolean(KEY_LINE_COUPON_DIALOG, false)

    companion object {
        const val PREFERENCES = "com.torlanix.shared.preference"
        const val KEY_TYPE_DEF = "com.login.member.type.def"
        const val KEY_FULL_NAME = "com.login.member.full.name"
        const val KEY_GENDER = "com.login.member.gender"
        const val KEY_PHONE = "com.login.member.phone"
        const val KEY_COUNTRY_CODE = "com.login.member.country.code"
        const val KEY_COUNTRY_PROFILE_ID = "com.login.member.country.profile.id"
        const val KEY_LINE_COUPON_DIALOG = "com.login.have.done.line.binding.coupon.dialog"
        const val KEY_DEFAULT_CARD_CODE = "com.login.member.default.card.code"
    }
}
