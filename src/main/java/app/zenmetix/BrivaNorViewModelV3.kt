package app.zenmetix

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.bootstrap.AppContext
import app.brivanor.model.MemberInfoState
import app.brivanor.viewmodel.BrivaNorData
import app.brivanor.viewmodel.MemberRegistrationRules
import app.api.WebApiClient
import app.crm.CrmSettings
import app.error.ErrorCode
import app.member.MemberHelper
import com.torlanix.base.retrofit.DisplayCodeException
import com.torlanix.data.model.brivanor.BindingLineMemberResult
import com.torlanix.data.model.brivanor.CrmMemberTierData
import com.torlanix.data.model.brivanor.CrmShopMemberCard
import com.torlanix.data.model.brivanor.VipMemberDataRoot
import com.torlanix.retrofit.ResponseHelper
import com.torlanix.data.model.brivanor.VipMemberItemData
import config.AppConfig
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/**
 * The member zone ("BrivaNor"): loads the member's VIP data, display settings, level, cards,
 * promotions, presents, shipping counts, points and gifts into one store, publishes it for the
 * screen, and runs the member zone's actions (photo, LINE binding, logout).
 */
class BrivaNorViewModelV3(val memberHelper: MemberHelper) : ViewModel() {

    /** Where a menu tap leads. */
    sealed class BrivaNorEvent {
        data class OpenSalePage(val id: Int) : BrivaNorEvent()
        object OpenMyECoupons : BrivaNorEvent()
        data class OpenCouponDetail(val id: Long) : BrivaNorEvent()
        object OpenMemberRight : BrivaNorEvent()
    }

    /** The present and member-right taps, as the member menu names them. */
    @Suppress("FunctionName")
    object NavigationEvent {
        fun Coupon(presentId: Long): BrivaNorEvent = BrivaNorEvent.OpenCouponDetail(presentId)
        fun CyteRo(presentId: Long): BrivaNorEvent = BrivaNorEvent.OpenMyECoupons
        val BirthdayCyteRo: BrivaNorEvent = BrivaNorEvent.OpenMyECoupons
        val MemberRight: BrivaNorEvent = BrivaNorEvent.OpenMemberRight
    }

    /** The member's level for the level page: tier, the shop's cards and the tier rule. */
    data class VipMemberViewData(
        val levelInfoRoot: CrmMemberTierData?,
        val levelDetailRoot: CrmShopMemberCard?,
        val levelDescription: String?,
    )

    val photoRepository = BrivaNorPhotoRepository()

    // The repository under the names the loading steps use.
    val memberRepo: BrivaNorPhotoRepository get() = photoRepository
    val repo: BrivaNorPhotoRepository get() = photoRepository
    val repository: BrivaNorPhotoRepository get() = photoRepository
    val memberPreferences: MemberHelper get() = memberHelper

    val context: Context get() = AppContext.context
    val appContext: Context get() = AppContext.context

    /** The loaded member zone; each load publishes the store again. */
    val brivaNorLiveData = MutableLiveData<BrivaNorData>()
    val memberStoreLiveData: MutableLiveData<BrivaNorData> get() = brivaNorLiveData
    val brivaNorDataState: MutableLiveData<BrivaNorData> get() = brivaNorLiveData

    val vipMemberData = MutableLiveData<VipMemberViewData?>()
    val navigationEvent = MutableLiveData<BrivaNorEvent>()
    val unknownPresentEvent = MutableLiveData<Unit>()
    val showToastMessageLiveData = MutableLiveData<ToastMessage>()
    val updateRequiredEvent = MutableLiveData<UpdateRequiredEvent?>()

    /** The LINE channel to log in with before binding. */
    val lineChannelId = MutableLiveData<String>()
    val bindResult = MutableLiveData<BindingLineMemberResult?>()
    val lineBindingEnabled = MutableLiveData<Boolean>()
    val lineBindingDialogState = MutableLiveData<Boolean>()
    val bindingDoneEvent = MutableLiveData<Unit>()
    val couponDialogEvent = MutableLiveData<BrivaNorMarker>()

    /** The account is a phantom member (registered elsewhere, no member data yet). */
    val phantomMemberEvent = MutableLiveData<Unit>()

    /** The profile photo was uploaded or deleted; the member zone shows the new one. */
    val photoChanged = MutableLiveData<Unit>()

    /** The logout call has ended. */
    val sessionEnded = MutableLiveData<LineBindingStability>()

    /** Loading finished: the screen decides between the VIP form and the member zone. */
    val lineJoiningState = MutableLiveData<LineJoiningStability>()
    val vipMemberState = MutableLiveData<VipMemberStability>()
    val logoutEvent = MutableLiveData<LogoutEvent?>()

    // Progress, under the names the steps use.
    val progressBar = MutableLiveData<ShowProgressBar>()
    val loadingState: MutableLiveData<ShowProgressBar> get() = progressBar
    val progressLiveData: MutableLiveData<ShowProgressBar> get() = progressBar
    val loadingLiveData: MutableLiveData<ShowProgressBar> get() = progressBar

