/*
 * Event payload naming the member card that was just unbound.
 */
package app.membercard

data class ShowMemberCardUnbindSuccessPopup(val unboundCard: MemberCardItem)
