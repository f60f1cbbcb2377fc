package com.torlanix.graphql.api.fragment

import x6.ModuleAttributes

/**
 * The fields of a CMS module (GraphQL fragment "CmsModule { id moduleKey attributes data }"):
 * id names its CmsModuleEnum type; attributes and data items are untyped JSON.
 */
data class CmsModule(
    val id: String?,
    val moduleKey: String?,
    val attributes: ModuleAttributes?,
    val data: List<ModuleAttributes?>?,
) {
    companion object {
        const val FRAGMENT_DEFINITION = "fragment CmsModule on CmsModule { id moduleKey attributes data }"
    }
}
