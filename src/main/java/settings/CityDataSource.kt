package settings

/** The member data form's date fields, as the settings screen names them. */
typealias CityDataSource = citydata.CityDataSource
