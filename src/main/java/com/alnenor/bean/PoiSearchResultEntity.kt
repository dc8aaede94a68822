package com.alnenor.bean

/**
 * A null items means no list was given, which is not the same as an empty result.
 */
data class PoiSearchResultEntity(val items: List<PoiSearchPlace>? = null)

/**
 * One place found by the POI search: `{"name", "city", "location": {"lat", "lng"}}`.
 */
data class PoiSearchPlace(val name: String? = null, val city: String? = null, val location: Location? = null) {
    data class Location(val lat: Double? = null, val lng: Double? = null)
}
