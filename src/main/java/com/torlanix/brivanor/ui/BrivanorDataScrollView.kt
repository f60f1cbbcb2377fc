package com.torlanix.brivanor.ui

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatCheckBox
import app.zenmetix.fetchMemberItemFlow
import com.torlanix.R
import com.torlanix.data.model.brivanor.CityArea
import com.torlanix.data.model.brivanor.CountryCityEntity
import com.torlanix.data.model.brivanor.VipMemberItemCommon
import com.torlanix.data.model.brivanor.VipMemberItemCommon.TYPE
import com.torlanix.membercard.VipMemberFormBase
import config.AppConfig
import crash.CrashReporter
import formatter.BankListFormatter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposables
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import api.ApiReturnCode

/**
 * The scrolling member data form: loads the shop's member form (fields, countries, cities), lays it
 * out under a header view through a [VipMemberFormBase], keeps the picked city, district and country
 * in the fields' values, checks the form before saving and gives the data to post.
 */
class BrivanorDataScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ScrollView(context, attrs) {

    interface OnLayoutListener {
        fun onLayoutCompleted(member_index_linearlayout: LinearLayout?, scroll_view_scrollstatus: Boolean)
        fun onLayoutStarted(mEditText: LinearLayout?)
        fun onSaveClickableChanged(saveClickable: Boolean)
    }

    var listener: OnLayoutListener? = null
    var memberForm: VipMemberFormBase? = null
    var memberItems: MutableList<VipMemberItemCommon>? = null
    var countryList: List<CountryCityEntity>? = null

