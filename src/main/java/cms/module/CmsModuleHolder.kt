/*
 * Carries one CMS module's type, key, typed attributes and optional data.
 */
package cms.module

import com.torlanix.data.model.cms.CmsModuleEnum

class CmsModuleHolder<Attr : Any, Data : Any>(
    val type: CmsModuleEnum,
    val moduleKey: String?,
    val attributes: Attr,
    var data: Data? = null
)
