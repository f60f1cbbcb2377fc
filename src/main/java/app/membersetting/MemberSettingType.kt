package app.membersetting

/** The shop's member features (location members among them), under the name the login uses. */
typealias MemberSettingType = contenttype.ContentTypeName
