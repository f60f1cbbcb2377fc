package app.invitecode

/**
 * The invite campaign as the invite code page shows it: its period ([title]), what the member
 * has to do ([missionText], with the rules) and what inviting earns ([rewardText], with the
 * rewards). [promotionEngineId] names the campaign for its record page.
 */
data class RelatedCategoryItem(
    val title: String,
    val missionText: String?,
    val rules: List<String?>,
    val rewardText: String?,
    val rewards: List<String?>,
    val promotionEngineId: Long,
)
