/*
 * Exposes a singleton that holds the REST service and GraphQL client fields, plus static helpers
 * that delegate to those fields through INSTANCE. Nothing in this class assigns the fields, so
 * they must be set before any helper runs; otherwise dereferencing a null service throws
 * NullPointerException. Most REST helpers compose the service's Flowable with a new ReminderState
 * transformer per call, while getRecommendSalePageList goes through RxHelper.transform instead.
 * The GraphQL helpers pick the app client when LineConfig is enabled and that client exists, fall
 * back to the default client, and return an empty Flowable when neither can be used.
 */
package com.torlanix.retrofit;

import a6.LineConfig;

import com.torlanix.data.model.apirequest.RecommendSalePageListValue;
import com.torlanix.data.model.apiresponse.ReturnCode;
import com.torlanix.data.model.cytero.CyteRoIncludeDetail;
import com.torlanix.data.model.layout.RecommendSalePageListReturnCode;
import com.torlanix.data.model.login.LoginReturnCode;
import com.torlanix.data.model.login.LoginThirdPartyReturnCode;
import com.torlanix.data.model.brivanor.VipMemberDataRoot;
import com.torlanix.data.model.notify.NotifyProfileInputData;
import com.torlanix.data.model.notify.NotifyProfileReturnCode;
import com.torlanix.data.model.promotion.PromotionDetail;
import com.torlanix.data.model.referee.RefereeInsert;
import com.torlanix.retrofit.apiservice.Api2Service;
import com.torlanix.retrofit.apiservice.CdnService;
import com.torlanix.retrofit.apiservice.CmsService;
import com.torlanix.retrofit.apiservice.CyteRoService;
import com.torlanix.retrofit.apiservice.FrontendService;
import com.torlanix.retrofit.apiservice.LoginApiService;
import com.torlanix.retrofit.apiservice.ShopService;
import com.torlanix.retrofit.apiservice.TrackService;
import com.torlanix.retrofit.apiservice.WebApiService;

import graphqlclient.GraphQLClient;
import graphqlrx.RxGraphQL;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.LinkedHashMap;
import java.util.Map;

import rx.RxHelper;

import retrofit2.http.Query;

import app.navigation2.ReminderState;

import graphql.GraphQLQuery;
import graphql.GraphQLResponse;
import graphql.LoadingState2;

@Deprecated
public class TorlaNixApiClient {

    public static final TorlaNixApiClient INSTANCE = new TorlaNixApiClient();
    /**
     * Both names refer to the same object, so callers using either one share the same service
     * fields.
     */
    public static final TorlaNixApiClient instance = INSTANCE;

    public WebApiService webApiService;
    public LoginApiService loginApiService;
    public TrackService trackService;
    public CyteRoService cyteRoService;
    public Api2Service api2Service;
    public CdnService cdnService;
    public CmsService cmsService;
    public ShopService shopService;
    public FrontendService frontendService;
    public GraphQLClient defaultWebClient;
    public GraphQLClient defaultCmsClient;
    public GraphQLClient appWebClient;
    public GraphQLClient appCmsClient;

    public static Flowable<LoginReturnCode> resetPassword(String loginId, int countryProfileId, String countryCode, int shopId, String email, String RSAEncrypted, String RSAsignature) {
        return INSTANCE.loginApiService.createTorlaNixMemberResetPasswordRequest(loginId, countryProfileId, countryCode, shopId, email, RSAEncrypted, RSAsignature)
                .compose(new ReminderState());
    }

    public static Flowable<PromotionDetail> getPromotionDetail(int shopId, Integer startIndex, Integer maxCount) {
        return INSTANCE.webApiService.getPromotionDetailList(shopId, startIndex, maxCount).compose(new ReminderState());
    }

    public static Flowable<RecommendSalePageListReturnCode> getRecommendSalePageList(RecommendSalePageListValue requestValue) {

        // Builds indexed query keys in insertion order. For example, cidList [5, 9], maxCount 20,
        // orderby "Sales" and startIndex 0 give cidList[0]=5, cidList[1]=9, maxCount=20,
        // orderBy=sales, startIndex=0. A null orderby throws NullPointerException at toLowerCase.
        Map<String, String> params = new LinkedHashMap<>();
        for (int i = 0; i < requestValue.cidList.size(); i++) {
            params.put("cidList[" + i + "]", requestValue.cidList.get(i).toString());
        }
        params.put("maxCount", String.valueOf(requestValue.maxCount));
        params.put("orderBy", String.valueOf(requestValue.orderby.toLowerCase()));
        params.put("startIndex", String.valueOf(requestValue.startIndex));

        Flowable<RecommendSalePageListReturnCode> result =
                INSTANCE.cdnService.getRecommendSalePageList(requestValue.shopId, params);
        // Unlike the other REST helpers, this result goes through RxHelper.transform rather than
        // ReminderState.
        return RxHelper.transform(result);
    }

