/*
 * Searches for places by free text within the map's visible bounds by calling a search endpoint on
 * an IO coroutine. Each returned item becomes a WeatherRecord, and the list goes to one registered
 * callback on the main thread. Callers get the single shared instance from the companion object.
 * The callback should be set before a search finishes, because a null listener receives nothing.
 * Each item is checked against records stored in AppSettings by coordinates: a stored record is
 * reused, and a new one is saved.
 */
package app.overlay

import android.content.Context
import config.ApiUrls
import app.config.AppConstants
import app.layer.ApiHeaderProvider
import app.layer.HttpClient
import app.model.WeatherRecord
import settings.AppSettings
import app.util.AppUtil
import app.util.JsonUtils
import app.util.LogUtils
import com.alnenor.application.AlnenorApplicationLike
import com.alnenor.bean.PoiSearchResultEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import java.util.LinkedList

class PoiSearchService private constructor(private val context: Context) {
    /**
     * Read on the main thread when a result arrives, so whichever callback is set at that moment
     * gets it.
     */
    private var listener: Callback2? = null

    // Searches POIs for the given text inside the current map bounds and reports the result on the main thread
    fun searchLocationWithAPI(location: String, context: Context) {
        val lang = AppUtil.getLanguageTag(context)
        val headers = ApiHeaderProvider.instance.headers
        // When the map helper or a corner is null, each bound falls back to the whole world:
        // longitude -180 to 180, latitude -85 to 85.
        val left = AlnenorApplicationLike.mainHelper?.southwest?.lng ?: -180
        val bottom = AlnenorApplicationLike.mainHelper?.southwest?.lat ?: -85
        val right = AlnenorApplicationLike.mainHelper?.northeast?.lng ?: 180
        val top = AlnenorApplicationLike.mainHelper?.northeast?.lat ?: 85
        val earthPointBuilder = ApiUrls.poiSearch().toHttpUrlOrNull()?.newBuilder()
        earthPointBuilder?.addQueryParameter("query", location)?.addQueryParameter("lang", lang)?.addQueryParameter("lngWest", left.toString())?.addQueryParameter("latSouth", bottom.toString())?.addQueryParameter("lngEast", right.toString())?.addQueryParameter("latNorth", top.toString())
        // If the endpoint string does not parse as a URL, the builder is null, nothing is launched
        // and the callback never fires.
        earthPointBuilder?.let {
            CoroutineScope(Dispatchers.IO).launch {
                // Any exception from building or running the call becomes a null body, so the code
                // goes on and the callback is still reached.
                val body = try {
                    val url = earthPointBuilder.build().toString()
                    val call = HttpClient.getInstance().buildCall(url, headers)
                    LogUtils.error("PoiSearchService", "searchLocationWithAPI url is: $url")
                    // execute() blocks until the response arrives, which is why this runs on
                    // Dispatchers.IO.
                    call.execute().body?.string()
                } catch (e: Exception) {
                    LogUtils.error("PoiSearchService", "searchLocationWithAPI error:$e")
                    null
                }
                val result = JsonUtils.fromJson(body ?: "", PoiSearchResultEntity::class.java)
                LogUtils.error("PoiSearchService", "searchLocationWithAPI: $body")
                val list = LinkedList<WeatherRecord>()
                val settings = AppSettings.getInstance()
                if (result != null) {
                    result.items?.forEach { place ->
                        val data = WeatherRecord()
                        // An item without a location gets 0.0 for both coordinates.
                        val lng = place.location?.lng ?: 0.0
                        val lat = place.location?.lat ?: 0.0
                        val name: String? = place.name
                        data.setCityName(place.city)
                        val formatAddressDesc = data.convertText(name)
                        data.setDistrictName(formatAddressDesc)
                        // Stored like the history records: latitude in lng, longitude in lat.
                        data.setLng(lat)
                        data.setLat(lng)
                        data.setSelected(false)
                        // For a name with more than three whitespace-separated words, the third
                        // word from the end becomes both tag and description. For example, "a b c
                        // d" gives "b".
                        val info = name?.split("\\s".toRegex())?.dropLastWhile { it.isEmpty() } ?: emptyList<String>()
                        if(info.size > 3) {
                            data.setDescription(info.getOrNull(info.size -3))
                            data.setTag(info.getOrNull(info.size -3))
                        } else {
                            // Otherwise the converted text is split on single spaces. With two or
                            // more words, a first word containing 省 or 自治区 becomes the tag and the
                            // second word the description. A first word containing 市 or 特别行政区
                            // becomes both.
                            val venue = formatAddressDesc.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                            if (venue.size >= 2) {
                                val first = venue[0]
                                if (first.contains("省") || first.contains("自治区")) {
                                    data.setTag(first)
                                    data.setDescription(venue[1])
                                } else if (first.contains("市") || first.contains("特别行政区")) {
                                    data.setTag(first)
                                    data.setDescription(first)
                                }
                            } else if (venue.size == 1) {
                                // A single word with a region marker becomes only the tag. A
                                // single word containing just 市 becomes both tag and description.
                                if (venue[0].contains("省") || venue[0].contains("自治区") || venue[0].contains("特别行政区")) {
                                    data.setTag(venue[0])
                                } else if (venue[0].contains("市")) {
                                    data.setTag(venue[0])
                                    data.setDescription(venue[0])
                                }
                            }
                        }
                        LogUtils.debug(
                            AppConstants.TAG,
                            "poi item:" + data.getCityName() + "  - " + data.getDistrictName() + " - " + place
                        )
                        // The lookup uses the item's own lat and lng, not the swapped values
                        // stored on the record. On a hit, the freshly built record is discarded.
                        val cachedData = settings.getPoiRecord(lat, lng)
                        if (cachedData == null) {
                            list.add(data)
                            settings.savePoiRecord(data)
                        } else {
                            list.add(cachedData)
                        }
                    }
                }
                // Launched as a child of the IO coroutine, so the list is handed over on the main
                // thread only after every item has been processed.
                launch(Dispatchers.Main) {
                    listener?.onResult(location, list)
                }
            }
        }
    }

    fun setCallback(callback: Callback2?) {
        listener = callback
    }

    fun clearQuery(query: String?) {

    }
    interface Callback2 {
        fun onResult(query: String?, list: LinkedList<WeatherRecord>?)
    }

    companion object {
        @JvmStatic
        fun getInstance(): PoiSearchService {
            return instance.value
        }

        /**
         * The context argument is ignored, and this returns the same instance as getInstance().
         */
        @JvmStatic
        fun getInstanceFor(context: Context): PoiSearchService {
            return instance.value
        }

        /**
         * Created on first access with the application context. SYNCHRONIZED makes concurrent
         * first calls share one instance.
         */
        private val instance : Lazy<PoiSearchService> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { PoiSearchService(AlnenorApplicationLike.getContext()) }
    }
}
