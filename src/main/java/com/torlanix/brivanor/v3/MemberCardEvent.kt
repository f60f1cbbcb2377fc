package com.torlanix.brivanor.v3

/** What the member chose to do with the profile photo. */
enum class MemberCardEvent {
    Delete,
    Camera,
    Gallery,
}
