/*
 * Shows a detail screen for a push notification whose data sits in the application's attribution
 * map, reading the event kind, title, background image URL and a comma-separated location from it
 * in onCreate. The event kind picks a page timer, a type label and which cards getForecast fills
 * once the forecast response arrives. Kinds 1 and 2 re-fetch on a single-thread scheduler every
 * periodTime milliseconds while the screen is started. A place lookup, and an optional relocation
 * through LocationManager2, update the address text; relocating restarts the fetch with the new
 * coordinates. An unknown kind, a missing location, an exception in setup or a failed or non-ok
 * forecast sends the user to WeatherActivity and closes this screen.
 */
package com.alnenor.container.push

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.widget.NestedScrollView
import com.bumptech.glide.Glide
import com.alnenor.activity.R
import com.alnenor.activity.BaseActivity
import com.alnenor.activity.WeatherActivity
import com.alnenor.activity.databinding.ActivityPushDetailsLayoutBinding
import com.alnenor.application.AlnenorApplicationLike
import com.alnenor.util.LocationManager2
import com.alnenor.util.WeatherJsonParser
import config.ApiUrls
import app.config.AppConstants
import app.display.DisplayUtils
import geo.LatLng2
import app.layer.ApiHeaderProvider
import app.layer.HttpHelper
import app.layer.JsonUtils
import app.layer.NowcastApi
import app.layer.PlaceResolver
import app.model.WeatherInfo
import app.storage.UserDao
import app.util.AppUtil
import app.util.BitmapUtils
import app.util.AppLog2
import app.util.NinePatchBuilder
import app.util.PageTimer
import app.util.StatusBarUtil
import app.util.WindowUtils
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import okhttp3.Call
import org.json.JSONObject

class PushDetailsActivity : BaseActivity() {
    private var onLocationListener: LocationManager2.LocationListener2? = null
    /**
     * Push kind code: 1 morning, 2 night, 3 temperature up, 4 temperature down, 8 wind. onCreate
     * overwrites the default of 1, and a missing map entry gives 0, which closes the screen.
     */
    var event_type_detail = 1
    /**
     * Latest forecast call. Each getForecast overwrites it, so cancelRequest can only cancel the
     * most recent request.
     */
    private var mCall: Call? = null
    var type: String = ""
    private lateinit var binding: ActivityPushDetailsLayoutBinding

