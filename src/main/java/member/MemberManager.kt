package member

import app.login.type.LoginType
import app.member.MemberHelper
import appcontext.AppContextHolder
import config.AppConfig
import coupon.CouponManager

/** The signed-in member's services: the login, what was recorded at login, the shop's coupon rules and the member popups. */
object MemberManager {

    private val member = Member()

    private val popupFactory = PopupFactory()

    @JvmStatic
    fun getInstance(): Member = member

    @JvmStatic
    fun getPopupFactory(): PopupFactory = popupFactory

    class Member {
        private val loginManager = LoginManager()
        private val couponManager = CouponManager()
        private val dataRefresher = DataRefresher()

        /** The app version the member signed in with. */
        val loginRecord: LoginRecord
            get() = LoginRecord(AppConfig.INSTANCE.getLoginAppVersion())

        fun getLoginManager(): LoginManager = loginManager

        fun getCouponManager(): CouponManager = couponManager

        fun getDataRefresher(): DataRefresher = dataRefresher

        /** How the member logged in. */
        fun loginType(): LoginType = MemberHelper(AppContextHolder.get()).loginType

        /** The phone the member logged in with. */
        fun getPhoneInfo(): PhoneInfo {
            val helper = MemberHelper(AppContextHolder.get())
            return PhoneInfo(helper.memberCountryCode, helper.memberPhoneNumber)
        }
    }
}