    // Errors, under the names the steps use.
    val showApiError = MutableLiveData<ShowApiErrorState>()
    val uiState: MutableLiveData<ShowApiErrorState> get() = showApiError
    val apiError = MutableLiveData<b2.ApiErrorInfo>()

    val deletePhotoResult = MutableLiveData<CardEntryParams>()
    val photoUploadState = MutableLiveData<PhotoUploadState>()

    /** The member's VIP menu items; see [updateMemberItem]. */
    var memberItem: VipMemberItemData? = null
        private set

    /**
     * The member is already a VIP (a status above normal), so the "open card" (become a VIP) entry is not
     * offered; the VIP's own open-card and birthday gifts are asked for instead.
     */
    val isOpenCardHidden: Boolean
        get() = !MemberRegistrationRules.isNormalMemberStatus(
            photoRepository.brivaNorStore.vipMemberDataRoot?.datum?.vipMember?.statusTypeDef
        )

    fun refresh() {
        viewModelScope.launch(block = BrivaNorFetchCoroutine(true, this))
    }

    fun hideLoading() {
        progressBar.value = ShowProgressBar(false)
    }

    fun hasMemberInfo(): Boolean = photoRepository.brivaNorStore.vipMemberDataRoot?.datum?.vipMemberInfo != null

    fun updateMemberItem(item: VipMemberItemData?) {
        memberItem = item
        photoRepository.brivaNorStore.memberRightData = item
    }

    fun createDisplayCodeException(category: ErrorCode.ErrorCategory, code: String): Throwable =
        DisplayCodeException(ErrorCode.create(category, code))

    fun createDisplayException(category: ErrorCode.ErrorCategory, code: String): Throwable =
        createDisplayCodeException(category, code)

    fun createError(category: ErrorCode.ErrorCategory, message: String): Throwable =
        createDisplayCodeException(category, message)

    /**
     * The member's VIP data, display settings, menu settings and level, kept in the store; then the
     * member's photo and default card.
     */
    fun loadBrivaNorFlow(): Flow<MemberInfoState> = flow {
        val shopId = AppConfig.INSTANCE.getShopId()
        val store = photoRepository.brivaNorStore
        loadVipMemberSettings()
        store.brivaNorSettings = flow { emit(ResponseHelper.handle(WebApiClient.webCdnService.getMemberZoneSettingList(shopId))) }
            .catch { zoneSettingListFailure() }
            .first()
        photoRepository.dataSaver.setBrivaNorSettings(store.brivaNorSettings)
        // the member's data items, which the benefits row needs
        fetchMemberItemSuspend(true, this@BrivaNorViewModelV3, 0L, AppConfig.versionName.orEmpty())
        store.crmMemberTierData = if (CrmSettings.isCrmEnabled()) {
            flow(CrmMemberTierCoroutine(shopId)::invoke)
                .catch { CrmMemberTierErrorHandler(this@BrivaNorViewModelV3).handle() }
                .firstOrNull() ?: CrmMemberTierData()
        } else {
            CrmMemberTierData()
        }
        store.crmMemberTierData?.let { photoRepository.dataSaver.setCrmMemberTierData(it) }
        brivaNorLiveData.value = store
        var emitted = false
        MemberInfoFlow(shopId).emitTo { state ->
            emitted = true
            emit(state)
        }
        // Without a profile the zone still loads, with no photo or card.
        if (!emitted) emit(MemberInfoState())
    }

    /** VIP data and display settings of the member; a failure ends the load with its error code. */
    private suspend fun loadVipMemberSettings(): VipMemberDataRoot {
        val shopId = AppConfig.INSTANCE.getShopId()
        val store = photoRepository.brivaNorStore
        val vipData = flow<VipMemberDataRoot> { emitVipInfo(shopId, false) }
            .catch { VipMemberSettingsErrorHandler(this@BrivaNorViewModelV3).handle() }
            .firstOrNull() ?: VipMemberSettingsErrorHandler(this).handle()
        store.vipMemberDataRoot = vipData
        photoRepository.dataSaver.setVipMemberDataRoot(vipData)
        val settings = VipMemberDisplaySettingsFlow(shopId).flow()
            .catch { VipMemberDisplaySettingsErrorHandler(this@BrivaNorViewModelV3).handle() }
            .firstOrNull() ?: VipMemberDisplaySettingsErrorHandler(this).handle()
        store.vipMemberDisplaySettings = settings
        photoRepository.dataSaver.setVipMemberDisplaySettings(settings)
        return vipData
    }

    /** [loadVipMemberSettings] for callers holding a continuation. */
    fun getVipMemberSettings(continuation: Continuation<Any?>): Any? =
        (::loadVipMemberSettings as suspend () -> Any?).startCoroutineUninterceptedOrReturn(continuation)

    /** Publishes the member's level for the level page once the store has it. */
    fun publishLevel() {
        val store = photoRepository.brivaNorStore
        vipMemberData.value = VipMemberViewData(store.crmMemberTierData, store.crmShopMemberCard, store.brivaNorText)
    }
}

/** The member zone's view model under the name the member zone's steps use. */
typealias BrivaNorViewModel = BrivaNorViewModelV3
