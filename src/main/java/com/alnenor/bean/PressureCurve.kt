/*
 * Integer pressure value and datetime string, plus a mutable float y.
 */
package com.alnenor.bean

data class PressureCurve(val value: Int, val datetime: String, var y: Float)
