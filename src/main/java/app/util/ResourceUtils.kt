/*
 * Holds app-wide Resources for string lookup and answers language checks against the code that
 * AppUtil.getLanguage2 returns.
 */
package app.util

import android.content.Context
import android.content.res.Resources
import androidx.core.content.ContextCompat
import java.util.Locale

object ResourceUtils {
    private lateinit var sResources: Resources
    private val malayCodes = listOf("ms")
    private val indonesianCodes = listOf("ms", "in", "id")

    fun getColorCompat(context: Context, colorRes: Int): Int = ContextCompat.getColor(context, colorRes)


    fun getStringRes(resId: Int): String {
        // setResources must run first, because reading the lateinit field before that throws.
        return sResources.getString(resId)
    }

    fun setResources(resources: Resources) {
        sResources = resources
    }

    /**
     * 方法用于判断是否是马来西亚/印尼语言
     */
    fun isIndonesianOrMalay(context: Context): Boolean {
        val lang = AppUtil.getLanguage2(context)
        // "ms" is in both lists, so any context for which isMalay is true also passes this check.
        return lang in indonesianCodes.map { it.lowercase() }
    }

    /**
     * 方法用于判断是否是马来西亚语言
     */
    fun isMalay(context: Context): Boolean {
        val lang = AppUtil.getLanguage2(context)
        return lang in malayCodes.map { it.lowercase() }
    }
}
