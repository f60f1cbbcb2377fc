/*
 * Builds a member card form from a list of VipMemberItemCommon field descriptors and keeps its
 * address drop-downs consistent afterwards. bindFormData first works out whether city and district
 * are picked from lists or typed freely. For the free-entry case it replaces the structured
 * address items with plain city, detail and zip items. It then attaches drop-down choices and
 * inflates one TorlaNixInputView row per enabled item into container, recording each row in
 * inputViews by column name. Later calls to updateDistrictOptions, clearZipCode and refresh use
 * districtsByCity and inputViews, both filled during binding, so binding must come first and
 * container must be set before it.
 */
package com.torlanix.membercard

import android.content.Context
import android.graphics.Color
import android.text.InputType
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.annotation.VisibleForTesting
import androidx.appcompat.widget.AppCompatCheckBox
import config.AppConfig
import citydata.CityDataSource
import com.torlanix.data.model.brivanor.CityArea
import com.torlanix.data.model.brivanor.CountryCityEntity
import com.torlanix.data.model.brivanor.DistrictList
import com.torlanix.data.model.brivanor.VipKeyInDisplay
import com.torlanix.data.model.brivanor.VipKeyInDropDownEntity
import com.torlanix.data.model.brivanor.VipMemberItemCommon
import com.torlanix.data.model.brivanor.VipMemberItemCommon.TYPE
import com.torlanix.brivanor.ColumnType
import com.torlanix.ui.TorlaNixInputView
import locale.CountryCodeProvider
import formatter.BankListFormatter
import analytics.tracking.TorlaNixInputFocusListener
import java.util.Locale
import app.membercard.listener.DatePickerClickListener
import app.membercard.listener.VipMemberCardClickListener
import app.membercard.listener.VipMemberItemClickListener

/**
 * Holds the form's state between binding and later updates; subclasses supply only the rules for
 * which items are shown and which are required.
 */
abstract class VipMemberFormBase(context: Context) {

    // city name → its districts
    val districtsByCity = HashMap<String?, List<DistrictList>?>()
    @JvmField
    var context: Context = context
    @JvmField
    @VisibleForTesting
    var aliasCode: String? = CountryCodeProvider(context).aliasCode
    /**
     * Must be assigned before bindFormData, which adds one inflated row per enabled item to it;
     * reading it earlier throws because it is lateinit.
     */
    lateinit var container: LinearLayout

    // whether city and district are picked from drop-downs
    var cityDropDownVisible = false
    /**
     * Set from the COUNTRY_CODE item's value during binding and shown in front of the cellphone
     * number.
     */
    var countryCodeValue: String? = null
    var listener: ViewStateListener? = null
    var agreeCheckBox: AppCompatCheckBox? = null
    var tncCheckBox: AppCompatCheckBox? = null
    var optInCheckBox: AppCompatCheckBox? = null

    // what the last check of the form found
    var hasInvalidField = false
    var hasMissingField = false
    /**
     * The same list object passed to bindFormData. Binding changes it in place: it removes and
     * inserts address items, sets drop-down displays and relabels items, so the caller's list sees
     * every change.
     */
    lateinit var commonItems: MutableList<VipMemberItemCommon>
    /**
     * Source for the city choices and for getCityName, which dereferences it with !!, so it must
     * be non-null whenever the city drop-down is used.
     */
    var cityAreas: List<CityArea>? = null
    /**
     * Matched by display name against the location country, and by alias code to find the address
     * form used in free-entry mode.
     */
    var countryCities: List<CountryCityEntity>? = null
    @JvmField
    var formDataSource: CityDataSource? = null
    /**
     * True when the country is unknown or the country code differs from the device alias's dialing
     * code; it switches the address items to plain city, detail and zip entries.
     */
    var cityInputOnly = false
    var isAddressFormEnabled = false
    var isReadOnlyForm = false

    @VisibleForTesting
    val inputViews = HashMap<String, TorlaNixInputView>()

    /**
     * Decides whether an item gets a row at all and whether the country, city and district choices
     * are attached to it.
     */
    abstract fun isFieldEnabled(commonItemCommon: VipMemberItemCommon): Boolean

