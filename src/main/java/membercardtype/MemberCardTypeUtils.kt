package membercardtype

import app.brivanor.viewmodel.MemberRegistrationRules

/** Member card kinds by the member's status. */
object MemberCardTypeUtils {
    /** A store-bound (LocationVip) member's card collects points; a null status is no point card. */
    fun isPointCard(statusTypeDef: String?): Boolean = MemberRegistrationRules.isLocationVip(statusTypeDef)
}