    public static Flowable<ReturnCode> createThirdpartyMemberRegisterRequest(@Query("authSessionToken") String authSessionToken, @Query("countryCode") String countryCode, @Query("countryProfileId") int countryId, @Query("cellPhone") String mobile, @Query("shopId") int shopId) {
        return INSTANCE.loginApiService.createThirdpartyMemberRegisterRequest(authSessionToken, countryCode, countryId, mobile, shopId)
                .compose(new ReminderState());
    }

    public static Flowable<String> removeShoppingCartItem(int shopId, int itemId, int skuId, int quantity, String countryCode, int hasAppFront) {
        return INSTANCE.webApiService.getShoppingCartRemoveItem(shopId, itemId, skuId, quantity, countryCode, hasAppFront)
                .compose(new ReminderState());
    }

    public static Flowable<String> insertTraceSalePage(int shopId, int salePageId) {
        // The service takes both ids as strings, so the ints are converted here.
        return INSTANCE.webApiService.getTraceSalePageInsertItem(String.valueOf(shopId), String.valueOf(salePageId))
                .compose(new ReminderState());
    }

    public static Flowable<VipMemberDataRoot> getVipInfo(int shopId, boolean isVipMemberPreview) {
        return INSTANCE.webApiService.getVipInfo(shopId, isVipMemberPreview).compose(new ReminderState());
    }

    public static Flowable<RefereeInsert> insertReferee(String shareCode, int vipId, int shopId, Integer domainId, boolean isVipMemberPreview) {
        return INSTANCE.webApiService.insertAppReferee(shareCode, vipId, shopId, domainId, isVipMemberPreview)
                .compose(new ReminderState());
    }

    public static Flowable<CyteRoIncludeDetail> getCyteRoDetail(@Query("id") long cyteRoId, long shopId, int domainId) {
        return INSTANCE.cyteRoService.getCyteRoDetail(cyteRoId, shopId, domainId).compose(new ReminderState());
    }

    public static Flowable<LoginThirdPartyReturnCode> getThirdpartyMemberRegisterStatus(@Query("loginId") String loginId, @Query("password") String password, @Query("shopId") int shopId) {
        return INSTANCE.loginApiService.getThirdpartyMemberRegisterStatus(loginId, password, shopId)
                .compose(new ReminderState());
    }

    public static <T> Flowable<GraphQLResponse<T>> executeWebRequest(GraphQLQuery<? extends LoadingState2.ReminderLinkAction, T, ? extends LoadingState2.Variables> query) {
        final GraphQLClient client;
        // Example: when LineConfig is enabled but appWebClient is null, the default web client is
        // used. If defaultWebClient is also null, the returned Flowable completes without emitting
        // anything.
        if (LineConfig.instance.isEnabled() && (INSTANCE.appWebClient != null)) {
            client = INSTANCE.appWebClient;
        } else if (INSTANCE.defaultWebClient == null) {
            return Flowable.empty();
        } else {
            client = INSTANCE.defaultWebClient;
        }
        // The query subscribes on the io scheduler and delivers results on the Android main
        // thread. BUFFER keeps every emission when the subscriber is slower than the source.
        return RxGraphQL.toObservable(client.query(query))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .toFlowable(BackpressureStrategy.BUFFER);
    }

    public static <T> Flowable<GraphQLResponse<T>> executeCmsRequest(GraphQLQuery<? extends LoadingState2.ReminderLinkAction, T, ? extends LoadingState2.Variables> query) {
        final GraphQLClient client;
        // Uses the same selection rule as executeWebRequest, but applied to the two CMS clients.
        if (LineConfig.instance.isEnabled() && (INSTANCE.appCmsClient != null)) {
            client = INSTANCE.appCmsClient;
        } else if (INSTANCE.defaultCmsClient == null) {
            return Flowable.empty();
        } else {
            client = INSTANCE.defaultCmsClient;
        }
        return RxGraphQL.toObservable(client.query(query))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .toFlowable(BackpressureStrategy.BUFFER);
    }

    /**
     * Despite the name, this goes through the CMS GraphQL clients, not cdnService.
     */
    public static <T> Flowable<GraphQLResponse<T>> queryCdn(GraphQLQuery<? extends LoadingState2.ReminderLinkAction, T, ? extends LoadingState2.Variables> query) {
        return executeCmsRequest(query);
    }

    /**
     * Routes to the web GraphQL clients.
     */
    public static <T> Flowable<GraphQLResponse<T>> query(GraphQLQuery<? extends LoadingState2.ReminderLinkAction, T, ? extends LoadingState2.Variables> query) {
        return executeWebRequest(query);
    }

    public static Flowable<ReturnCode> setPushProfile(NotifyProfileReturnCode returnCode) {
        // Copies the Guid and the push profile list from returnCode.Data into a new input object.
        // A null Data throws NullPointerException before any request is made.
        NotifyProfileInputData inputData = new NotifyProfileInputData();
        inputData.guid = returnCode.Data.Guid;
        inputData.appPushProfileDataEntites = returnCode.Data.APPPushProfileList;
        return INSTANCE.webApiService.setAPPPushProfileDataV2(inputData).compose(new ReminderState());
    }

}