    /**
     * When true, the row title is prefixed with a full-width asterisk.
     */
    abstract fun isFieldRequired(commonItemCommon: VipMemberItemCommon): Boolean

    interface ViewStateListener {
        fun onConfirm()
        fun onCancel()
    }

    /**
     * Maps a fixed column name to a default label resource. Some constants also register
     * per-country label overrides in stringIdsByCountry while the enum constants are created.
     */
    enum class MemberSettingField constructor(
        private val fixedColumnName: String,
        @StringRes private val defCustomName: Int
    ) {
        ADDRESS("Address", R.string.member_setting_address),
        ANNUAL_INCOME("AnnualIncomeTypeDef", R.string.member_setting_annual_income),
        BIRTHDAY("Birthday", R.string.member_setting_birthday),
        CELLPHONE("CellPhone", R.string.member_setting_cellphone),
        DEPENDENTS("DependentsTypeDef", R.string.member_setting_dependents),
        EDUCATION("EducationTypeDef", R.string.member_setting_education),
        EMAIL("Email", R.string.member_setting_email),
        FIRST_NAME("FirstName", R.string.member_setting_first_name),
        FULL_NAME("FullName", R.string.member_setting_full_name),
        GENDER("GenderTypeDef", R.string.member_setting_gender),
        IDENTITY_ID("IdentityCardId", R.string.member_setting_identity_id),
        LAST_NAME("LastName", R.string.member_setting_last_name),
        LOCAL_PHONE("LocalPhone", R.string.member_setting_local_phone),
        MARIAL_STATUS("MarialStatusTypeDef", R.string.member_setting_marial_status),
        OUTER_ACCOUNT("OuterAccount", R.string.member_setting_outer_account),
        OUTER_ID("OuterId", R.string.member_setting_outer_id),
        OUTER_PASSWORD("OuterPassword", R.string.member_setting_outer_password),
        PROFESSION("ProfessionTypeDef", R.string.member_setting_profession),
        LOCATION_COUNTRY("LocationCountry", R.string.member_setting_location_country),
        LOCATION_STATE("LocationState", R.string.member_setting_location_state),
        LOCATION_DISTRICT("LocationDistrict", R.string.member_setting_location_district),
        LOCATION_CITY("LocationCity", R.string.member_setting_location_state),
        LOCATION_ZIP_CODE("LocationZipCode", R.string.member_setting_location_zip_code),
        LOCATION_ADDRESS("LocationAddress", R.string.member_setting_location_address);

        /**
         * Runs once per constant when the enum class initializes, so the override map is filled
         * the first time MemberSettingField is touched.
         */
        init {
            initColumnDisplayNameMap(fixedColumnName)
        }

        /**
         * Only the zip code, state, district and city constants get overrides, keyed by lowercase
         * country alias. Each call stores a fresh map for its constant.
         */
        private fun initColumnDisplayNameMap(fixedColumnName: String) {
            when (fixedColumnName) {
                "LocationZipCode" -> {
                    val localNames = HashMap<String, Int>()
                    localNames["my"] = R.string.member_setting_location_postcode
                    stringIdsByCountry[this] = localNames
                }

                "LocationState" -> {
                    val localNames = HashMap<String, Int>()
                    localNames["my"] = R.string.member_setting_location_state_state
                    localNames["hk"] = R.string.member_setting_location_state_region
                    stringIdsByCountry[this] = localNames
                }

                "LocationDistrict" -> {
                    val localNames = HashMap<String, Int>()
                    localNames["my"] = R.string.member_setting_location_state
                    localNames["hk"] = R.string.member_setting_location_district_district
                    stringIdsByCountry[this] = localNames
                }

                "LocationCity" -> {
                    val localNames = HashMap<String, Int>()
                    localNames["my"] = R.string.member_setting_location_state
                    stringIdsByCountry[this] = localNames
                }
            }
        }

        val columnName: String
            get() = fixedColumnName

        @StringRes
        fun getCustomName(aliasCode: String?): Int {
            val localNames = stringIdsByCountry[this]
            return localNames?.get(aliasCode!!.lowercase(Locale.getDefault())) ?: defCustomName
        }
    }

