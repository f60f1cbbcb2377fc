package member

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

        /** The app version the member signed in with. */
        val loginRecord: LoginRecord
            get() = LoginRecord(AppConfig.INSTANCE.getLoginAppVersion())

        fun getLoginManager(): LoginManager = loginManager

        fun getCouponManager(): CouponManager = couponManager
    }
}
