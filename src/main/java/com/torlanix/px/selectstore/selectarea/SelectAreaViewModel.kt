package com.torlanix.px.selectstore.selectarea

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import areaevents.AreaNameSelected
import areaevents.AreaSelected
import areaevents.CitySelected

/** What the user picks in the area picker: the city, then the area's id and name. */
class SelectAreaViewModel : ViewModel() {
    val selectedCity: Lazy<MutableLiveData<CitySelected>> = lazy { MutableLiveData<CitySelected>() }
    val selectedArea: Lazy<MutableLiveData<AreaSelected>> = lazy { MutableLiveData<AreaSelected>() }
    val selectedAreaName: Lazy<MutableLiveData<AreaNameSelected>> = lazy { MutableLiveData<AreaNameSelected>() }
}
