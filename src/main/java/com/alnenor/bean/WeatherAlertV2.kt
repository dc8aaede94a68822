package com.alnenor.bean

import android.os.LocaleList

/**
 * Only the language of the first locale is kept, so the region is dropped.
 */
private fun getDefaultLanguage(): String = LocaleList.getDefault()[0].language

fun getCurrentLanguage(): String = getDefaultLanguage()