    /** The header first, then the form's rows. */
    var contentLayout: LinearLayout? = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }

    /** True once the member's form data has arrived. */
    var isDataLoaded = false
        private set

    private var cityAreas: List<CityArea>? = null
    // the country the loaded city list belongs to
    private var cityAreasAlias: String? = null
    private var openFlow = false
    private var scope: CoroutineScope? = null

    init {
        addView(contentLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /** In the open-card flow the fields still to be filled are marked once the form is laid out. */
    fun setOpenFlow(openFlow: Boolean) {
        this.openFlow = openFlow
    }

    fun setHeaderView(header: View?) {
        if (header != null) contentLayout?.addView(header, 0)
    }

    /**
     * Lays [form] out in this view and loads the member form of kind [code]. The load stops when
     * [disposables] is cleared or this view leaves the window.
     */
    fun setUp(form: VipMemberFormBase, code: Int, disposables: CompositeDisposable) {
        memberForm = form
        form.container = contentLayout!!
        cityAreasAlias = form.aliasCode
        val loadScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        scope?.cancel()
        scope = loadScope
        disposables.add(Disposables.fromAction { loadScope.cancel() })
        loadScope.launch {
            val answer = try {
                fetchMemberItemFlow(AppConfig.INSTANCE.getShopId(), NEEDED_PERMISSIONS, code, AppConfig.versionName.orEmpty()).firstOrNull()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                CrashReporter.report(e)
                null
            }
            val data = answer?.Data
            if (answer == null || ApiReturnCode.from(answer.ReturnCode) != ApiReturnCode.API0001 || data == null) {
                // nothing to show: the save stays off
                listener?.onSaveClickableChanged(false)
                return@launch
            }
            memberItems = data.CommonItems?.filterNotNull()?.toMutableList() ?: ArrayList()
            countryList = data.CountryCities
            cityAreas = data.CityAreas
            isDataLoaded = true
            render(true)
        }
    }

    override fun onDetachedFromWindow() {
        scope?.cancel()
        scope = null
        super.onDetachedFromWindow()
    }

    private fun render(scrollStatus: Boolean) {
        val form = memberForm ?: return
        val items = memberItems ?: return
        val layoutListener = listener
        layoutListener?.onLayoutStarted(contentLayout)
        form.applyCustomNames(items)
        form.bindFormData(items, findCityList(countryList, form.aliasCode), countryList)
        if (openFlow) markMissingFields()
        layoutListener?.onSaveClickableChanged(true)
        layoutListener?.onLayoutCompleted(contentLayout, scrollStatus)
    }

    /** The cities of the country [aliasCode]; the form data carries them for the shop's own country only. */
    fun findCityList(countries: List<CountryCityEntity>?, aliasCode: String?): List<CityArea> {
        return if (countries.isNullOrEmpty() || aliasCode.equals(cityAreasAlias, true)) cityAreas.orEmpty() else emptyList()
    }

    /** Keeps the picked country in the country field; a country not in the list changes nothing. */
    fun updateCountry(country: CountryCityEntity?, items: List<VipMemberItemCommon>?) {
        if (country == null) return
        items?.firstOrNull { TYPE.LOCATION_COUNTRY.toString() == it.getColumnName() }?.setValue(country.getDisplayName())
    }

    /** The city picker shows names; the field keeps the city's code and the districts follow the city. */
    fun onCitySelected(cityName: String?) {
        val form = memberForm ?: return
        val item = memberItems?.firstOrNull {
            TYPE.ADDRESS_CITY.toString() == it.getColumnName() || TYPE.ADDRESS_NEW_CITY.toString() == it.getColumnName()
        } ?: return
        val entity = item.getDisplay()?.getDropDownEntities()?.firstOrNull { it.getDesc() == cityName }
        item.setValue(entity?.getValue() ?: cityName)
        form.updateDistrictOptions(cityName, true)
    }

    /** The district field keeps the district's code, and the zip code is filled from it. */
    fun onDistrictSelected(districtName: String?) {
        val form = memberForm ?: return
        val items = memberItems ?: return
        val district = form.districtsByCity[form.getCityName(form.getSelectedCity())]?.firstOrNull { it.getDistrictName() == districtName }
        items.firstOrNull { TYPE.ADDRESS_DISTRICT.toString() == it.getColumnName() }?.setValue(district?.getDistrict() ?: districtName)
        val zipCode = district?.getZipCode() ?: return
        val zipItem = items.firstOrNull { TYPE.ADDRESS_ZIPCODE.toString() == it.getColumnName() } ?: return
        zipItem.setValue(zipCode)
        if (form.isFieldEnabled(zipItem)) form.inputViews[TYPE.ADDRESS_ZIPCODE.toString()]?.setText(zipCode)
    }

    /** Outside the registration flow each text field writes what is typed straight into its field and drops its error mark. */
    fun prepareFormViews() {
        val form = memberForm ?: return
        for (item in memberItems.orEmpty()) {
            if (!isTyped(form, item)) continue
            val inputView = form.inputViews[item.getColumnName()] ?: continue
            inputView.inputView.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
                override fun afterTextChanged(s: Editable?) {
                    item.setValue(s?.toString())
                    if (inputView.isError) inputView.resetToNormal()
                }
            })
        }
    }

    /** Adds the member benefits check box after the form; saving needs it ticked. */
    fun addMemberRightView() {
        val form = memberForm ?: return
        val view = LayoutInflater.from(context).inflate(R.layout.member_right_checkbox_layout, contentLayout, false)
        val checkBox: AppCompatCheckBox = view.findViewById(R.id.member_right_checkbox)
        checkBox.setText(R.string.brivanor_memberright_agree)
        form.agreeCheckBox = checkBox
        contentLayout?.addView(view)
    }

    fun isMemberRightChecked(): Boolean = memberForm?.agreeCheckBox?.isChecked ?: true

    /** The opt-in box's state as the save request sends it; null when the form has none. */
    val optInCheckValue: String?
        get() = memberForm?.optInCheckBox?.isChecked?.toString()

    /**
     * Takes the typed values into the fields and checks them: every required field filled and the
     * e-mail well formed. The form remembers which of the two failed.
     */
    fun isRequiredDataFilled(): Boolean {
        val form = memberForm ?: return false
        val items = memberItems ?: return false
        syncTypedValues(form, items)
        var missing = false
        var invalid = false
        for (item in items) {
            if (!form.isFieldEnabled(item)) continue
            val inputView = form.inputViews[item.getColumnName()]
            if (form.isFieldRequired(item) && item.getValue().isNullOrBlank()) {
                missing = true
                inputView?.showError()
            } else if (TYPE.EMAIL.toString() == item.getColumnName() && !item.getValue().isNullOrEmpty() &&
                !BankListFormatter.isValidEmail(item.getValue())) {
                invalid = true
                inputView?.showError()
            }
        }
        form.hasMissingField = missing
        form.hasInvalidField = invalid
        return !missing && !invalid
    }

    /** The member's form with the values entered, as the save requests post it. */
    fun getPostData(): List<VipMemberItemCommon> {
        val form = memberForm
        val items = memberItems ?: return emptyList()
        if (form != null) syncTypedValues(form, items)
        return items
    }

    private fun markMissingFields() {
        val form = memberForm ?: return
        for (item in memberItems.orEmpty()) {
            if (form.isFieldEnabled(item) && form.isFieldRequired(item) && item.getValue().isNullOrBlank()) {
                form.inputViews[item.getColumnName()]?.showError()
            }
        }
    }

    // Fields filled by typing or by the date picker; drop-downs keep the value their picker set, and
    // the cellphone shows a formatted number that is not edited here.
    private fun isTyped(form: VipMemberFormBase, item: VipMemberItemCommon): Boolean =
        form.isFieldEnabled(item) && item.getColumnName() != null && item.getDisplay() == null &&
                !form.hasDropDown(item) && TYPE.CELLPHONE.toString() != item.getColumnName()

    private fun syncTypedValues(form: VipMemberFormBase, items: List<VipMemberItemCommon>) {
        for (item in items) {
            if (!isTyped(form, item)) continue
            val text = form.inputViews[item.getColumnName()]?.inputView?.text ?: continue
            item.setValue(text.toString())
        }
    }

    private companion object {
        // the member form is asked for without extra permission fields
        const val NEEDED_PERMISSIONS = 0L
    }
}
