/*
 * Holds the JoiningRewards coupon list inside LineJoiningRewardInfoData; either level may be null.
 */
package com.torlanix.data.model.brivanor

data class LineReward(val lineJoiningReward: JoiningRewards?)
