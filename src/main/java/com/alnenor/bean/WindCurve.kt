/*
 * Wind speed and direction for a date, plus an immutable float y.
 */
package com.alnenor.bean

data class WindCurve(val speed: Double, val direction: Double, val date: String, val y: Float)
