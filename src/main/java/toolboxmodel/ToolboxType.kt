package toolboxmodel

/** The floating toolbox's shortcut kinds, by the ids the CMS gives them; others are UNKNOWN. */
enum class ToolboxType(val value: String) {
    INSTAGRAM("Instagram"),
    LINE("Line"),
    FACEBOOK("Facebook"),
    FB_MESSENGER("FBMessenger"),
    COUPON("Coupon"),
    STORE_INFO("StoreInfo"),
    UNKNOWN(""),
}
