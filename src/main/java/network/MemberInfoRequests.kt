package network

import com.torlanix.base.api.TorlaNixApiClientV2
import com.torlanix.data.model.locationwizard.LocationWizardMemberInfoRoot
import com.torlanix.retrofit.ResponseHelper
import config.AppConfig

/** The logged-in member's code and cell phone for a gift redemption at a store. */
suspend fun fetchMemberInfo(): LocationWizardMemberInfoRoot =
    ResponseHelper.handle(TorlaNixApiClientV2.webApiServiceKt.getLocationWizardMemberInfo(AppConfig.AppSettingsInstance.getShopId()))
