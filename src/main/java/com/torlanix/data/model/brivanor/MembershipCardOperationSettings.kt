package com.torlanix.data.model.brivanor

/**
 * How the shop lets members operate their membership cards.
 */
data class MembershipCardOperationSettings(
    val returnCode: String? = null,
    val data: List<OperationSetting>? = null,
) {
    /**
     * One operation: its type, how a card code is checked (and its length), and the member
     * details shown when finding a card.
     */
    data class OperationSetting(
        val type: MembershipCardOperationType? = null,
        val validateRule: MembershipCardOperationValidateRule? = null,
        val codeLength: String? = null,
        val cellphone: String? = null,
        val memberInfos: List<String>? = null,
    )
}
