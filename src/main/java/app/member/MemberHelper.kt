package app.member

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import app.login.type.LoginType
import com.torlanix.data.model.brivanor.VipMemberDataRoot
import com.torlanix.data.model.brivanor.VipShopMemberCard
import config.AppConfig
import preference.PreferenceFactory
import preference.PreferenceType

/**
 * The signed-in member's details the app keeps on the device: the member type and name from the
 * VIP data, the phone the member logged in with, and the member zone's one-time flags.
 */
class MemberHelper(context: Context) {

    val sharedPreferences: SharedPreferences = PreferenceFactory.get(context, PreferenceType.BrivaNor, false)

    /** The member's status name ("Normal", "Vip", "LocationVip"); empty before the VIP data is known. */
    val typeDef: String get() = sharedPreferences.getString(KEY_TYPE_DEF, "").orEmpty()

    val memberPhoneNumber: String get() = sharedPreferences.getString(KEY_PHONE, "").orEmpty()
    val memberCountryCode: String get() = sharedPreferences.getString(KEY_COUNTRY_CODE, "").orEmpty()
    /** Kept as text, as the login stored it. */
    val memberCountryProfileId: Long get() = sharedPreferences.getString(KEY_COUNTRY_PROFILE_ID, null)?.toLongOrNull() ?: 0L

    var fullName: String?
        get() = sharedPreferences.getString(KEY_FULL_NAME, null)
        set(value) = sharedPreferences.edit { putString(KEY_FULL_NAME, value) }

    /** The gender code; stored as a number. */
    var gender: String?
        get() = if (sharedPreferences.contains(KEY_GENDER)) sharedPreferences.getLong(KEY_GENDER, 0L).toString() else null
        set(value) = sharedPreferences.edit {
            val code = value?.toLongOrNull()
            if (code == null) remove(KEY_GENDER) else putLong(KEY_GENDER, code)
        }

    /** How the member logged in; the shop's own account when it wasn't recorded. */
    var loginType: LoginType
        get() = sharedPreferences.getString(KEY_LOGIN_TYPE, null)
            ?.let { name -> LoginType.values().firstOrNull { it.name == name } } ?: LoginType.ShopAccount
        set(value) = sharedPreferences.edit { putString(KEY_LOGIN_TYPE, value.name) }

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

    fun getMemberCardType(): String = typeDef

    /** Keeps what the member zone shows from a fresh VIP data answer. */
    fun saveVipMemberDataRoot(root: VipMemberDataRoot) = setVipMemberData(root)

    /** The member card's barcode and its type, as the barcode dialogs read them. */
    fun saveVipShopMemberCard(card: VipShopMemberCard?) = sharedPreferences.edit {
        putString(KEY_BARCODE, card?.barcodeValue.orEmpty())
        putString(KEY_BARCODE_TYPE, card?.barcodeTypeDef.orEmpty())
    }

    /** The member's e-invoice carrier; empty when none is set. */
    fun saveCarrierCode(code: String?) = sharedPreferences.edit { putString(KEY_EINVOICE_CARRIER, code.orEmpty()) }

    /** The phone the member logged in with. */
    fun savePhone(countryCode: String, countryProfileId: Long, number: String) = sharedPreferences.edit {
        putString(KEY_COUNTRY_CODE, countryCode)
        putString(KEY_COUNTRY_PROFILE_ID, countryProfileId.toString())
        putString(KEY_PHONE, number)
    }

    fun hasDoneLineBindingCouponDialog(): Boolean = sharedPreferences.getBoolean(KEY_LINE_COUPON_DIALOG, false)

    companion object {
        const val KEY_TYPE_DEF = "com.login.member.typedef"
        const val KEY_FULL_NAME = "com.login.member.fullname"
        const val KEY_GENDER = "com.login.member.gender"
        const val KEY_PHONE = "com.login.member.cellphone"
        const val KEY_BARCODE = "com.login.member.barcode"
        const val KEY_BARCODE_TYPE = "com.login.member.barcodetype"
        const val KEY_EINVOICE_CARRIER = "com.login.member.einvoicecarrier"
        const val KEY_COUNTRY_CODE = "com.login.member.country.code"
        const val KEY_COUNTRY_PROFILE_ID = "com.login.member.country.profile.id"
        const val KEY_LINE_COUPON_DIALOG = "com.login.have.done.line.binding.coupon.dialog"
        const val KEY_LOGIN_TYPE = "com.login.member.logintype"
        const val KEY_DEFAULT_CARD_CODE = "com.login.member.default.card.code"
    }
}
