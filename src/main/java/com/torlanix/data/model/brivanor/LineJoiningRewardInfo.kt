package com.torlanix.data.model.brivanor

/**
 * What binding the member's LINE account earns.
 */
data class LineJoiningRewardInfo(
    val returnCode: String? = null,
    val message: String? = null,
    val data: LineJoiningRewardInfoData? = null,
)
