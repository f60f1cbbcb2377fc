/*
 * Carries the tier calculation text, nullable, as MemberTierCalculateDescription's data.
 */
package com.torlanix.data.model.brivanor

data class MemberTierCalculateDescriptionData(val description: String?)
