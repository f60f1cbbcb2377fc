package com.torlanix.data.model.cms.model

import com.torlanix.data.model.cms.CmsModuleEnum

/**
 * One CMS module of a page: its type, key and its model (CmsHeaderA, CmsBanner, CmsProductA ...).
 */
data class CmsModuleWrapper<T>(
    val moduleType: CmsModuleEnum,
    val moduleKey: String?,
    val data: T,
)
