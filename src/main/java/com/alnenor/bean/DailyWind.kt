/*
 * Groups one date's max, min, average and two half-day average winds.
 */
package com.alnenor.bean

data class DailyWind(
    val max: Wind,
    val min: Wind,
    val avg: Wind,
    val avg08h20h: Wind,
    val avg20h32h: Wind,
    val date: String,
)
