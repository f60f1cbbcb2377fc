package permission

/** How a permission request ended: [permanentlyDenied] when the system will not ask again. */
class PermissionResult(val permission: String, val granted: Boolean, val permanentlyDenied: Boolean)
