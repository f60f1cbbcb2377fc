package com.torlanix.data.model.brivanor

/**
 * How the shop lets members operate their membership cards.
 */
data class MembershipCardOperationSettings(
    val returnCode: String? = null,
    val data: List<OperationSetting>? = null,
    /** The address of the membership card privacy policy page. */
    val privacyPolicy: String? = null,
) {
    /**
     * One operation: its type, its description, how a card code is checked (and its length),
     * and the member details shown with it.
     */
    data class OperationSetting(
        val type: MembershipCardOperationType? = null,
        val description: String? = null,
        val validateRule: MembershipCardOperationValidateRule? = null,
        val codeLength: String? = null,
        val cellphone: String? = null,
        val memberInfos: List<MemberInfo>? = null,
    )

    /** A member detail: its label and value. */
    data class MemberInfo(val title: String? = null, val value: String? = null)
}
