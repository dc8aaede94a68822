package com.alnenor.bean

/**
 * A null items means no list was given, which is not the same as an empty result.
 */
data class PoiSearchResultEntity(val items: List<PoiSearchPlace>? = null)
