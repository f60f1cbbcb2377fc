package memberdata

/** The member data screen's name for the member details kept on the device. */
typealias MemberZoneStore = app.member.MemberHelper
