/*
 * An RxJava mapping step that turns an API return code into a stream of present status. It first
 * clears the member-zone refreshing flag. When the code is not API0001, or when third-party member
 * binding is enabled, it emits an empty PresentStatus. Otherwise it calls the non-VIP open-card
 * present-status endpoint with the configured shop id and access token. The constructor accepts a
 * fragment but keeps nothing.
 */
package com.torlanix.brivanor;

import com.torlanix.data.model.apiresponse.ReturnCode;
import com.torlanix.data.model.brivanor.PresentStatus;
import com.torlanix.data.model.brivanor.RegistrationSettingMember;
import com.torlanix.retrofit.TorlaNixApiClient;

import config.AppConfig;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import api.ApiReturnCode;

import memberstate.MemberzoneState;
import registration.RegistrationSettingState;

import rx.RxHelper;

public class BrivanorPresentStatusFunction implements Function<ReturnCode, Flowable<PresentStatus>> {
    public BrivanorPresentStatusFunction(BrivanorSettingFragment fragment) {
    }

    @Override
    public Flowable<PresentStatus> apply(ReturnCode code) throws Exception {
        // Cleared for every code, before any branch is taken.
        MemberzoneState.refreshing = false;
        Flowable<PresentStatus> apiResult;

        if (!code.ReturnCode.equals(ApiReturnCode.API0001.toString())) {
            apiResult = Flowable.just(new PresentStatus());
        } else {
            RegistrationSettingMember rsm = RegistrationSettingState.getRegistrationSettingMember();
            // A null setting member or null entity counts as binding disabled, so those cases fall
            // through to the network call.
            if (rsm != null && rsm.getRegistrationSettingEntity() != null
                    && rsm.getRegistrationSettingEntity().isEnableThirdPartyBindMember()) {
                apiResult = Flowable.just(new PresentStatus());
            } else {
                int shopId = AppConfig.instance.getShopId();
                String accessToken = AppConfig.token();
                // The web request is made only on this path, and the schedulers applied by
                // RxHelper wrap it.
                apiResult = RxHelper.applySchedulers(TorlaNixApiClient.INSTANCE.webApiService.getNonVIPOpenCardPresentStatus(shopId, accessToken));
            }
        }

        return apiResult;
    }
}
