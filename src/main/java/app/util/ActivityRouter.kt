/*
 * Maps a tapped card's route string to the Activity that should open for it. resolveIntent strips
 * the route's leading segment and chooses an Activity by the prefix of what remains, falling back
 * to the weather screen.
 */
package app.util

import android.content.Context
import android.content.Intent
import com.alnenor.activity.AddressActivity
import com.alnenor.activity.AirActivity
import com.alnenor.activity.WeatherActivity

/**
 * @ClassName ActivityRouter
 * @Description 快速Card点进去路由分配到对应的Activity
 */
object ActivityRouter {

    private val cardIds = mutableListOf(
        "card_rain",
        "card_realtime",
        "card_todaytmw",
        "card_hourly",
        "card_15day_1skycon",
        "card_15day_2skycon",
        "card_prodata",
        "card_lifeindex",
        "card_sunmoon",
        "card_typhoon",
        "card_tide"
    )

    private val mapButtonIds = mutableListOf(
        "btn_map_earth",
        "btn_map_3dcloud",
        "btn_map_vaporcloud",

        "button_moremap_rain",
        "btn_map_rain48h",
        "btn_map_td48h",
        "btn_map_humi48h",
        "btn_map_tmp48h",
        "btn_map_visi48h",
        "btn_map_ccloud48h",

        "button_moremap_earthquake",
        "btn_map_typhoon",
        "button_moremap_wind"
    )

    /**
     * Only the text after the first slash is tested, so "x/page_aqi_view/1" becomes
     * "page_aqi_view/1" and opens AirActivity. A string with no slash is tested whole, because
     * indexOf returns -1 and substring(0) keeps everything. Any prefix that matches neither branch
     * gets WeatherActivity.
     */
    fun resolveIntent(url: String, context: Context): Intent {
        val intent = when {
            url.argument().startsWith("page_address_view") -> Intent(context, AddressActivity::class.java)
            url.argument().startsWith("page_aqi_view") -> Intent(context, AirActivity::class.java)
            else -> Intent(context, WeatherActivity::class.java)
        }

        return intent
    }

    /**
     * path/xxx/xxx    ====>  xxx/xxx
     */
    private fun String.argument() = substring(indexOf("/") + 1)
}
