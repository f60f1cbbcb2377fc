package member

import coupon.CouponManager

/** The signed-in member's services: the login, the shop's coupon rules and the member popups. */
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

        fun getLoginManager(): LoginManager = loginManager

        fun getCouponManager(): CouponManager = couponManager
    }
}