    //refresh timer
    private val mExecutor: ScheduledExecutorService by lazy { Executors.newSingleThreadScheduledExecutor() }
    /**
     * Handle of the periodic forecast task. It is cancelled and replaced when a relocation
     * succeeds for a polling kind.
     */
    private var mFuture: ScheduledFuture<*>? = null
    /**
     * Read once, on first use, from preferences as a millisecond string. When the key is absent
     * the default "30000" gives 30 seconds.
     */
    private val periodTime: Long by lazy {
        AppUtil.getAppPreferences(this).getString(
            AppConstants.PERIOD_TIME_KEY,
            "" + 30 * 1000
        )?.toLong() ?: 30000
    }
    /**
     * Checked inside each scheduled tick. onStop sets it to false, so ticks keep firing but skip
     * the fetch, and onStart restores it for kinds 1 and 2.
     */
    private var isNeedPooling = false
    var title: String = ""
    var weatherBg: Drawable? = null
    private lateinit var tvAddress: TextView
    /**
     * Last place resolved by PlaceResolver or the relocation listener. Its title is what tvAddress
     * shows.
     */
    var cLocation: WeatherInfo = WeatherInfo()
    var pageVisit: PageTimer? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Forces light mode for this screen, whatever the system setting is.
        delegate.localNightMode = AppCompatDelegate.MODE_NIGHT_NO
        binding = ActivityPushDetailsLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarUtil.setTranslucentStatusBar(this)
        tvAddress = binding.tvAddress
        // Non-Chinese locales use enDateCard instead. tvAddress is redirected to that card's view
        // so later address updates land there, and its relocate action reuses tvRelocate's click
        // handler.
        if (!AppUtil.isChineseLocale(this)) {
            binding.layoutNormalDate.visibility = View.GONE
            binding.enDateCard.visibility = View.VISIBLE
            tvAddress = binding.enDateCard.getAddressView()
            binding.enDateCard.relocateAction = {
                binding.tvRelocate.callOnClick()
            }
        }
        try {
            event_type_detail =
                AlnenorApplicationLike.attributionMap["event_type_detail"]?.toInt() ?: 0
            title = AlnenorApplicationLike.attributionMap["title"] ?: ""
            val backgroundUrl = AlnenorApplicationLike.attributionMap["background_url"]
            if (!TextUtils.isEmpty(backgroundUrl)) {
                // Glide's submit().get() blocks until the bitmap is ready, so loading runs on a
                // plain thread and only the background assignment goes back to the UI thread.
                Thread {
                    try {
                        val requestBuilder = Glide.with(this)
                            .asBitmap().load(backgroundUrl)
                        val bitmap = requestBuilder.submit().get()
                        if (bitmap != null) {
                            val width = WindowUtils.getScreenWidth(this)
                            val screenHeight = WindowUtils.getScreenHeight(this)
                            // On a 1080x2340 screen the ratio is about 2.17, so the nine-patch
                            // path is used. On a 1080x1920 screen it is about 1.78, so the plain
                            // drawable is used.
                            val ratio = (screenHeight.toFloat() / width).toDouble()
                            if (ratio > 1.8) {
                                //use ninePatch drawable when display ratio is greater than 1.8
                                val scaledBitmap =
                                    if (width > bitmap.width) {
                                        // Scales the bitmap up only when it is narrower than the
                                        // screen; a wider bitmap is kept as it is.
                                        BitmapUtils.scaleToWidth(
                                            bitmap, width
                                        )
                                    } else {
                                        bitmap
                                    }
                                val ninePatchBuilder =
                                    NinePatchBuilder(resources, scaledBitmap)
                                // Only the bottom third stretches vertically, so the upper part of
                                // the image keeps its proportions on tall screens.
                                ninePatchBuilder.addYDivisions(
                                    0.67f,
                                    1f
                                ) //stretch y axis,at the part of the bottom by 67% to 100%
                                weatherBg = ninePatchBuilder.toNinePatchDrawable()
                            } else {
                                //use normal drawable when display ratio is less than 1.8
                                weatherBg = BitmapDrawable(resources, bitmap)
                            }
                            runOnUiThread {
                                binding.weatherContentLayout.background = weatherBg
                            }
                        }
                    } catch (e: Throwable) {
                    }
                }.start()
            }
            // Maps the kind to a PageTimer tag and a type label. Only kind 8 supplies a fallback
            // title, from R.string.wind_push.
            when (event_type_detail) {
                1 -> {
                    type = "Morning"
                    pageVisit = PageTimer("morning")
                }
                2 -> {
                    pageVisit = PageTimer("evening")
                    type = "Night"
                }
                3 -> {
                    pageVisit = PageTimer("temp_up")
                    type = "TemperatureUp"
                }
                4 -> {
                    pageVisit = PageTimer("temp_down")
                    type = "TemperatureDown"
                }
                8 -> {
                    pageVisit = PageTimer("wind")
                    type = "windy"
                    //大风推送无标题时使用默认标题
                    if (TextUtils.isEmpty(title)) {
                        title = getString(R.string.wind_push)
                    }
                }
                else -> {
                    finishActivity()
                    // Returns straight away, so no calendar, place or forecast request is started
                    // for an unsupported kind.
                    return
                }
            }
            // Set here because the scheduling below runs before onStart gets its chance to set it.
            isNeedPooling = needPooling()
            binding.titlebarTextview.text = title
            binding.shareTitle.text = title
            binding.scrollView.isNestedScrollingEnabled = false
            binding.titlebarLeftbutton.setOnClickListener { finishActivity() }
            binding.btnShare.setOnClickListener { }
            binding.tvRelocate.setOnClickListener {
                // Starts locating and then registers the listener. getLocationListener hands back
                // the same instance on every tap.
                LocationManager2.getInstance().startLocating(AlnenorApplicationLike.deferredInit)
                LocationManager2.getInstance()
                    .setListener(getLocationListener())
            }

            //加载黄历卡片数据

            HttpHelper.getAsync(ApiUrls.calendarApi(), ApiHeaderProvider.instance.headers,
                object : HttpHelper.RequestCallback() {
                    override fun onSuccess(response: JSONObject?) {
                        super.onSuccess(response)
                        // The calendar card gets the "calendar" object of the response, or null
                        // when the response itself is null.
                        binding.yellowCalendarCard.setData(response?.getJSONObject("calendar"))
                    }
                })

            val location = AlnenorApplicationLike.attributionMap["location"].orEmpty()

            //推送未携带经纬度时直接关闭页面
            if (TextUtils.isEmpty(location)) {
                finishActivity()
            } else {
                // The second value of the pushed string is passed to LatLng2 first. For example,
                // "116.4,39.9" becomes LatLng2(39.9, 116.4).
                val split = location.split(",")
                // append placeName info
                val resolver = PlaceResolver(this,object : PlaceResolver.PlaceCallback {
                    override fun onPlaceResolved(location: WeatherInfo?) {
                        location?.let {
                            cLocation = it
                            tvAddress.text = it.title
                        }
                    }

                    override fun onPlaceError() {
                    }

                    override fun onNetworkUnavailable() {
                    }
                })
                resolver.refreshPlace(LatLng2(split[1].toDouble(), split[0].toDouble()))
                if (isNeedPooling) {
                    // An initial delay of 0 fetches at once, then every periodTime milliseconds.
                    // The task runs on the executor thread, so getForecast is called off the main
                    // thread.
                    mFuture = mExecutor.scheduleAtFixedRate({
                        if (isNeedPooling) {
                            getForecast(location)
                        }
                    }, 0, periodTime, TimeUnit.MILLISECONDS)
                } else {
                    getForecast(location)
                }
            }
        } catch (e: Exception) {
            // Any exception from the setup above, including a failed number parse of the location,
            // sends the user to WeatherActivity.
            e.printStackTrace()
            finishActivity()
        }
        binding.hourlyCard.radius = DisplayUtils.dpToPx(8)
        binding.lifeIndexCard.radius = DisplayUtils.dpToPx(8)
        // Posted so that commonTitleLayout has been measured before shareTitle's layout height is
        // set to match it.
        binding.pushDetailsLayout.post {
            val layoutParams = binding.shareTitle.layoutParams
            layoutParams.height = binding.commonTitleLayout.height
        }
        binding.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
            if (scrollY > binding.commonTitleLayout.height) {
                binding.titlebarTextview.visibility = View.INVISIBLE
                binding.feedback.visibility = View.INVISIBLE
            } else {
                binding.titlebarTextview.visibility = View.VISIBLE
                binding.feedback.visibility = View.VISIBLE
            }
        })
    }

    override fun onPause() {
        super.onPause()
        // The page timer runs only while the activity is resumed.
        if (pageVisit != null) {
            pageVisit!!.stop()
        }
    }

    override fun onResume() {
        super.onResume()
        if (pageVisit != null) {
            pageVisit!!.start()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        cancelRequest()
        // Shuts down the scheduler after cancelRequest, so no further ticks can start a fetch.
        mExecutor.shutdownNow()
    }

    private fun needPooling(): Boolean {
        // Only the morning and night kinds poll for fresh data.
        return event_type_detail == 1 || event_type_detail == 2
    }

    private fun cancelRequest() {
        if (mFuture != null) {
            // cancel(true) also interrupts a tick that is already running.
            mFuture!!.cancel(true)
        }
        if (mCall != null) {
            mCall!!.cancel()
        }
    }

    /**
     * Every exit path goes through here, so leaving this screen always lands on WeatherActivity
     * rather than on the previous screen in the stack.
     */
    private fun finishActivity() {
        startActivity(Intent(this@PushDetailsActivity, WeatherActivity::class.java))
        finish()
    }

    private fun getForecast(location: String) {
        AppLog2.debugTagged("PushDetailsActivity", "refresh data")
        val api = ApiUrls.CONFIG_FORECAST_API()
            .replace(AppConstants.CONFIG_TOKEN, "Y2FpeXVuIGFuZHJpb2QgYXBp", false)
        val url =
            "$api?lang=${AppUtil.getLanguageTag(this)}&span=16&dailystart=-1&hourlysteps=384&alert=true&version=" + AppUtil.getVersionName()
        var suffix = "&device_id=" + AppUtil.getDeviceId(this)

        val user = UserDao().user
        // user_id is added only when a stored user exists, and device_id is always sent.
        if (user != null) {
            suffix += "&user_id=" + user.userId
        }
        val urlWithLocation =
            (url + suffix)
                .replace(AppConstants.CONFIG_LONLAT, location, false)
        mCall =
            NowcastApi.get(urlWithLocation, object : NowcastApi.ApiCallback() {
                // Failures and errors close the screen, including those from a background polling
                // refresh.
                override fun onFailure4() {
                    super.onFailure4()
                    finishActivity()
                }

                override fun onError(error: String?, response: JSONObject?) {
                    super.onError(error, response)
                    finishActivity()
                }

                override fun onSuccess(response: JSONObject) {
                    super.onSuccess(response)
                    // The response must have status "ok"; any other value, or a missing status,
                    // closes the screen.
                    if (TextUtils.equals(
                            JsonUtils.getStringOrEmpty(response, "status"), "ok"
                        )
                    ) {
                        // Kind 8 shows the wind and pressure cards. Kinds 3 and 4 show life index
                        // and temperature difference, with true passed for kind 3. Kinds 1 and 2
                        // show current weather and hourly cards.
                        if (event_type_detail == 8) {
                            binding.windSpeedCard.visibility = View.VISIBLE
                            binding.pressureCard.visibility = View.VISIBLE
                            if (response != null) {
                                binding.windSpeedView.setData(response)
                                binding.windWaringCard.setData(response)
                                binding.pressureCard.setData(response)
                            }
                        } else if (event_type_detail > 2) {
                            binding.lifeIndexCard.visibility = View.VISIBLE
                            binding.temperatureDifferenceCard.visibility = View.VISIBLE
                            binding.lifeIndexCard.setData(WeatherJsonParser.parseRealtimeData(
                                this@PushDetailsActivity,
                                response
                            ))
                            binding.temperatureDifferenceCard.setData(
                                response, event_type_detail == 3
                            )
                        } else {
                            binding.pushCurrentWeatherCard.visibility = View.VISIBLE
                            binding.hourlyCard.visibility = View.VISIBLE
                            binding.pushCurrentWeatherCard.setData(response)
                            // The hourly data is set in a post after the card becomes visible. A
                            // second post then resets the scroll to the top once that content has
                            // been laid out.
                            binding.hourlyCard.post(Runnable {
                                binding.hourlyCard.onWindowFocusChanged(true)
                                binding.hourlyCard.setData(
                                    WeatherJsonParser.parseHourlyForecast(
                                        response
                                    ), JsonUtils.getTimezoneShift(response)
                                )
                                binding.hourlyCard.post { binding.scrollView.scrollY = 0 }
                            })

                        }
                    } else {
                        finishActivity()
                    }
                }

            })
    }

    private fun getLocationListener(): LocationManager2.LocationListener2 {
        // Created once and then reused, so repeated relocation taps register the same listener
        // object.
        if (onLocationListener == null) {
            onLocationListener = object : LocationManager2.LocationListener2 {
                override fun onLocated(location: WeatherInfo?) {
                    if (location != null) {
                        cLocation = location
                        tvAddress.text = cLocation.title
                        // Builds the location as y, then a comma, then x from the resolved point,
                        // for getForecast's URL.
                        val locationStr = StringBuilder()
                            .append(cLocation.location?.y)
                            .append(",")
                            .append(cLocation.location?.x)
                            .toString()
                        if (isNeedPooling) {
                            // Cancels the old periodic task and the in-flight call first, so that
                            // only one schedule polls, and it uses the new coordinates.
                            cancelRequest()
                            mFuture = mExecutor.scheduleAtFixedRate({
                                if (isNeedPooling) {
                                    getForecast(locationStr)
                                }
                            }, 0, periodTime, TimeUnit.MILLISECONDS)
                        } else {
                            getForecast(locationStr)
                        }
                    }
                }

                override fun onFailure3() {
                    AppLog2.debugTagged("pushdetail", "onFail()")
                }

                override fun onCancel() {
                    AppLog2.debugTagged("pushdetail", "onNetError()")
                }
            }
        }
        return onLocationListener!!
    }

    override fun onStart() {
        super.onStart()
        // Pairs with onStop: polling resumes only for kinds 1 and 2 when the screen becomes
        // visible again.
        isNeedPooling = needPooling()
    }

    override fun onStop() {
        super.onStop()
        isNeedPooling = false
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key is routed through finishActivity, so it also opens WeatherActivity.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishActivity()
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }
}
