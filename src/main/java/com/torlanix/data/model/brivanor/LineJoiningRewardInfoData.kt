/*
 * The data of LineJoiningRewardInfo; its LineReward holds the joining coupons and may be null.
 */
package com.torlanix.data.model.brivanor

data class LineJoiningRewardInfoData(val lineReward: LineReward?)
