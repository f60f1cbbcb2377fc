package com.torlanix.brivanor

/** The member-type name of a member's status. */
typealias MemberType = MemberStatus
