package brivanor.linebinding

/** Whose LINE binding privacy policy to show: the shop's. */
data class PrivacyRepositoryParams(val shopId: Int)
