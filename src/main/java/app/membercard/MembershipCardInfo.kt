package app.membercard

import com.torlanix.data.model.brivanor.MembershipCardOperationSettings
import com.torlanix.data.model.brivanor.MembershipCardOperationType
import com.torlanix.data.model.brivanor.MembershipCardOperationValidateRule

/**
 * A card operation as the card screens show it: its description, the rule a typed card code must
 * meet ([validateValue]: for a suffix rule, how many characters), the member's phone and the
 * member details listed with it. [setting] is the server's own description of the operation.
 */
class MembershipCardInfo(val setting: MembershipCardOperationSettings.OperationSetting) {

    data class CardInfoField(val title: String?, val value: String?)

    val type: MembershipCardOperationType? get() = setting.type
    val description: String get() = setting.description.orEmpty()
    val validateRule: MembershipCardOperationValidateRule? get() = setting.validateRule
    val validateValue: String get() = setting.codeLength.orEmpty()

    /** The longest card code that can be typed; the same as [validateValue]. */
    val maxLength: String get() = validateValue
    val codeLength: String get() = validateValue

    val cellphone: String get() = setting.cellphone.orEmpty()
    val fields: List<CardInfoField> = setting.memberInfos.orEmpty().map { CardInfoField(it.title, it.value) }
    val memberInfos: List<CardInfoField> get() = fields
}

/** The operation whose typed code a card-code field checks. */
typealias CodeInputHolder = MembershipCardInfo
