/*
 * Wraps one shared Gson instance for parsing JSON into objects.
 */
package app.util

import com.google.gson.Gson
import java.lang.reflect.Type

object JsonUtils {

    private val gson = Gson()

    fun <T> fromJson(json: String, clazz: Class<T>): T {
        return gson.fromJson(json, clazz)
    }

    /**
     * Returns null instead of throwing when parsing fails for any reason.
     */
    fun <T> fromJsonSafe(s: String?, type: Type): T? {
        return try {
            gson.fromJson(s, type)
        } catch (e: Throwable) {
            null
        }
    }

}
