package contenttype

/** The shop's content types, each switched on or off in the shop's settings. */
enum class ContentTypeName {
    Album,
    Article,
    CyteRo,
    LocationMember,
    MemberModule,
    Referee,
    Video,
}
