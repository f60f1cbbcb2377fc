/*
 * Supplies the view model factory: each call builds a new settings repository from the configured
 * shop id and the app context, then wraps it in PxSalePageListViewModelFactory.
 */
package com.torlanix.px.salepagelist

import androidx.lifecycle.ViewModelProvider
import config.AppConfig
import app.bootstrap.AppContext
import salepagedata.PxSalePageListSettingRepository
import salepagelistui.PxSalePageListViewModelFactory

internal object ViewModelInitializer : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val repository =
            PxSalePageListSettingRepository(AppConfig.AppSettingsInstance.shopId, AppContext.getContext())
        return PxSalePageListViewModelFactory(repository)
    }
}