    /**
     * Countries with special handling: alias, dialing code, and whether city and district
     * drop-downs are offered. TW and PX share a dialing code.
     */
    enum class CountryOption(
        val countryAlias: String,
        val countryCode: String,
        val canShowDropDown: Boolean
    ) {
        TW("tw", "886", true),
        HK("hk", "852", true),
        MY("my", "60", false),
        PX("px", "886", true),
        /**
         * Fallback with an empty alias; bindFormData reads an empty countryAlias as an unknown
         * country.
         */
        NONE("", "", false);
    }

    /**
     * Works in four passes: resolve the country mode, rewrite address items for free-entry
     * countries, attach drop-down choices, then inflate rows. It clears inputViews but does not
     * remove rows already in container.
     */
    fun bindFormData(
        commonItems: MutableList<VipMemberItemCommon>,
        cityAreas: List<CityArea>?,
        countryCities: List<CountryCityEntity>?
    ) {
        this.commonItems = commonItems
        this.countryCities = countryCities
        this.cityAreas = cityAreas
        // Clearing this stops clearZipCode and updateDistrictOptions from finding views left over
        // from an earlier bind.
        this.inputViews.clear()
        // first attempt using the location country field
        var resolved = false
        for (item in commonItems) {
            // Only the first LOCATION_COUNTRY item with a non-empty value decides the mode. An
            // item with an empty value is skipped and the search continues.
            if (TYPE.LOCATION_COUNTRY.toString() == item.getColumnName()) {
                val locationCountryName = item.getValue()
                if (!locationCountryName.isNullOrEmpty()) {
                    // The country is matched by display name, ignoring case. The !! below requires
                    // that name to be present in countryCities.
                    val matched = countryCities?.firstOrNull { row ->
                        row.getDisplayName().equals(locationCountryName, ignoreCase = true)
                    }
                    val option = findCountryByAlias(matched!!.getAliasCode())
                    // A matched alias of "hk" gives HK, so drop-downs are shown. "my" gives MY,
                    // with drop-downs off but structured input kept. Any other alias gives NONE,
                    // which switches to free city entry.
                    if (option.countryAlias.isNotEmpty()) {
                        cityDropDownVisible = option.canShowDropDown
                        cityInputOnly = false
                    } else {
                        cityDropDownVisible = false
                        cityInputOnly = true
                    }
                    resolved = true
                    break
                }
            }
        }
        // fall back to the country code field if location country was missing
        if (!resolved) {
            // This loop has no break, so the last COUNTRY_CODE item wins. It compares that code
            // with the device alias's dialing code: alias "tw" with code "886" keeps drop-downs,
            // while code "60" under "tw" gives free entry. With neither field present, both flags
            // keep their values from an earlier bind.
            for (item in commonItems) {
                if (TYPE.COUNTRY_CODE.toString() == item.getColumnName()) {
                    countryCodeValue = item.getValue()
                    val option = findCountryByAlias(aliasCode)
                    if (option.countryCode == countryCodeValue) {
                        cityDropDownVisible = option.canShowDropDown
                        cityInputOnly = false
                    } else {
                        cityDropDownVisible = false
                        cityInputOnly = true
                    }
                }
            }
        }

        // In free-entry mode, saved values are collected, every structured address item is
        // dropped, and the country's city, detail and zip items are inserted where the first
        // address item stood.
        if (cityInputOnly) {
            // Only city, zip and detail values are carried over; values of new-city and district
            // items are discarded.
            val existingCityFields = ArrayList<VipMemberItemCommon>()
            for (item in commonItems) {
                if (TYPE.ADDRESS_CITY.toString() == item.getColumnName() ||
                    TYPE.ADDRESS_ZIPCODE.toString() == item.getColumnName() ||
                    TYPE.ADDRESS_DETAIL.toString() == item.getColumnName()
                ) {
                    existingCityFields.add(item)
                }
            }
            // Taken before removal, so the inserted items land at the first address item's old
            // position.
            val insertPosition = commonItems.indexOfFirst { item ->
                TYPE.ADDRESS_CITY.toString() == item.getColumnName() ||
                        TYPE.ADDRESS_NEW_CITY.toString() == item.getColumnName() ||
                        TYPE.ADDRESS_DISTRICT.toString() == item.getColumnName() ||
                        TYPE.ADDRESS_ZIPCODE.toString() == item.getColumnName() ||
                        TYPE.ADDRESS_DETAIL.toString() == item.getColumnName()
            }
            commonItems.removeIf { item ->
                TYPE.ADDRESS_CITY.toString() == item.getColumnName() ||
                        TYPE.ADDRESS_NEW_CITY.toString() == item.getColumnName() ||
                        TYPE.ADDRESS_DISTRICT.toString() == item.getColumnName() ||
                        TYPE.ADDRESS_ZIPCODE.toString() == item.getColumnName() ||
                        TYPE.ADDRESS_DETAIL.toString() == item.getColumnName()
            }
            // add city, zip code and address detail field
            val currentCountry = countryCities?.firstOrNull {
                // The current country is found by the device alias, not by the location country
                // resolved above. The !! needs countryCities to contain that alias.
                it.getAliasCode().equals(aliasCode, ignoreCase = true)
            }!!
            // Each slot prefers the country's own address-form item and otherwise builds a blank
            // one that is in use, unbound, optional and editable. In BoundVipMemberForm such a
            // blank item is not shown, since isFieldEnabled reads the bound flag.
            val newLocation = arrayOf(
                currentCountry.getAddressForm()?.firstOrNull { it -> it.getColumnName().equals(TYPE.ADDRESS_CITY.toString()) }
                    ?: VipMemberItemCommon().apply {
                        setColumnName(TYPE.ADDRESS_CITY.toString())
                        setIsUsing(true)
                        setIsBound(false)
                        setIsRequire(false)
                        setIsReadOnly(false)
                    },
                currentCountry.getAddressForm()?.firstOrNull { it -> it.getColumnName().equals(TYPE.ADDRESS_DETAIL.toString()) }
                    ?: VipMemberItemCommon().apply {
                        setColumnName(TYPE.ADDRESS_DETAIL.toString())
                        setIsUsing(true)
                        setIsBound(false)
                        setIsRequire(false)
                        setIsReadOnly(false)
                    },
                currentCountry.getAddressForm()?.firstOrNull { it -> it.getColumnName().equals(TYPE.ADDRESS_ZIPCODE.toString()) }
                    ?: VipMemberItemCommon().apply {
                        setColumnName(TYPE.ADDRESS_ZIPCODE.toString())
                        setIsUsing(true)
                        setIsBound(false)
                        setIsRequire(false)
                        setIsReadOnly(false)
                    }
            )
            val cityOnlyFields = listOf(*newLocation)
            // Copies each earlier value onto the new item with the same column name, so, for
            // example, a zip code entered before the swap survives it.
            existingCityFields.forEach { existingField ->
                cityOnlyFields.forEach { newField ->
                    if (newField.getColumnName().equals(existingField.getColumnName())) {
                        newField.setValue(existingField.getValue())
                    }
                }
            }
            commonItems.addAll(insertPosition, cityOnlyFields)
            // Relabels the state, address and zip items for the free-entry layout, replacing any
            // country-specific name given earlier.
            commonItems.forEach {
                if (MemberSettingField.LOCATION_STATE.columnName == it.getColumnName()) {
                    it.setCustomName(context.getString(R.string.member_setting_location_state_oversea))
                } else if (MemberSettingField.LOCATION_ADDRESS.columnName == it.getColumnName()) {
                    it.setCustomName(context.getString(R.string.member_setting_location_address))
                } else if (MemberSettingField.LOCATION_ZIP_CODE.columnName == it.getColumnName()) {
                    it.setCustomName(context.getString(R.string.member_setting_location_postcode))
                }

            }
        }
        // Stops at the first enabled LOCATION_COUNTRY item. COUNTRY_CODE items before it update
        // countryCodeValue; later ones are not reached here.
        for (item in this.commonItems) {
            if (isFieldEnabled(item) && TYPE.LOCATION_COUNTRY.toString() == item.getColumnName()) {
                // build dropdown of country names so the user can pick one
                val entities = ArrayList<VipKeyInDropDownEntity>()
                val entity = VipKeyInDisplay()
                // countryCities must be non-null whenever an enabled location country item exists.
                // Each choice stores the display name as its value, matching how the first pass
                // finds the country.
                for (country in countryCities!!) {
                    val dropdownItem = VipKeyInDropDownEntity()
                    dropdownItem.setDesc(country.getDisplayName())
                    dropdownItem.setValue(country.getDisplayName())
                    entities.add(dropdownItem)
                }
                entity.setDropDownEntities(entities)
                item.setDisplay(entity)
                break
            } else if (TYPE.COUNTRY_CODE.toString() == item.getColumnName()) {
                countryCodeValue = item.getValue()
                continue
            }
        }
        // populate city dropdown if supported
        if (cityDropDownVisible) {
            // Only the first enabled city or new-city item gets the list. Filling districtsByCity
            // here is what makes later district lookups possible.
            for (item in this.commonItems) {
                if (isFieldEnabled(item)
                    && (TYPE.ADDRESS_CITY.toString() == item.getColumnName()
                            || TYPE.ADDRESS_NEW_CITY.toString() == item.getColumnName())
                ) {
                    val cityEntities = ArrayList<VipKeyInDropDownEntity>()
                    val cityDisplay = VipKeyInDisplay()
                    for (area in cityAreas!!) {
                        val cityItem = VipKeyInDropDownEntity()
                        cityItem.setDesc(area.getCityName())
                        // The stored value is getCity, while the shown text and the
                        // districtsByCity key are getCityName.
                        cityItem.setValue(area.getCity())
                        cityEntities.add(cityItem)
                        districtsByCity[area.getCityName()] = area.getDistrictLists()
                    }
                    cityDisplay.setDropDownEntities(cityEntities)
                    item.setDisplay(cityDisplay)
                    break
                }
            }
            // Builds the district choices for the city the items already hold, without clearing a
            // saved district. The stored city value is turned into its name to match the map keys.
            updateDistrictOptions(
                getCityName(getSelectedCity()),
                false
            )
        }
        for (item in commonItems) {
            // Disabled items and items without a column name get no row and no inputViews entry.
            if (!isFieldEnabled(item) || item.getColumnName() == null) continue
            val itemView = LayoutInflater.from(context)
                .inflate(R.layout.opencarditem_layout, null)
            container.addView(itemView)
            val inputView = itemView.findViewById<TorlaNixInputView>(R.id.opencard_input_view)
            if (item.getColumnName() == TYPE.EMAIL.toString()) {
                // Checks the address only when focus leaves the row: an invalid address shows the
                // error state, while a valid one, or gaining focus, restores the normal look.
                inputView.focusChangeListener = object : View.OnFocusChangeListener {
                    override fun onFocusChange(view: View?, hasFocus: Boolean) {
                        if (view is TorlaNixInputView) {
                            if (!hasFocus) {
                                if (!BankListFormatter.isValidEmail(view.inputView.text)) {
                                    view.showError()
                                } else {
                                    view.resetToNormal()
                                }
                            } else {
                                view.resetToNormal()
                            }
                        }
                    }
                }
                // The focus-tracking listener is attached to the inner edit text for email rows
                // only.
                inputView.inputView.externalFocusListener = TorlaNixInputFocusListener(inputView)
            }
            if (isFieldRequired(item)) {
                // The asterisk and the title get separate fixed colors only for editable items;
                // read-only required items keep the view's default colors.
                val spannableRequireIcon = SpannableString("＊")
                val spannableTitle = SpannableString(item.getCustomName())
                if (!item.isIsReadOnly) {
                    spannableRequireIcon.setSpan(
                        ForegroundColorSpan(Color.parseColor("#ff5353")),
                        0,
                        spannableRequireIcon.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    spannableTitle.setSpan(
                        ForegroundColorSpan(Color.parseColor("#666666")),
                        0,
                        spannableTitle.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                // TextUtils.concat keeps both spans in the combined title.
                inputView.setTitle(TextUtils.concat(spannableRequireIcon, spannableTitle))
            } else {
                inputView.setTitle(item.getCustomName())
            }
            // Locks only read-only items that already hold a non-empty value. A read-only item
            // without a value stays editable so it can be filled.
            if (item.isIsReadOnly && item.getValue() != null && !item.getValue().isEmpty()) {
                // read-only fields that already have a value can't be edited
                inputView.inputView.setEnabled(false)
                val color = Color.parseColor("#dcdcdc")
                inputView.setTitleColor(color)
            }
            val inputEditText = inputView.inputView
            if (item.getColumnName() == TYPE.CELLPHONE.toString()) {
                inputEditText.setInputType(InputType.TYPE_CLASS_PHONE)
            } else if (item.getColumnName() == TYPE.EMAIL.toString()) {
                inputEditText.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
            } else if (item.getColumnName() == TYPE.PASSWORD.toString()) {
                inputEditText.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
            }
            // Cellphone rows are always masked and given the same fixed title and text color as
            // locked rows, whatever their read-only flag; identity rows are only masked.
            if (item.getColumnName() == TYPE.CELLPHONE.toString()) {
                inputView.inputView.setIsMask(true)
                val color = Color.parseColor("#dcdcdc")
                inputView.setTitleColor(color)
                inputView.setTextColor(color)
            } else if (item.getColumnName() == TYPE.IDENTITY.toString()) {
                inputView.inputView.setIsMask(true)
            }
            // A drop-down row shows the description of the choice whose value equals the item's
            // value, or empty text when none matches. For example, a city item holding some area's
            // getCity value shows that area's name.
            if (item.getDisplay() != null) {
                var desc: String? = ""
                val selectedEntity = item.getDisplay().getDropDownEntities().firstOrNull { dropDownEntity ->
                    dropDownEntity.getValue().equals(item.getValue())
                }
                if (selectedEntity != null) {
                    desc = selectedEntity.getDesc()
                }
                inputView.setText(desc)
                inputView.setHint(
                    String.format(
                        context
                            .getString(R.string.membercard_card_picker_hint),
                        item.getCustomName()
                    )
                )
            } else {
                // The displayed number is built with countryCodeValue, gathered in the earlier
                // passes.
                if (TYPE.CELLPHONE.toString() == item.getColumnName()) {
                    val displayValue = context.getString(
                        R.string.phone_number_with_country_code_format,
                        countryCodeValue,
                        item.getValue()
                    )
                    inputView.setText(displayValue)
                } else {
                    inputView.setText(item.getValue())
                }
                // A hint from the item wins. Otherwise, districts in drop-down mode get the
                // picking wording and all other rows the typing wording, each filled with the
                // field's label.
                if (item.getColumnHint() != null) {
                    inputView.setHint(item.getColumnHint())
                } else {
                    if (cityDropDownVisible && TYPE.ADDRESS_DISTRICT.toString() == item.getColumnName()) {
                        inputView.setHint(
                            String.format(
                                context.getString(R.string.membercard_card_picker_hint),
                                item.getCustomName()
                            )
                        )
                    } else {
                        inputView.setHint(
                            String.format(
                                context.getString(R.string.membercard_card_typing_hint),
                                item.getCustomName()
                            )
                        )
                    }
                }
            }
            val editText = inputView.inputView
            // Drop-down districts are checked first because their display may be missing at bind
            // time, in which case hasDropDown would not accept them. They get
            // VipMemberCardClickListener instead of the generic item listener.
            if (cityDropDownVisible && item.getColumnName() == TYPE.ADDRESS_DISTRICT.toString()) {
                inputView.setIcon(R.drawable.icon_common_downarrow)
                // With focus off and no key listener, the keyboard never opens, so only the click
                // listener changes the value.
                editText.setFocusable(false)
                editText.setEllipsize(TextUtils.TruncateAt.END)
                editText.setKeyListener(null)
                editText.setOnClickListener(
                    VipMemberCardClickListener(
                        this,
                        item
                    )
                )
            } else if (hasDropDown(item)) {
                inputView.setIcon(R.drawable.icon_common_downarrow)
                editText.setFocusable(false)
                editText.setEllipsize(TextUtils.TruncateAt.END)
                editText.setKeyListener(null)
                editText.setOnClickListener(VipMemberItemClickListener(this, item))
            }
            val datePickerEditText = inputView.inputView
            // Birthday opens the date picker with true; any other DateTime column opens it with
            // false.
            if (item.getColumnName() == TYPE.BIRTHDAY.toString()) {
                val switchDateModel = AppConfig.AppSettingsInstance.isBirthdayYearMonthOnly()
                // In year-month mode, a stored value such as "1990-05-12" is cut to "1990-05".
                // This expects at least two dash-separated parts.
                if (switchDateModel) {
                    if (datePickerEditText.getText() != null && !datePickerEditText.getText()
                            .toString().isEmpty()
                    ) {
                        val date = datePickerEditText.getText().toString().split("-").toTypedArray()
                        datePickerEditText.setText(date[0] + "-" + date[1])
                    }
                }
                inputView.setIcon(R.drawable.icon_common_downarrow)
                datePickerEditText.setFocusable(false)
                datePickerEditText.setOnClickListener(DatePickerClickListener(this, true))
            } else if (ColumnType.DateTime.name == item.getColumnType()) {
                inputView.setIcon(R.drawable.icon_common_downarrow)
                datePickerEditText.setFocusable(false)
                datePickerEditText.setOnClickListener(DatePickerClickListener(this, false))
            }
            // Registered last, so every row built here can be found by column name. When two items
            // share a column name, the later view replaces the earlier one.
            inputViews[item.getColumnName()] = inputView
        }
    }

    /**
     * Maps a city value to its display name by scanning cityAreas and returns an empty string when
     * no area matches. cityAreas must be non-null.
     */
    fun getCityName(city: String?): String? {
        for (area in this.cityAreas!!) {
            if (area.getCity().equals(city)) {
                return area.getCityName()
            }
        }
        return ""
    }

    /**
     * Returns the value of the first city or new-city item: null if that item has no value, and an
     * empty string if no such item exists.
     */
    fun getSelectedCity(): String? {
        var city: String? = ""
        for (item in commonItems) {
            if (TYPE.ADDRESS_CITY.toString() == item.getColumnName()
                || TYPE.ADDRESS_NEW_CITY.toString() == item.getColumnName()
            ) {
                city = item.getValue()
                break
            }
        }
        return city
    }

    @VisibleForTesting
    fun findCountryByAlias(alias: String?): CountryOption {
        for (option in CountryOption.values()) {
            if (option.countryAlias.equals(alias, ignoreCase = true)) {
                return option
            }
        }
        return CountryOption.NONE
    }

    var fieldNameCache: FieldNameCache = FieldNameCache()

    inner class FieldNameCache {
        var names: MutableList<String> = ArrayList()
    }

    /**
     * Overwrites each item's label with the country-specific or default string for its column;
     * columns outside MemberSettingField keep their names. It reads the current aliasCode, so the
     * result depends on whether setAliasCode ran first. For example, LOCATION_STATE with alias
     * "hk" gets the state_region string.
     */
    fun applyCustomNames(commonItems: List<VipMemberItemCommon>) {
        for (common in commonItems) {
            var index = 0
            while (index < MemberSettingField.values().size) {
                val field = MemberSettingField.values()[index]
                if (common.getColumnName().equals(field.columnName)) {
                    val current = field.getCustomName(aliasCode)
                    common.setCustomName(context.getString(current))
                    break
                }
                index++
            }
        }
    }

    @VisibleForTesting
    fun hasDropDown(item: VipMemberItemCommon): Boolean {
        return (item.getDisplay() != null
                && ((item.getColumnType() == null
                && item.getDisplay().getDropDownEntities().size > 0)
                || (ColumnType.Text.name == item.getColumnType()
                && item.getDisplay().getDropDownEntities().size > 0)))
                || ColumnType.DropDownList.name == item.getColumnType()
    }

    /**
     * Clears the first zip code item's value, and also its row's text when the item is enabled and
     * so has a row.
     */
    fun clearZipCode() {
        for (item in commonItems) {
            if (TYPE.ADDRESS_ZIPCODE.toString() == item.getColumnName()) {
                if (isFieldEnabled(item)) {
                    inputViews[TYPE.ADDRESS_ZIPCODE.toString()]!!.setText(null)
                }
                item.setValue(null)
                break
            }
        }
    }

    /** Brings the district choices in line with the city now in the form, after values were cleared. */
    fun refresh() {
        // Skipped unless the city drop-down mode is on and city data exists, since getCityName
        // would otherwise dereference null.
        if (cityDropDownVisible && cityAreas != null) {
            updateDistrictOptions(getCityName(getSelectedCity()), false)
        }
    }

    /**
     * An empty input is ignored so the current alias stays. Labels that were already applied are
     * not recomputed.
     */
    fun setAliasCode(alias: String) {
        if (alias.isNotEmpty()) {
            aliasCode = alias
        }
    }

    /**
     * Populate the district field based on the city name [city].
     * When [clearSelection] is `true`, any previously selected district and
     * zip code will be cleared.
     */
    fun updateDistrictOptions(city: String?, clearSelection: Boolean) {
        // Does nothing when the city is not a districtsByCity key, for example before the city
        // list was built. In that case the existing district choices and value are left in place.
        for (item in commonItems) {
            if (TYPE.ADDRESS_DISTRICT.toString() == item.getColumnName()) {
                if (!districtsByCity.containsKey(city)) {
                    break
                }
                // Clearing also empties the zip code, so no zip from the previous district
                // remains.
                if (clearSelection) {
                    if (isFieldEnabled(item)) {
                        inputViews[TYPE.ADDRESS_DISTRICT.toString()]!!.setText(null)
                    }
                    item.setValue(null)
                    clearZipCode()
                }
                val districts = ArrayList<VipKeyInDropDownEntity>()
                val displayEntity = VipKeyInDisplay()
                // Each choice stores getDistrict as its value and shows getDistrictName, mirroring
                // the city list.
                for (entity in districtsByCity[city]!!) {
                    val districtItem = VipKeyInDropDownEntity()
                    districtItem.setDesc(entity.getDistrictName())
                    districtItem.setValue(entity.getDistrict())
                    districts.add(districtItem)
                }
                displayEntity.setDropDownEntities(districts)
                item.setDisplay(displayEntity)
                break
            }
        }
    }

    /**
     * Shows exactly the bound items and marks each of them required, so every shown row carries
     * the asterisk.
     */
    class BoundVipMemberForm(context: Context) :
        VipMemberFormBase(context) {

        override fun isFieldEnabled(commonItemCommon: VipMemberItemCommon): Boolean {
            return commonItemCommon.isIsBound
        }

        override fun isFieldRequired(commonItemCommon: VipMemberItemCommon): Boolean {
            return commonItemCommon.isIsBound
        }
    }

    /**
     * Shows items that are in use; their require flag alone decides whether a row is marked
     * required.
     */
    class UsingVipMemberForm(context: Context) :
        VipMemberFormBase(context) {

        override fun isFieldEnabled(commonItemCommon: VipMemberItemCommon): Boolean {
            return commonItemCommon.isIsUsing
        }

        override fun isFieldRequired(commonItemCommon: VipMemberItemCommon): Boolean {
            return commonItemCommon.isIsRequire
        }
    }

    companion object {
        /**
         * Shared by every form instance. MemberSettingField's initializer fills it and
         * getCustomName reads it, so any change to it alters the labels of all forms.
         */
        @JvmField
        var stringIdsByCountry = HashMap<MemberSettingField, HashMap<String, Int>>()
    }
}
